/*
 * Asks the app authentication center whether an app id and key pair is valid. The constructor
 * stores the center's base address. checkAppKey adds a fixed path to it, posts the id with an MD5
 * signature of the pair, and returns true only when the reply's res_code equals "C000".
 */
package com.allevel.ruixin.sdk.service;

import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class APICenterService {
  private String host = "";
  private static final String AUTH_KEY_CHECK_URL = "/api/appauth/check" ;
  
  /**
   * 构造函数，需要提供客户端所使用的App认证中心的地址。
   * @param host - 认证中心地址
   */
  public APICenterService(String host)
  {
   this.host = host;
  }
  

  /**
   * 校验开发者的APPID和APPKEY是否正确.
   * 
   * @param appId 开发者的APPID
   * @param appKey 开发者的APPKEY
   * @return 校验成功或者失败
   */
  public boolean checkAppKey(String appId, String appKey)
  {
    // The key itself is not sent. The signature is the lowercase hex MD5 of appId, a pipe and
    // appKey taken as one string, for example "a1|k9". getBytes uses the platform default charset.
    String keySignature = DigestUtils.md5Hex((appId+"|"+appKey).getBytes());
    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    nvps.add(new BasicNameValuePair("app_id", appId));
    nvps.add(new BasicNameValuePair("key_signature",keySignature));
    try
    {
      // The host is joined to the path with no separator added, so the host should be given
      // without a trailing slash.
      String resultStr = HttpUtils.post(this.host + AUTH_KEY_CHECK_URL, nvps);
      JSONObject result = JSONObject.fromObject(resultStr);
      // A missing res_code becomes an empty string and fails the check; the center's res_msg is
      // then logged.
      if(result.optString("res_code","").equals("C000"))
      {
        return true;
      }else
      {
        LogUtils.error("fail to validate app id or app key."+ result.optString("res_msg"));
      }
    }catch(Exception e)
    {
      // Transport and parse errors are logged and end in false, so the caller cannot tell a
      // rejected key from an unreachable center.
      LogUtils.error("unknow exception when validating appId and appKey."+e.getMessage());
    }
    return false;
  }
  
}
