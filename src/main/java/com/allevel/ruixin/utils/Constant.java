/*
 * Holds shared constant values, grouped by topic in nested classes.
 */
package com.allevel.ruixin.utils;

public class Constant {

    public class Charset{
        public static final String UTF_8 = "UTF-8";
    }
}
