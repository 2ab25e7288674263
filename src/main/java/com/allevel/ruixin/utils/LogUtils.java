/*
 * Sends messages through one shared commons-logging logger, prefixing each with the SDK name and
 * its level, so error("x") logs "Ruixin SDK error:x"; print skips the logger and writes to
 * standard output.
 */
package com.allevel.ruixin.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogUtils {
    private static Log logger = LogFactory.getLog("RuiXin SDK service");

    private static final String PREFIX_MESSAGE = "Ruixin SDK ";

    public static Log getLogger(){
        return logger;
    }

    public static void info(String msg){
        logger.info(PREFIX_MESSAGE + "info:"+msg);
    }

    public static void debug(String msg){
        logger.debug(PREFIX_MESSAGE + "debug:"+msg);
    }

    public static void error(String msg){
        logger.error(PREFIX_MESSAGE + "error:"+msg);
    }

    public static void print(Object msg){
        System.out.println(msg);
    }
}
