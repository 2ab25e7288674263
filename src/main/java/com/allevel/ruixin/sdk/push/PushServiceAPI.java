/*
 * Sends a push message to one or more receivers through an HTTP endpoint. The constructor fixes
 * the endpoint url, the serviceName header value and the source value. push builds a JSON body
 * from fixed app, type and receiver-type constants plus the message title and text, posts it, and
 * checks whether the response's result field reads success. Every failure is logged and returned
 * as false rather than thrown.
 */
package com.allevel.ruixin.sdk.push;

import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;
import com.allevel.ruixin.utils.UserUtils;

import java.util.HashMap;

import net.sf.json.JSONObject;

/**
 * 推送服务
 * 
 *
 */
public class PushServiceAPI{

	public static final String APP_NAME = "qixin";
	public static final String MSG_TYPE = "message";//msg_type
	public static final String RECIEVER_TYPE = "alias";//receiver_type
 
	private String url;
	private String serviceName;
	private String source;
	
	/**
	 * 构造函数
	 * @param url - 交易中心RESTFul访问地址
	 * @param serviceName - 交易中心接口系统所在的ESP环境名
	 * @param source - 数据源
	 */
	public PushServiceAPI(String url , String serviceName , String source)
	{
		this.url = url;
		this.serviceName = serviceName;
		this.source = source;		
	}
	
	
	/**
	 * 根据PushMessage对象定义的内容，发送消息给指定的接收人.
	 * 
	 * @param msg 消息对象
	 * @param receivers 接收人邮件
	 * @return 消息发送结果
	 */
	public boolean push(PushMessage msg,String receivers)
	{
		JSONObject parameters = new JSONObject();
		parameters.put("appname", APP_NAME);
		parameters.put("msg_type", MSG_TYPE);
		parameters.put("receiver_type", RECIEVER_TYPE);
		// count is always sent as the string "1", however many receivers are given.
		parameters.put("count", "1");
		parameters.put("source", this.source);
		parameters.put("title", msg.getTitle());
		parameters.put("message", msg.getMessage());
		// receivers holds emails, converted by UserUtils.emailsToJID before sending.
		parameters.put("username", UserUtils.emailsToJID(receivers));
		
		JSONObject body = new JSONObject();
		// The parameters are wrapped under a "body" key, so the posted JSON has the form
		// {"body":{...}}.
		body.put("body", parameters);
		
		HashMap<String,String> headers = new HashMap<String,String>();
		// The environment name travels in a request header rather than in the body.
		headers.put("serviceName", serviceName);
		
		try
		{
			String resultStr = HttpUtils.post(this.url, body.toString(),headers);
			JSONObject result = JSONObject.fromObject(resultStr);
			if(result != null)
			{
				// The comparison ignores case, so "SUCCESS" also counts; a missing result field
				// becomes an empty string and fails.
				if(result.optString("result","").equalsIgnoreCase("success"))
				{
					return true;
				}else
				{
					LogUtils.error(result.optString("result"));
				}
			}else
			{
				LogUtils.error("response is null");
			}
		}catch(Exception e)
		{
			LogUtils.error(e.getMessage());
		}
		return false;
	}
	
	
}
