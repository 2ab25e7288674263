/*
 * Builds the push_data object for a sub app notification: a fixed interactive name of enterSubApp
 * plus the app code as the interactive ID.
 */
package com.allevel.ruixin.sdk.subapp;

import net.sf.json.JSONObject;

/**
 * 放入通知token的参数，就打包封装在这。
 *
 */
public class PushData {

  public static JSONObject buildEnterSubAppParam(String appCode)
  {
    JSONObject pushData = new JSONObject();
    pushData.put("interactiveName", "enterSubApp");
    pushData.put("interactiveID", appCode);
    return pushData;
  }
}
