package com.allevel.ruixin.sdk;

import com.allevel.ruixin.sdk.auth.AuthAPI;
import com.allevel.ruixin.sdk.envirenment.Config;
import com.allevel.ruixin.sdk.envirenment.EnvType;
import com.allevel.ruixin.sdk.officalaccount.SimpleOfficialAccountAPI;
import com.allevel.ruixin.sdk.push.PushServiceAPI;
import com.allevel.ruixin.sdk.service.APICenterService;
import com.allevel.ruixin.sdk.subapp.SubAppAPI;

import org.apache.commons.lang3.StringUtils;

/**
 *  init entry of the SDK
 */
public final class RuiXinAPI
{

	private Config conf;

	private String appId;

	private String appKey;

	private RuiXinAPI() {}


	/**
	 * @return the API, or null if the SDK config can not be loaded or the app key is rejected by the API center
	 */
	public static RuiXinAPI CreateAPI(String appCode, String appkey, EnvType envType)
	{
		if (StringUtils.isEmpty(appCode) || StringUtils.isEmpty(appkey) ) {
			throw new IllegalArgumentException("AppId and AppKey can not be empty");
		}
		RuiXinAPI api = new RuiXinAPI();
		api.appId = appCode;
		api.appKey = appkey;
		api.conf = new Config(envType);
		APICenterService ac = new APICenterService(api.conf.getApiCenterUrl());
		if (ac.checkAppKey(api.appId, api.appKey)) {
			return api;
		}
		return null;
	}

	public AuthAPI getAuthAPI() {
		return new AuthAPI(conf.getAuthAPIUrl());
	}

	/**
	 *
	 * @param officialAccountId:
	 * 公众号（或者子应用）ID
	 * @param authKey
	 * 用于生成发送消息时的签名
	 * @param keyOwnerId
	 * authkey的拥有者id
	 * @return
	 */
	public SimpleOfficialAccountAPI getSimpleOfficialAccountAPI(String officialAccountId, String authKey, String keyOwnerId)
	{
		if (StringUtils.isEmpty(officialAccountId)){
			throw new IllegalArgumentException("officialAccountId is empty");
		}
		if (StringUtils.isEmpty(authKey)){
			throw new IllegalArgumentException("authKey is empty");
		}

		if (StringUtils.isEmpty(keyOwnerId)){
			throw new IllegalArgumentException("officialAccountOwnerId is empty");
		}
		return new SimpleOfficialAccountAPI(conf.getOfficalAccountUrl(), officialAccountId, authKey, keyOwnerId);
	}

	public SubAppAPI getSubAppAPI(){
		return new SubAppAPI(conf.getSubAppUrl());
	}

	/**
	 * @param serviceName
	 * 推送服务所在的ESP环境名
	 * @param source
	 * 数据源
	 */
	public PushServiceAPI getPushServiceAPI(String serviceName, String source){
		return new PushServiceAPI(conf.getPushServiceUrl(), serviceName, source);
	}

	public static void main(String[] args)
	{
	}
}
