/*
 * Looks up a user's profile from a token by posting it to the auth service and mapping the JSON
 * reply onto a UserInfo. The constructor stores the base URL, and getUserInfoByToken appends the
 * fixed path to it. The token is wrapped as a JSON object with one token key inside a single form
 * field named request_data. ResponseParser then decides success and supplies the data object.
 */
package com.allevel.ruixin.sdk.auth;

import com.allevel.ruixin.sdk.response.ResponseParser;
import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * user info get by token
 */
public class AuthAPI {

	private static final String GET_USER_BY_TOKEN = "/get_user_by_token";

	private String authUrl = "";

	public AuthAPI(String authUrl){
		this.authUrl = authUrl;
	}

	/**
	 * Get user information by token path
	 * @param token: 客户在JSAPI中生成的access_token
	 * @return user info
	 * @return null if fail
	 * @throws Exception
	 */
	public UserInfo getUserInfoByToken(String token) throws Exception {
		if(StringUtils.isEmpty(token)){
			throw new IllegalArgumentException("token is empty");
		}

		// A null URL, which Config returns when the auth key is missing or the config failed to
		// load, fails here as a checked Exception before any request is made.
		if(StringUtils.isEmpty(authUrl)){
			throw new Exception("authUrl has not been set.");
		}

		// 解析提交参数rx
		JSONObject params = new JSONObject();
		params.put("token", token);

		List<NameValuePair> nvps = new ArrayList<>();

		nvps.add(new BasicNameValuePair("request_data", params.toString()));

		String resultStr = HttpUtils.post(authUrl+GET_USER_BY_TOKEN,nvps);
		ResponseParser response = new ResponseParser(resultStr);
		// Each field missing from the data object is set to an empty string; a failed reply is
		// logged and yields null rather than an exception.
		if(response.isSuccess()) {
			JSONObject data = response.getResultData();
			UserInfo u = new UserInfo();
			u.setEmail(data.optString("email",""));
			u.setLoginID(data.optString("login_id",""));
			u.setUserId(data.optString("user_id",""));
			u.setUserName(data.optString("username",""));
			u.setOfficeMobile(data.optString("mobile_phone",""));
			u.setOfficePhone(data.optString("office_phone",""));
			u.setOrgId(data.optString("org_id",""));
			u.setOrgName(data.optString("org_name",""));
			u.setCompanyId(data.optString("direct_org_id",""));
			u.setCompany(data.optString("direct_org_name",""));
			u.setOrgTree(data.optString("org_tree",""));
			u.setJuName(data.optString("ju_name",""));
			u.setExtInfo(data.optString("ext_info",""));
			u.setEmployeeNumber(data.optString("employee_number",""));
			u.setAd(data.optString("ad",""));
			return u;
		}else{
			LogUtils.error(response.getErrMsg());
			return null;
		}
	}
}
