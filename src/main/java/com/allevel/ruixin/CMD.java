/*
 * Command-line entry point that prints the SDK target and version from Config, then prints a usage
 * summary of the main SDK calls only when the first argument is exactly -help.
 */
package com.allevel.ruixin;

import com.allevel.ruixin.sdk.envirenment.Config;
import com.allevel.ruixin.utils.LogUtils;

public class CMD {
	public static void main(String[] args) {
		LogUtils.print("welcome to ruixin sdk:"+Config.SDK_TARGET+"-"+Config.SDK_VERSION);
		LogUtils.print("see more usage using -help option.");
		// Any other first argument, or none, leaves only the two welcome lines printed.
		if (args.length > 0 && "-help".equals(args[0])) {
			LogUtils.print("usage:");
			LogUtils.print("  RuiXinAPI api = RuiXinAPI.CreateAPI(appId, appKey, EnvType.RX_SIT|RX_UAT|RX_PROD)");
			LogUtils.print("  api.getAuthAPI().getUserInfoByToken(token)");
			LogUtils.print("  api.getSimpleOfficialAccountAPI(officialAccountId, authKey, keyOwnerId).sendMessage(msg, receivers) / sendMessageToAll(msg)");
			LogUtils.print("  api.getPushServiceAPI(serviceName, source).push(pushMessage, emails)");
			LogUtils.print("  api.getSubAppAPI().sendNotification(appCode, receiverIds, pushMessage, unReadMsgCount)");
		}
	}
}
