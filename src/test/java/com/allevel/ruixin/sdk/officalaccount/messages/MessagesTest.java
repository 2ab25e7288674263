/*
 * Checks, without any server, how message objects turn into JSON through toJSON. A text-image-link
 * message Base64-encodes its article and attaches its cover only when the file is an image. A
 * multi text-image-link message picks its type during toJSON from its main cover and its sub
 * entries. A text message is capped at 450 characters.
 */
package com.allevel.ruixin.sdk.officalaccount.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.allevel.ruixin.sdk.officalaccount.messages.simple.MultiTextImageLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.SingleTextImageLinkMessage;
import com.allevel.ruixin.sdk.officalaccount.messages.simple.TextMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessagesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a real 2x2 PNG in the per-test folder. newFile refuses a name already used, so each
	 * test may call this only once.
	 */
	private String cover() throws Exception {
		File png = tmp.newFile("cover.png");
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.getPath();
	}

	@Test
	public void textImageLinkCarriesCoverAttachment() throws Exception {
		TextImageLinkMessage msg = new TextImageLinkMessage();
		msg.setTile("title");
		msg.setArticle("正文");
		msg.setCoverImgPath(cover());
		JSONObject jo = JSONObject.fromObject(msg.toJSON());

		assertEquals(MessageType.SINGLE_TEXT_IMAGE_LINK, msg.getMessageType());
		// The article goes out as Base64 of its UTF-8 bytes, not as plain text.
		assertEquals(Base64.getEncoder().encodeToString("正文".getBytes("UTF-8")), jo.getString("article"));
		JSONObject attachment = jo.getJSONObject("attachment");
		assertEquals(1, attachment.getInt("count"));
		JSONObject item = attachment.getJSONArray("items").getJSONObject(0);
		assertEquals("cover", item.getString("id"));
		assertEquals("png", item.getString("filetype"));
		assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(msg.getCoverImgPath()).toPath())),
				item.getString("content"));

		// An empty .txt file is not an image, so the attachment key is left out entirely rather
		// than sent empty.
		msg.setCoverImgPath(tmp.newFile("cover.txt").getPath());
		assertFalse(JSONObject.fromObject(msg.toJSON()).has("attachment"));
	}

	@Test
	public void multiTextImageLinkTypeFollowsCoverAndSubs() throws Exception {
		MultiTextImageLinkMessage msg = new MultiTextImageLinkMessage();
		SingleTextImageLinkMessage main = new SingleTextImageLinkMessage();
		main.setTile("main");
		msg.setMainMessage(main);
		// The type is only set when toJSON runs; with no cover and no subs it is a single text
		// link.
		msg.toJSON();
		assertEquals(MessageType.SINGLE_TEXT_LINK, msg.getMessageType());

		main.setCoverImgPath(cover());
		msg.toJSON();
		assertEquals(MessageType.SINGLE_TEXT_IMAGE_LINK, msg.getMessageType());

		SingleTextImageLinkMessage sub = new SingleTextImageLinkMessage();
		sub.setTile("sub");
		msg.addSubMessages(sub);
		// Adding the same sub twice counts twice, so Members has two entries, while the main
		// entry's title stays at the top level.
		msg.addSubMessages(sub);
		JSONObject jo = JSONObject.fromObject(msg.toJSON());
		assertEquals(MessageType.MULTI_TEXT_IMAGE_LINK, msg.getMessageType());
		assertEquals("main", jo.getString("title"));
		assertEquals(2, jo.getJSONArray("Members").size());
		assertEquals("sub", jo.getJSONArray("Members").getJSONObject(1).getString("title"));
	}

	@Test
	public void textMessageIsLimitedTo450Characters() {
		JSONObject jo = JSONObject.fromObject(new TextMessage(StringUtils.repeat('x', 450)).toJSON());
		assertEquals(450, jo.getString("summary").length());
		assertEquals("no link", jo.getString("url"));
		// One character over the limit gives an empty string instead of a truncated message.
		assertEquals("", new TextMessage(StringUtils.repeat('x', 451)).toJSON());
	}
}
