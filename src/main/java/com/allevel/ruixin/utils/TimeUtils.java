/*
 * Formats the current time, parses text in the default pattern, and measures the gap between two
 * dates in days, hours, minutes, seconds or milliseconds. main parses two sample times and prints
 * their gap in minutes.
 */
package com.allevel.ruixin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 时间操作工具类
 *
 */
public class TimeUtils {

    /**
     * HH is the 24-hour field, so 16:00 and 04:00 format apart.
     */
    public final static String DEFAULT_TIME_FORMATE= "yyyy-MM-dd HH:mm:ss";

    public static String getNowStr() {
        return getNowStr(DEFAULT_TIME_FORMATE);
    }

    public static String getNowStr(String timeFormat){
        Date now=new Date();
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        SimpleDateFormat simpleFormat=new SimpleDateFormat(timeFormat);
        return simpleFormat.format(now);
    }

    public static Date parseDate(String timeStr){
        SimpleDateFormat simpleFormat=new SimpleDateFormat(DEFAULT_TIME_FORMATE);
        try{
            return simpleFormat.parse(timeStr);
        }catch (ParseException e) {
            e.printStackTrace();
            // Callers get null for text that cannot be parsed.
            return null;
        }
    }

    /**
     * @Description 两个时间相差距离多少天多少小时多少分多少秒
     * @param beginDate 第一个时间
     * @param endDate 第二个时间
     * @param displayUnit 时间单位 默认为毫秒
     * @return
     */
    public static long diff(Date beginDate, Date endDate, String displayUnit)
    {
        long nd = 1000L * 24 * 60 * 60;
        long nh = 1000L * 60 * 60;
        long nm = 1000L * 60;
        long ns = 1000;

        long diff = 0;

        // A null date counts as the epoch, so with one side null the result is the other date's
        // milliseconds from the epoch, negated when endDate is the null one.
        if(null==beginDate && null==endDate)
        {
            return 0;
        }else if(null==beginDate && null!=endDate)
        {
            diff = endDate.getTime();
        }else if(null!=beginDate && null==endDate)
        {
            diff = 0 - beginDate.getTime();
        }else{
            // 获得两个时间的毫秒时间差异
            diff = endDate.getTime() - beginDate.getTime();
        }

        // displayUnit must not be null and its case is ignored; "m" means minutes, and unknown
        // units fall back to milliseconds. Division truncates: 16:00:00 to 16:05:20 is 320000 ms,
        // so "m" gives 5.
        switch (displayUnit.toLowerCase())
        {
            case "d":
                return diff / nd;
            case "h":
                return diff / nh;
            case "m":
                return diff / nm;
            case "s":
                return diff / ns;
            case "ms":
                return diff;
            default:
                return diff;
        }
    }

    public static void main(String[] args) throws ParseException {
        Date d1 = TimeUtils.parseDate("2018-05-02 16:00:00");
        Date d2 = TimeUtils.parseDate("2018-05-02 16:05:20");
        LogUtils.print(TimeUtils.diff(d1,d2,"m"));
    }
}
