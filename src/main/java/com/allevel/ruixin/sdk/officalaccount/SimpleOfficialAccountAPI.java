/*
 * Publishes messages to an official account and reports the result as true or false. sendMessage
 * builds the special part from Message.toJSON plus node_id, target_users and item_type.
 * wrapParameter then adds a Unix time and a common part whose signature is the MD5 hex of authkey,
 * a bar and that same time, with keyOwnerId as client_id. The result is posted as the request_data
 * form field and judged by ResponseParser. Transport errors and rejected replies are logged and
 * reported as false, never thrown.
 */
package com.allevel.ruixin.sdk.officalaccount;

import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.response.ResponseParser;
import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 公众号发送消息API
 * 主动推送
 */
public class SimpleOfficialAccountAPI {
	public static final String PUBLISH_ITEM = "/manager/V1/item/publish4multi";

	protected String officialAccountUrl;

	protected String accountId;

	protected String authkey;

	protected String keyOwnerId;

	public SimpleOfficialAccountAPI(String url, String accountId, String authKey, String keyOwnerId){
		this.officialAccountUrl = url;
		this.accountId = accountId;
		this.authkey = authKey;
		this.keyOwnerId = keyOwnerId;
	}


	/**
	 * 发送
	 * @param msg
	 * @return 是否发送成功
	 */
	public boolean sendMessage(Message msg,String receivers){
		JSONObject msgObject = JSONObject.fromObject(msg.toJSON());
		msgObject.put("node_id",this.accountId);
		msgObject.put("target_users",receivers);
		// item_type is the numeric code recovered from MessageType.toString, so
		// SINGLE_TEXT_IMAGE_LINK gives 1.
		msgObject.put("item_type",Integer.parseInt(msg.getMessageType().toString()));
		JSONObject parameters = wrapParameter(msgObject);
		List<NameValuePair> nvps = new ArrayList<>();
		nvps.add(new BasicNameValuePair("request_data", parameters.toString()));

		JSONObject result = null;
		try {
			String resultStr = HttpUtils.post(this.officialAccountUrl + PUBLISH_ITEM,nvps);
			result = JSONObject.fromObject(resultStr);
		} catch (Exception e) {
			LogUtils.error("failed to send message," + e.getMessage());
		}

		// result stays null when the post or the JSON parse threw, which was already logged above.
		if(result!=null){
			ResponseParser rp = new ResponseParser(result.toString());
			if(rp.isSuccess()){
				LogUtils.info("message is sent seccussfully");
				LogUtils.info(rp.getResultData().toString());
				return true;
			}else{
				LogUtils.error("faild to send official message due to:");
				LogUtils.error("error code:" + rp.getErrCode() + ".error message:" + rp.getErrMsg());
			}
		}else{
			LogUtils.error("response is null");
		}
		return false;
	}


	/**
	 * 发送给所用关注用户
	 * @param msg
	 * @return
	 */
	public boolean sendMessageToAll(Message msg){
		// An empty receiver string is sent as target_users for the broadcast case.
		return this.sendMessage(msg,"");
	}


	/**
	 * wrap parameter for official account, which is supported as follow:
	 * common : {
	 *	 "signature": 签名MD5， 签名算法为md5(authkey + "|" + time)
	 *   "client_id": 发布者id
	 * }
	 * special: {
	 *	   "node_id": 公众号ID;
	 *	   "target_users": "10001",
	 *	   "item_type": 2,
	 *	   "title": "测试标题",
	 *	   "summary": "",
	 *	   "article": "",
	 *
	 *
	 *	  ......
	 * }
	 */
	protected JSONObject wrapParameter(JSONObject param){
		JSONObject parameters = new JSONObject();
		// 当前unix时间
		long timeStamp = System.currentTimeMillis()/1000;

		// 业务参数
		param.put("time", timeStamp);
		parameters.put("special", param);

		JSONObject common = new JSONObject();
		// The same timeStamp goes into both special.time and the signature, so key abc at time
		// 1700000000 signs md5 of abc|1700000000; reading the clock twice could break the match.
		String signature = DigestUtils.md5Hex((this.authkey +"|"+ timeStamp).getBytes());

		LogUtils.info("time:" + timeStamp);
		LogUtils.info("signature:" + signature);

		 //通用参数
		common.put("signature", signature);
		common.put("client_id", this.keyOwnerId);
		parameters.put("common", common);
		return parameters;
	}
}
