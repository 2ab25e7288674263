/*
 * Holds an app id, app key and environment type, all set only by the constructor, which overrides
 * the RX_SIT default; getAuthAPIUrl returns an empty string.
 */
package com.allevel.ruixin.sdk.envirenment;

/**
 * 环境对象
 */
public class Environment {
	private String appID;

	private String appKey;

	private EnvType envType = EnvType.RX_SIT;

	public String getAppId() {
		return appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public EnvType getEnvType() {
		return envType;
	}

	public Environment(String appID, String appKey, EnvType envType) {
		this.appID = appID;
		this.appKey = appKey;
		this.envType = envType;
	}

	public String getAuthAPIUrl(){
		return "";
	}

}
