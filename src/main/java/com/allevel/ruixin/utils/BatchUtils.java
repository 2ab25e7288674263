/*
 * Splits a delimited string into chunks of at most batchSize items and joins each chunk back with
 * the same delimiter, logging the item and batch counts. buildMockStr builds semicolon-separated
 * test input, and main runs one split between two printed timestamps.
 */
package com.allevel.ruixin.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 批量处理工具类
 *
 */
public class BatchUtils {

    /**
     * @Description 拆分字符串，成批次数组
     * @param inputString 输入字符串
     * @param inputDelimiter 输入字符串的分隔符
     * @param batchSize 批次大小（有几个分隔符为一批）
     * @return 返回字符串集合
     */
    public static List<String> splitToBatch(String inputString,String inputDelimiter,int batchSize)
    {
        List<String> batch =  new ArrayList<>();

        if (StringUtils.isEmpty(inputString)){
            return batch;
        }
        // contains checks the delimiter as literal text, while split below reads it as a regular
        // expression.
        if (StringUtils.isEmpty(inputDelimiter) || !inputString.contains(inputDelimiter)){
            batch.add(inputString);
            return batch;
        }

        // String.split drops trailing empty items, so "a;b;;" gives two items, and input made only
        // of delimiters gives none, which leaves the result empty.
        List<String> dataList = Arrays.asList(inputString.split(inputDelimiter));
        if(null!= dataList && dataList.size()>0)
        {
            // 总数量
            int size = dataList.size();
            // 批次数：总数量/每批次的数量+1
            int num = size % batchSize ==0? size/batchSize : size/batchSize + 1;
            LogUtils.info("total:"+size+",batch:"+num);
            // 开始下标
            int start = 0;
            // 结束下标
            int end = 0;
            // 一批数据
            List<String> aBatch = new ArrayList<String>();

            for (int i = 1; i <= num; i++)
            {
                // The last batch is cut at size: for "test1;test2;test3" and batchSize 2, batch 1
                // takes indexes 0 and 1 and batch 2 takes index 2, giving "test1;test2" and
                // "test3".
                end = i * batchSize > size ? size : i * batchSize;
                for(start = (i-1) * batchSize;start<end;start++)
                {
                    aBatch.add(dataList.get(start));
                }
                batch.add(StringUtils.join(aBatch,inputDelimiter));
                // The buffer is reused, so it has to be emptied before the next batch fills it.
                aBatch.clear();
            }
        }
        return batch;
    }

    public static void main(String[] args)
    {
        String str =buildMockStr(3);
        LogUtils.print(TimeUtils.getNowStr());
        LogUtils.print(BatchUtils.splitToBatch(str,";",2));
        LogUtils.print(TimeUtils.getNowStr());
    }

    /**
     * @Description 构造字符串 以;隔开
     * @param total
     * @return
     */
    public static String buildMockStr(int total)
    {
        StringBuilder sb=new StringBuilder();
        for(int i=1;i<=total;i++)
        {
            if(i==total)
            {
                sb.append("test"+i);
            }else{
                sb.append("test"+i+";");
            }
        }
        return sb.toString();
    }
}
