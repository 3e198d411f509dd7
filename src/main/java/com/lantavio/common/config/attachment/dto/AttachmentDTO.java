/*
 * Carries one attachment's data between layers: id, display name, stored url, size, text content,
 * creator and creation time. The fields match the Attachment entity by name, except createTime,
 * which is a String here and a Date there, so it cannot be passed across without conversion.
 */
package com.lantavio.common.config.attachment.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 附件DTO，createTime为格式化后的时间
 */
public class AttachmentDTO extends BaseDTO {

	private Long aid;

	private String attachmentName;

	private String url;

	private Long size;

	private String attachmentContent;

	private String creator;

	private String createTime;

	public Long getAid() {
		return aid;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getAttachmentContent() {
		return attachmentContent;
	}

	public void setAttachmentContent(String attachmentContent) {
		this.attachmentContent = attachmentContent;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
