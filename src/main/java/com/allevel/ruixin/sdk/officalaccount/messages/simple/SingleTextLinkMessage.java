/*
 * Text-link message holding a title, summary and URL, used as the main or a sub entry of a multi
 * text-link message, and turned by toJSON into a flat JSON object with those three keys.
 */
package com.allevel.ruixin.sdk.officalaccount.messages.simple;

import com.allevel.ruixin.sdk.officalaccount.messages.Message;
import com.allevel.ruixin.sdk.officalaccount.messages.MessageType;

import net.sf.json.JSONObject;

/**
 * 单个文字链接消息，用作多文字链接消息的主消息或次消息。
 *
 */
public class SingleTextLinkMessage extends Message
{
  /**标题**/
  private String title;

  /**摘要**/
  private String summary;

  /**链接**/
  private String url;

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getSummary()
  {
    return summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public SingleTextLinkMessage()
  {
    // The type is set at construction, so it holds even if no setter is ever called.
    setMessageType(MessageType.SINGLE_TEXT_LINK);
  }

  @Override
  public String toJSON()
  {
    JSONObject jo = new JSONObject();
    jo.put("title", this.getTitle());
    jo.put("summary", this.getSummary());
    jo.put("url", this.getUrl());
    return jo.toString();
  }
}
