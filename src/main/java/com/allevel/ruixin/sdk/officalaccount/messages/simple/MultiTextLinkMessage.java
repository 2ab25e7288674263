/*
 * Combines a main text link entry with optional sub entries and turns them into one JSON object.
 * The constructor starts the type as SINGLE_TEXT_LINK, and setting or adding sub entries switches
 * it to MULTI_TEXT_LINK. toJSON does not choose the type again. The output is the main entry's
 * JSON, with a "Members" array of sub entry JSON added when there is at least one sub entry.
 */
package com.allevel.ruixin.sdk.officalaccount.messages.simple;

import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.officalaccount.messages.MessageType;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 多个文字链接消息汇总对象。
 * 开发者可以将多个多个文字链接消息，汇总成为一个消息对象。
 *
 */
public class MultiTextLinkMessage  extends Message
{
  /**主消息体，即显示在消息顶部更加醒目的消息*/
  private SingleTextLinkMessage mainMessage;
  
  /**次消息体，即在主消息下面更小一些的消息*/
  private ArrayList<SingleTextLinkMessage> subMessages;
  
  /**
   * 获取主消息体
   * @return 主消息体
   */
  public SingleTextLinkMessage getMainMessage()
  {
    return mainMessage;
  }
  /**
   * 设置主消息体
   * @param mainMessage 主消息体
   */
  public void setMainMessage(SingleTextLinkMessage mainMessage)
  {
    this.mainMessage = mainMessage;
  }
  /**
   * 获取次消息体
   * @return 次消息体
   */
  public ArrayList<SingleTextLinkMessage> getSubMessages()
  {
    return subMessages;
  }
  /**
   * 设置次消息体
   * @param subMessages 次消息体数组
   */
  public void setSubMessages(ArrayList<SingleTextLinkMessage> subMessages)
  {
    this.subMessages = subMessages;
    // The type switches to multi even when the given list is null or empty, and no method here
    // switches it back.
    setMessageType(MessageType.MULTI_TEXT_LINK);
  }
  /**
   * 添加次消息体
   * @param subMessage 一个次消息体
   */
  public void addSubMessages(SingleTextLinkMessage subMessage)
  {
    if(this.subMessages == null)
    {
      // Creating the list on first use lets addSubMessages be the first call made on the sub
      // entries.
      this.subMessages = new ArrayList<SingleTextLinkMessage>();
    }
    this.subMessages.add(subMessage);
    setMessageType(MessageType.MULTI_TEXT_LINK);
  }
  
  public MultiTextLinkMessage()
  {
    setMessageType(MessageType.SINGLE_TEXT_LINK);
  }
  
  @Override
  public String toJSON()
  {
    // A main entry is required; without one, toJSON stops with a NullPointerException.
    if(this.mainMessage == null)
    {
      throw new NullPointerException("the main message is null when send mutiple text image link image.");
    }
    JSONObject jo = JSONObject.fromObject(mainMessage.toJSON());
    
    
    // With no sub entries, the output is exactly the main entry's JSON and has no Members key.
    if(subMessages != null && subMessages.size() > 0)
    {
      JSONArray members = new JSONArray();
      for(SingleTextLinkMessage subMessage : this.subMessages)
      {
        members.add(subMessage.toJSON());
      } 
      jo.put("Members",members);
    }
    
    return jo.toString();
  }
}
