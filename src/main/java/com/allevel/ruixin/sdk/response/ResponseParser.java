/*
 * Reads the service's standard JSON reply into four fields: a success flag, an error code, an
 * error message and an optional result_data object. The constructor parses straight away. parse
 * can be called again on the same instance to overwrite all four fields with another reply.
 */
package com.allevel.ruixin.sdk.response;

import com.allevel.ruixin.utils.LogUtils;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;

public class ResponseParser
{
	public static final String RESPONSE_FIELD_SUCCESS = "success";
	public static final String RESPONSE_FIELD_ERROR_CODE = "err_code";
	public static final String RESPONSE_FIELD_ERROR_MESSAGE = "err_msg";
	public static final String RESPONSE_FIELD_RESULT_DATA = "result_data";

	private boolean success;
	private String errCode;
	private String errMsg;
	private JSONObject resultData;

	public boolean isSuccess()
	{
		return success;
	}

	public String getErrCode()
	{
		return errCode;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public JSONObject getResultData()
	{
		return resultData;
	}

	public ResponseParser(String json)
	{
		parse(json);
	}

	/**
	 * 解析json
	 * 
	 * @param json 待解析的json串
	 */
	public void parse(String json)
	{
		// A reply that is not a JSON object makes fromObject throw, and that exception is passed
		// on to the caller, including out of the constructor.
		JSONObject obj = JSONObject.fromObject(json);
		// Missing fields fall back to defaults: false for success and empty strings for the code
		// and the message, so these getters do not return null after a parse.
		this.success = obj.optBoolean(RESPONSE_FIELD_SUCCESS, false);
		this.errCode = obj.optString(RESPONSE_FIELD_ERROR_CODE, "");
		this.errMsg = obj.optString(RESPONSE_FIELD_ERROR_MESSAGE, "");
		// result_data is parsed only when non-empty. If it is missing or not valid JSON, resultData
		// is null; an invalid one is logged.
		this.resultData = null;
		if (StringUtils.isNotEmpty(obj.optString(RESPONSE_FIELD_RESULT_DATA, "")))
		{
			try
			{
				// optString gives the field's text form, whether it holds a nested object or an
				// encoded JSON string, and that text is parsed into its own object.
				this.resultData = JSONObject.fromObject(obj.optString(RESPONSE_FIELD_RESULT_DATA));
			} catch (Exception e)
			{
				LogUtils.error("server responses are not an agreed json format.");
			}
		}

	}

}
