/*
 * Drives each RuiXinAPI job as a caller would, against a BackEndStub started once for the class
 * and fed by stubs/backend.json. start must run first because CreateAPI reads its URLs from the
 * ruixin.config.host system property. The single api built there is then shared by all tests.
 * Every accepted request lands in backEnd.kept, which is also shared and grows across tests run in
 * any order. Each check therefore reads the last entry, or counts from a size taken just before
 * its own calls.
 */
package com.allevel.ruixin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import backend.BackEndStub;

import com.allevel.ruixin.sdk.auth.UserInfo;
import com.allevel.ruixin.sdk.envirenment.EnvType;
import com.allevel.ruixin.sdk.officalaccount.SimpleOfficialAccountAPI;
import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.officalaccount.messages.TextImageLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.MultiTextImageLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.MultiTextLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.SingleTextImageLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.SingleTextLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.TextMessage;
import com.allevel.ruixin.sdk.push.PushMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job through RuiXinAPI, as a caller uses it, against the back-end stand-in in stubs/.
 */
public class RuiXinAPITest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static BackEndStub backEnd;

	private static RuiXinAPI api;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick any free port; configUrl then reports the one chosen.
		backEnd = new BackEndStub(0, "stubs/backend.json");
		System.setProperty("ruixin.config.host", backEnd.configUrl());
		// BackEndStub answers the same local URLs for all three environments, so RX_UAT here and
		// RX_SIT below reach the same server.
		api = RuiXinAPI.CreateAPI("demo-app", "demo-app-key", EnvType.RX_UAT);
	}

	@AfterClass
	public static void stop() {
		backEnd.stop();
	}

	private static JSONObject lastKept() {
		return backEnd.kept.get(backEnd.kept.size() - 1);
	}

	@Test
	public void createAPIChecksAppKey() {
		assertNotNull(api);
		// A key the back end rejects gives null rather than an exception, while an empty app id
		// throws IllegalArgumentException.
		assertNull(RuiXinAPI.CreateAPI("demo-app", "wrong-key", EnvType.RX_SIT));
		assertThrows(IllegalArgumentException.class, () -> RuiXinAPI.CreateAPI("", "demo-app-key", EnvType.RX_SIT));
	}

	@Test
	public void userInfoByToken() throws Exception {
		UserInfo user = api.getAuthAPI().getUserInfoByToken("token-alice");
		assertEquals("alice@allevel.com.cn", user.getEmail());
		assertEquals("alice", user.getLoginID());
		assertEquals("Alice", user.getUserName());
		assertEquals("Allevel", user.getCompany());
		assertEquals("alice.ad", user.getAd());
		// An unknown token gives null, not an empty UserInfo.
		assertNull(api.getAuthAPI().getUserInfoByToken("token-nobody"));
	}

	@Test
	public void officialAccountMessages() throws Exception {
		SimpleOfficialAccountAPI oa = api.getSimpleOfficialAccountAPI("oa-1", "demo-auth-key", "owner-1");

		File cover = tmp.newFile("cover.png");
		// A real 2x2 PNG is written so the cover counts as an image and is sent as an attachment.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", cover);
		TextImageLinkMessage textImage = new TextImageLinkMessage();
		textImage.setTile("news");
		textImage.setCoverImgPath(cover.getPath());

		SingleTextImageLinkMessage mainImage = new SingleTextImageLinkMessage();
		mainImage.setTile("main");
		mainImage.setCoverImgPath(cover.getPath());
		MultiTextImageLinkMessage multiImage = new MultiTextImageLinkMessage();
		multiImage.setMainMessage(mainImage);
		multiImage.addSubMessages(new SingleTextImageLinkMessage());

		SingleTextLinkMessage mainLink = new SingleTextLinkMessage();
		mainLink.setTitle("link");
		mainLink.setUrl("http://127.0.0.1/read");
		MultiTextLinkMessage multiLink = new MultiTextLinkMessage();
		multiLink.setMainMessage(mainLink);
		multiLink.addSubMessages(new SingleTextLinkMessage());

		Message[] messages = {new TextMessage("hello"), textImage, multiImage, multiLink};
		// The item_type each message must arrive with, paired by index with messages.
		int[] types = {3, 1, 2, 5};
		for (int i = 0; i < messages.length; i++) {
			assertTrue(oa.sendMessage(messages[i], "10001,10002"));
			JSONObject special = lastKept().getJSONObject("data").getJSONObject("special");
			assertEquals(types[i], special.getInt("item_type"));
			assertEquals("oa-1", special.getString("node_id"));
			assertEquals("10001,10002", special.getString("target_users"));
		}
		// The last message sent was multiLink, so its main entry's URL is what the kept special
		// object holds.
		JSONObject link = lastKept().getJSONObject("data").getJSONObject("special");
		assertEquals("http://127.0.0.1/read", link.getString("url"));

		assertTrue(oa.sendMessageToAll(new TextMessage("all")));
		// Sending to all is sent with an empty target_users value.
		assertEquals("", lastKept().getJSONObject("data").getJSONObject("special").getString("target_users"));

		int before = backEnd.kept.size();
		// With a wrong auth key the signature fails the back end's check, so sendMessage returns
		// false and kept does not grow.
		assertFalse(api.getSimpleOfficialAccountAPI("oa-1", "wrong-key", "owner-1").sendMessage(new TextMessage("x"), "10001"));
		assertEquals(before, backEnd.kept.size());
	}

	@Test
	public void pushByEmail() {
		PushMessage msg = new PushMessage();
		msg.setTitle("notice");
		msg.setMessage("meeting at ten");
		// Both addresses travel in one comma-separated string. The first loses its '@' and domain,
		// and the second has its '@' replaced by four underscores.
		assertTrue(api.getPushServiceAPI("esp-sit", "crm").push(msg, "alice@allevel.com.cn,bob@partner.example"));
		JSONObject pushed = lastKept().getJSONObject("data");
		assertEquals("alice,bob____partner.example", pushed.getString("username"));
		// serviceName travels as a request header and BackEndStub copies it into the kept body, so
		// this checks that the header was set to the service given.
		assertEquals("esp-sit", pushed.getString("serviceName"));
		assertEquals("meeting at ten", pushed.getString("message"));
	}

	@Test
	public void subAppNotificationInBatchesOf500() {
		StringBuilder receivers = new StringBuilder("u0");
		// Builds 501 receivers, u0 to u500, one more than a batch holds.
		for (int i = 1; i <= 500; i++) {
			receivers.append(",u").append(i);
		}
		int before = backEnd.kept.size();
		assertTrue(api.getSubAppAPI().sendNotification("sub-1", receivers.toString(), "new task", 3));
		List<JSONObject> batches = backEnd.kept.subList(before, backEnd.kept.size());
		// 501 receivers in batches of 500 give two requests: u0 to u499, then u500 alone.
		assertEquals(2, batches.size());
		assertEquals(500, batches.get(0).getJSONObject("data").getString("receiver_id").split(",").length);
		assertEquals("u500", batches.get(1).getJSONObject("data").getString("receiver_id"));
		assertEquals("sub-1", batches.get(1).getJSONObject("data").getJSONObject("push_data").getString("interactiveID"));

		// An empty receiver list returns false and sends nothing, so kept has grown by just the
		// two batches.
		assertFalse(api.getSubAppAPI().sendNotification("sub-1", "", "new task", 3));
		assertEquals(before + 2, backEnd.kept.size());
	}
}
