/*
 * Fetches a JSON document from a configurable host at construction and keeps the section for one
 * environment as a key-to-URL map that the getters read. The host comes from the system property
 * ruixin.config.host, with a built-in default. Loading happens once, in the constructor. Any
 * failure is logged and swallowed, leaving the map null, so every getter then logs and returns
 * null instead of throwing. The API factories receive those nulls as their base URLs.
 */
package com.allevel.ruixin.sdk.envirenment;

import com.allevel.ruixin.utils.HttpUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.util.Map;

import net.sf.json.JSONObject;

public class Config
{
	public final static String SDK_VERSION = "v_2_2_1";

	public final static String SDK_TARGET = "ruixin";

	private final String configHost = System.getProperty("ruixin.config.host", "http://sdk-config.example/sdk/ruixin/v_2_2_1/config.json");

	private volatile Map<String, String> configMap = null;

	private static String AUTH_URL = "API_AUTH";

	private static String OFFICAL_ACCOUNT_URL = "API_OFFICIAL_ACCOUNT";

	private static String PUSH_SERVICE_URL = "API_PUSH";

	private static String API_CENTER_URL = "API_CENTER";

	private static String SUB_APP_URL = "API_SUBAPP";

    public Config(EnvType envType) {
		loadConfig(envType);
    }

	public String getConfig(String key)
	{
		// Missing keys and an unloaded map are treated alike: both log the key and return null.
		if (configMap != null && configMap.containsKey(key)) {
			return configMap.get(key);
		}
		LogUtils.error("can not find key " + key + " in config map");
		return null;
	}

	/**
	 * Load Config.
	 */
	private void loadConfig(EnvType envType)
	{
		try {
			String configStr = HttpUtils.get (configHost);
			JSONObject configObject = JSONObject.fromObject(configStr);
			// get config from given env
			JSONObject envConfig = configObject.getJSONObject(envType.toString());
			// A JSON null section for the environment is rejected, so the map stays null rather
			// than holding an empty object.
			if (envConfig.isNullObject()) {
				throw new Exception("env " + envType + " is unsupported.");
			}
			configMap = envConfig;
			if (configMap.get("DESC")!=null) {
				LogUtils.info("SDK config is loaded successfully for " + configMap.get("DESC") + "," + SDK_VERSION);
			} else {
				LogUtils.info("SDK config is loaded successfully for " + envType);
			}
		} catch (Exception e) {
			LogUtils.error("Failed to load SDK config:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public String getAuthAPIUrl(){
		return this.getConfig(Config.AUTH_URL);
	}

	public String getOfficalAccountUrl(){
		return this.getConfig(Config.OFFICAL_ACCOUNT_URL);
	}

	public String getPushServiceUrl(){
		return this.getConfig(Config.PUSH_SERVICE_URL);
	}

	public String getApiCenterUrl(){
		return this.getConfig(Config.API_CENTER_URL);
	}

	public String getSubAppUrl() {
	    return this.getConfig(Config.SUB_APP_URL);
    }
}
