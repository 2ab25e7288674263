/*
 * Combines one main image-text link entry with optional sub entries into a single message and
 * turns it into JSON. The message type starts as SINGLE_TEXT_IMAGE_LINK and switches to
 * MULTI_TEXT_IMAGE_LINK when sub entries are set or added. toJSON then chooses the type again,
 * based on whether the main entry has a cover link and whether any sub entries exist. The output
 * takes the main entry's own JSON as the base object and adds each sub entry's JSON under
 * "Members".
 */
package com.allevel.ruixin.sdk.officalaccount.messages.simple;

import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.officalaccount.messages.MessageType;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 多个图文链接消息汇总对象。
 * 开发者可以将多个单个图文链接消息，汇总成为一个消息对象。
 *
 */
public class MultiTextImageLinkMessage extends Message
{
  /**主消息体，即显示在消息顶部更加醒目的消息*/
  private SingleTextImageLinkMessage mainMessage;
  
  /**次消息体，即在主消息下面更小一些的消息*/
  private ArrayList<SingleTextImageLinkMessage> subMessages;
  
  /**
   * 获取主消息体
   * @return 主消息体
   */
  public SingleTextImageLinkMessage getMainMessage()
  {
    return mainMessage;
  }
  /**
   * 设置主消息体
   * @param mainMessage 主消息体
   */
  public void setMainMessage(SingleTextImageLinkMessage mainMessage)
  {
    this.mainMessage = mainMessage;
  }
  /**
   * 获取次消息体
   * @return 次消息体
   */
  public ArrayList<SingleTextImageLinkMessage> getSubMessages()
  {
    return subMessages;
  }
  /**
   * 设置次消息体
   * @param subMessages 次消息体数组
   */
  public void setSubMessages(ArrayList<SingleTextImageLinkMessage> subMessages)
  {
    this.subMessages = subMessages;
    // Setting the list marks the message as multi even when the list is null or empty; toJSON
    // later chooses the type from the actual contents.
    setMessageType(MessageType.MULTI_TEXT_IMAGE_LINK);
  }
  /**
   * 添加次消息体
   * @param subMessage 一个次消息体
   */
  public void addSubMessages(SingleTextImageLinkMessage subMessage)
  {
    // The list is created on first use, so callers can add entries without calling setSubMessages
    // first.
    if(this.subMessages == null)
    {
      this.subMessages = new ArrayList<SingleTextImageLinkMessage>();
    }
    this.subMessages.add(subMessage);
    setMessageType(MessageType.MULTI_TEXT_IMAGE_LINK);
  }
  
  public MultiTextImageLinkMessage()
  {
    setMessageType(MessageType.SINGLE_TEXT_IMAGE_LINK);
  }
  
  /**
   * 是否有次消息消息体
   * @return 如果有次消息消息体就返回true，否则返回false
   */
  private boolean hasSubMessages()
  {
    // A null list and an empty list both count as having no sub entries.
    if(this.subMessages != null && this.subMessages.size() > 0)
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * 将当前消息对象转换为有交易中心平台识别的JSON对象
   * @return 返回转换后的字符串
   */
  @Override
  public String toJSON()
  {
    if(this.mainMessage == null)
    {
      throw new NullPointerException("the main message is null when send mutiple text image link image.");
    }
    
    // The type comes from two checks. With a non-empty cover link it is MULTI_TEXT_IMAGE_LINK when
    // there are sub entries and SINGLE_TEXT_IMAGE_LINK when there are none. Without a cover link
    // it is MULTI_TEXT_LINK or SINGLE_TEXT_LINK in the same way.
    if(StringUtils.isNotEmpty(mainMessage.getCoverLink()))
    {
      if(hasSubMessages())
      {
        setMessageType(MessageType.MULTI_TEXT_IMAGE_LINK);
      }else
      {
        setMessageType(MessageType.SINGLE_TEXT_IMAGE_LINK);
      }
    }else
    {
      if(hasSubMessages())
      {
        setMessageType(MessageType.MULTI_TEXT_LINK);
      }else
      {
        setMessageType(MessageType.SINGLE_TEXT_LINK);
      }
    }
    // The main entry's toJSON returns a string, which is parsed back into an object so that the
    // Members field can be added to it.
    JSONObject jo = JSONObject.fromObject(mainMessage.toJSON());
    
    

    if(hasSubMessages())
    {
      JSONArray members = new JSONArray();
      // Members keep the order of the sub entry list.
      for(SingleTextImageLinkMessage subMessage : this.subMessages)
      {
        members.add(subMessage.toJSON());
      } 
      jo.put("Members",members);
    }
    return jo.toString();
  }
}
