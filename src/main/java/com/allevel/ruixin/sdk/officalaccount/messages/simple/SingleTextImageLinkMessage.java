/*
 * Text-image-link message meant as the main or a sub entry of a multi message; getCoverLink only
 * returns the path set through setCoverImgPath.
 */
package com.allevel.ruixin.sdk.officalaccount.messages.simple;

import com.allevel.ruixin.sdk.officalaccount.messages.TextImageLinkMessage;

/**
 * 单个图文链接消息，用作多图文消息的主消息或次消息。
 *
 */
public class SingleTextImageLinkMessage extends TextImageLinkMessage
{
  /**
   * 获取封面图路径
   * @return 封面图本地存储路径
   */
  public String getCoverLink()
  {
    return getCoverImgPath();
  }
}
