package com.allevel.ruixin;

import com.allevel.ruixin.sdk.envirenment.Config;
import com.allevel.ruixin.utils.LogUtils;

public class CMD {
	public static void main(String[] args) {
		LogUtils.print("welcome to ruixin sdk:"+Config.SDK_TARGET+"-"+Config.SDK_VERSION);
		LogUtils.print("see more usage using -help option.");
	}
}
