/*
 * Sends notifications from the main app to users of a sub app over HTTP. sendNotification first
 * checks its three text inputs. It then splits the comma-separated receiver IDs with BatchUtils
 * using a size of 500, and posts one request per batch to the sub app url plus a fixed notify
 * path. Each reply is read with ResponseParser. Batches are handled independently, so a failing
 * batch is logged and the loop goes on to the next.
 */
package com.allevel.ruixin.sdk.subapp;

import com.allevel.ruixin.sdk.response.ResponseParser;
import com.allevel.ruixin.utils.BatchUtils;
import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 大应用(Super App)调用小应用(SubApp)的接口类.
 * 
 *
 */
public class SubAppAPI
{
    private static final String APP_NOTIFY = "/app/notify" ;
    
    /*大应用项目的地址*/
    private String subAppUrl = "";
    
    public SubAppAPI(String url)
    {
      this.subAppUrl = url;
    }
    
    /**
     * 发送通知给相关用户
     * 
     * @param appCode - 交易中心产生的小应用标识
     * @param receiverIds - 接收人ID。以逗号分割，可以一次提供多个接收人
     * @param pushMessage - 推送的消息内容
     * @param unReadMsgCount - 未读消息的数量
     * @return 是否调用成功
     */
    public boolean sendNotification(String appCode , String receiverIds, String pushMessage , int unReadMsgCount)
    {
      boolean success = false;
      // Any empty input stops the method before a request is sent.
      if(StringUtils.isEmpty(appCode))
      {
        LogUtils.error("appCode can not be empty.");
        return false;
      }
      
      if(StringUtils.isEmpty(receiverIds))
      {
        LogUtils.error("receiverIds can not be empty.");
        return false;
      }
      
      if(StringUtils.isEmpty(pushMessage))
      {
        LogUtils.error("pushMessage can not be empty.");
        return false;
      }
      
      // Each string returned by BatchUtils is sent whole as one receiver_id value.
      List<String> batchReceivers = BatchUtils.splitToBatch(receiverIds, ",", 500);
      
      for(int i=0; i<batchReceivers.size();i++)
      {
        try{
          JSONObject params = new JSONObject();
          params.put("app_code",appCode);
          params.put("receiver_id",batchReceivers.get(i));
          params.put("unread_message_count", unReadMsgCount);
          params.put("push_message", pushMessage);
          // push_data carries the same app code, so the client can open that sub app from the
          // notification.
          params.put("push_data",PushData.buildEnterSubAppParam(appCode));
          
          List<NameValuePair> nvps = new ArrayList<NameValuePair>();
          // The whole params object is sent as its JSON text in a single form field named
          // request_data.
          nvps.add(new BasicNameValuePair("request_data",params.toString()));
          
          String resultStr = HttpUtils.post(subAppUrl + APP_NOTIFY, nvps);
          ResponseParser response = new ResponseParser(resultStr);
          
          if(response.isSuccess())
          {
            LogUtils.info("finished sending subapp notification at batch :" + i);
            // success becomes true once any batch succeeds and is never reset. With three batches
            // where only the second works, the method still returns true.
            success = true;
          }else
          {
            LogUtils.error("fail to send subapp notification at batch :" + i +","+ response.getErrMsg());
          }
          
        }catch(Exception e)
        {
          // An exception in one batch, such as a reply that is not JSON, is logged with the batch
          // index and does not stop the later batches.
          LogUtils.error("fail to send subapp notification at batch :" + i);
          LogUtils.error(e.getMessage());
        }
      }
      return success;
    }
    
    public static void main(String[] args)
    {
      
    }

}
