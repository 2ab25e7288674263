/*
 * Describes one file attachment for a message. The constructor reads the file's type, name with
 * suffix and length through FileUtils, and type "2" marks the item as the cover by setting its id.
 * The content is read lazily as a binary string on the first getContent call, only when the file
 * exists, and is then cached. A read error leaves the content empty and is only printed.
 */
package com.allevel.ruixin.sdk.officalaccount.messages;

import com.allevel.ruixin.utils.FileUtils;

import java.io.IOException;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;

/**
 * attachment
 */
public class AttachmentItem {

	private String id;

	private String type;

	private String name;
	// 文件扩展名
	private String filetype;
	//长度： 传入原始文件的长度
	private String length;

	private String content;

	private FileUtils fu;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getFiletype() {
		return filetype;
	}

	public String getLength() {
		return length;
	}

	public String getContent() {
		if(StringUtils.isEmpty(this.content) && fu.exists()){
			try {
				this.content = fu.toBinaryString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this.content;
	}

	AttachmentItem(String type, String filePath){
		this.type = type;
		if(type.equalsIgnoreCase("2")){
			this.id = "cover";
		}
		this.fu = new FileUtils(filePath);
		this.filetype=fu.getFileType();
		this.name = fu.getFileNameWithSuffix();
		this.length = String.valueOf(fu.getLength());
	}

	public static void main(String[] args) {
		AttachmentItem ai = new AttachmentItem("2","D:/aa/cover.png");
		JSONObject jo = JSONObject.fromObject(ai);
		System.out.println(jo.toString());
	}
	
}
