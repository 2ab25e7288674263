/*
 * Turns a comma-separated list of addresses into comma-separated JIDs. Addresses on allevel.com.cn
 * keep only the part before the last '@', other addresses have '@' swapped for the JID domain
 * sign, and entries without '@' pass through unchanged.
 */
package com.allevel.ruixin.utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class UserUtils {

    private static final String IDS_DELIMITER = ",";
    private static final String JID_DOMAIN_SIGN = "____";//注意不要删除。在注册的时候，对一些非cnpc.com.cn的域名，要转换成XXX____XXX的形式命名，而不是XXX@XXXX

    /**
     * @Description 将邮箱数组转换成JID数组，比如输入usera@xxx.com,userb@cnpc.com.cn输出："usera____xxx.com,userb"
     * @param emails
     * @return
     */
    public static String emailsToJID(String emails)
    {
        ArrayList<String> jidList = new ArrayList<String>();

        if(StringUtils.isNotEmpty(emails))
        {
            // StringUtils.split skips empty tokens, so "a,,b" yields two entries; surrounding
            // spaces are kept.
            String[] emailArray = StringUtils.split(emails,IDS_DELIMITER);

            for (String email:emailArray) {
                int index = email.lastIndexOf("@");
                if(index >=0)
                {
                    String domainName = email.substring(index +1);

                    //其他的Email域名都需要加____
                    if(domainName.equalsIgnoreCase("allevel.com.cn"))
                    {
                        jidList.add(email.substring(0,index));
                    }else{
                        // replace swaps every '@', not only the last one used to find the domain.
                        jidList.add(email.replace("@",JID_DOMAIN_SIGN));
                    }
                }else{
                    jidList.add(email);
                }
            }

            return StringUtils.join(jidList,IDS_DELIMITER);
        }else{
            return "";
        }
    }

    public static void main(String[] args)
    {
        // Prints "userone,usertwo,userthree____partner.example,userfour____contractor.example".
        LogUtils.print(UserUtils.emailsToJID("userone,usertwo@allevel.com.cn,userthree@partner.example,userfour@contractor.example"));
    }
}
