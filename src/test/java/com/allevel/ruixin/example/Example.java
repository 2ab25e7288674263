package com.allevel.ruixin.example;

import com.allevel.ruixin.sdk.RuiXinAPI;
import com.allevel.ruixin.sdk.auth.UserInfo;
import com.allevel.ruixin.sdk.envirenment.EnvType;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.TextMessage;
import com.allevel.ruixin.sdk.push.PushMessage;
import com.allevel.ruixin.utils.LogUtils;

/**
 * A caller's program, as in the README: run it against the back-end stand-in (stubs/) with
 * -Druixin.config.host pointing at the stand-in's config.json. The ids and keys are the
 * stand-in's, from stubs/backend.json.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		RuiXinAPI api = RuiXinAPI.CreateAPI("demo-app", "demo-app-key", EnvType.RX_SIT);
		if (api == null) {
			LogUtils.print("the SDK config could not be loaded or the app key was rejected");
			return;
		}
		UserInfo user = api.getAuthAPI().getUserInfoByToken("token-alice");
		LogUtils.print("user by token: " + user.getUserName() + " <" + user.getEmail() + ">");

		boolean sent = api.getSimpleOfficialAccountAPI("oa-1", "demo-auth-key", "owner-1")
				.sendMessage(new TextMessage("hello from the example"), user.getUserId());
		LogUtils.print("official-account message sent: " + sent);

		PushMessage push = new PushMessage();
		push.setTitle("notice");
		push.setMessage("meeting at ten");
		LogUtils.print("pushed: " + api.getPushServiceAPI("esp-sit", "example").push(push, user.getEmail()));

		LogUtils.print("sub-app notified: " + api.getSubAppAPI().sendNotification("sub-1", user.getUserId(), "new task", 1));
	}
}
