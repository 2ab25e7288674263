/*
 * Base for message payloads: subclasses set their MessageType through the protected setter and
 * render their own fields in toJSON.
 */
package com.allevel.ruixin.sdk.officalaccount.messages;

/**
 * 消息实体基类
 */
public abstract class Message {
	protected MessageType messageType;

	public MessageType getMessageType() {
		return messageType;
	}
	
	/**
	 * 设置消息类型
	 * @see MessageType
	 * @param messageType
	 */
	protected void setMessageType(MessageType messageType){
		this.messageType = messageType;
	}

	public abstract String toJSON();
}
