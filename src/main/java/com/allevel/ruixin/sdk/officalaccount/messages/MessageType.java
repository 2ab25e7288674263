/*
 * Maps each message kind to its numeric code; toString yields that number, which
 * SimpleOfficialAccountAPI parses back into item_type.
 */
package com.allevel.ruixin.sdk.officalaccount.messages;

public enum MessageType {
	SINGLE_TEXT_IMAGE_LINK(1),
	MULTI_TEXT_IMAGE_LINK(2),
	TEXT(3),
	SINGLE_TEXT_LINK(4),
	MULTI_TEXT_LINK(5);
	
	private Integer msgType = 1;
	
	private MessageType(int msgType){
		this.msgType = msgType;
	}

    @Override
    public String toString() {
        return msgType.toString();
    }
}
