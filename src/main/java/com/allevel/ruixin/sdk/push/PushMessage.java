/*
 * Title and body of one push notification; the push test checks that the body arrives as the
 * request's message field.
 */
package com.allevel.ruixin.sdk.push;

/**
 * 推送消息
 */
public class PushMessage {

	// 标题
	private String title;

	// 消息内容
	private String message;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
