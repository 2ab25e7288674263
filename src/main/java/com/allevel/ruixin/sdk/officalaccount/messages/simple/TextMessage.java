/*
 * Sends plain text as a message whose JSON uses the same text for both title and summary and a
 * fixed url value. Both constructors set the type to TEXT, and the text is checked against a
 * 450-character limit only when toJSON runs.
 */
package com.allevel.ruixin.sdk.officalaccount.messages.simple;

import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.officalaccount.messages.MessageType;
import com.allevel.ruixin.utils.LogUtils;

import net.sf.json.JSONObject;

/**
 * 便于开发使用的通用文本消息对象。
 * 该对象仅会直接发送一个文本内容给接收人，长度最多支持450个字符
 *
 */
public class TextMessage extends Message
{
  /**消息内容**/
  private String text;
  
  /**
   * 获取文本消息内容
   * @return 消息内容
   */
  public String getText()
  {
    return text;
  }
  /**
   * 设置文本消息内容
   * @param text - 文本消息内容
   */
  public void setText(String text)
  {
    this.text = text;
  }

  public TextMessage()
  {
    setMessageType(MessageType.TEXT);
  }
  
  public TextMessage(String text)
  {
    setMessageType(MessageType.TEXT);
    this.text = text;
  }
  
  @Override
  public String toJSON()
  {
    // Text longer than 450 characters is logged and gives an empty string instead of JSON; text of
    // exactly 450 characters is accepted.
    if(this.text.length() >450)
    {
      LogUtils.error("Text length must be less than 450");
      return "";
    }
    JSONObject jo = new JSONObject();
    jo.put("title", this.getText());
    jo.put("summary", this.getText());
    // The url field holds the fixed text "no link" because a text message carries no link.
    jo.put("url","no link");
    return jo.toString();
  }

}
