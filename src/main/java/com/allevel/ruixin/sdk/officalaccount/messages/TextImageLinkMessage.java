/*
 * Text-and-image message whose toJSON produces title, summary and a Base64 of the article's UTF-8
 * bytes, plus an attachment block when a cover path is given. The constructor always sets the type
 * to SINGLE_TEXT_IMAGE_LINK. The cover goes through createCoverParameter, which accepts only an
 * image file from 1 byte up to the 500 KB check. Any other cover is logged and the attachment is
 * omitted, without failing the message.
 */
package com.allevel.ruixin.sdk.officalaccount.messages;

import com.allevel.ruixin.utils.Constant;
import com.allevel.ruixin.utils.FileUtils;
import com.allevel.ruixin.utils.LogUtils;

import java.io.UnsupportedEncodingException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

/**
 * 图文消息实体
 */
public class TextImageLinkMessage extends Message {
	// 标题
	private String title;
	// 摘要
	private String summary;
	// 消息体
	private String article;
	// 封面图本地存储路径，可选
	private String coverImgPath;

	public TextImageLinkMessage() {
		setMessageType(MessageType.SINGLE_TEXT_IMAGE_LINK);
	}

	public String getCoverImgPath() {
		return coverImgPath;
	}

	public void setCoverImgPath(String coverImgPath) {
		this.coverImgPath = coverImgPath;
	}

	public String getTile() {
		return title;
	}

	public void setTile(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	/**
	 * 将message转换为JSON格式参数: title, summary, base64编码的article,
	 * 以及可选的封面图attachment
	 */
	@Override
	public String toJSON() {
		JSONObject jo = new JSONObject();
		jo.put("title", this.getTile());
		jo.put("summary", this.getSummary());
		// article base64试编码
		String encodedArticle= "";
		// A null article becomes an empty string, and a charset failure also leaves it empty after
		// logging.
		if(StringUtils.isNotEmpty(this.getArticle())) {
			try {
				encodedArticle = new String(Base64.encodeBase64(this.getArticle().getBytes(Constant.Charset.UTF_8)));
			} catch (UnsupportedEncodingException e) {
				LogUtils.error("article is failed to be base64_encoded");
				e.printStackTrace();
			}
		}
		jo.put("article", encodedArticle);

		if (StringUtils.isNotEmpty(this.getCoverImgPath())) {
			JSONObject attachment = createCoverParameter(this.getCoverImgPath());
			if(attachment!=null){
				jo.put("attachment", attachment);
			}
		}
		return jo.toString();
	}

	// 封面图生成mini json格式参数
	private JSONObject createCoverParameter(String filePath) {

		JSONObject attParameter=null;
		if(FileUtils.isImage(filePath)){
			AttachmentItem item = new AttachmentItem("2",filePath);
			// 不为空，且不超过500kb
			if(Long.valueOf(item.getLength())>0 && (Long.valueOf(item.getLength())/1024)<=500){
				attParameter = new JSONObject();
				JSONArray attList = new JSONArray();
				// json-lib serializes the item through its getters, which is when getContent reads
				// the file.
				attList.add(item);
				attParameter.put("count", 1);
				attParameter.put("items",attList);
			}else{
				LogUtils.error("cover image size must be less than 500kb,skipped "+this.getCoverImgPath());
			}
		}else{
			LogUtils.error("can not open cover file or it is not an image. "+this.getCoverImgPath());

		}
		return attParameter;
	}
}
