/*
 * Struts2 action that deletes attachment records and opens or removes the files stored for them.
 * download and delete both look up an Attachment by downloadAttachmentId and get its file through
 * attachmentFile. attachmentFile hands back a file only when its canonical path lies inside the
 * configured attachment directory. download fills the stream, file name and content type fields
 * exposed by the getters. deleteAttachment works on the record by aid instead.
 */
package com.lantavio.common.config.attachment.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.common.config.util.AppConfigUtils;
import com.lantavio.common.exception.ApplicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.springframework.beans.factory.annotation.Autowired;

public class AttachmentAction extends ActionSupport{
	@Autowired
	private IAttachmentService attachmentService;
	private Long aid;
	private Long downloadAttachmentId;
	private InputStream downloadStream;
	private String downloadFileName;
	private String downloadContentType;

	public String getDownloadContentType() {
		return downloadContentType;
	}

	public InputStream getDownloadStream() {
		return downloadStream;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public Long getDownloadAttachmentId() {
		return downloadAttachmentId;
	}

	public void setDownloadAttachmentId(Long downloadAttachmentId) {
		this.downloadAttachmentId = downloadAttachmentId;
	}

	public Long getAid() {
		return aid;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	/**
	 * 删除附件
	 */
	public String deleteAttachment() {
		attachmentService.delete(aid);
		return SUCCESS;
	}

	public String download() {
		Attachment attachment = attachmentService
				.findAttachmentById(downloadAttachmentId);
		File file = attachmentFile(attachment);
		if (file == null || !file.exists())
			throw new ApplicationException("ERROR_ATTACHMENT_NOT_EXISTS" + "\n");
		try {
			downloadStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new ApplicationException("ERROR_ATTACHMENT_FAIL_READ" + "\n");
		}
		try {
			// The name is encoded with the platform default charset, and those bytes are read back
			// as ISO-8859-1, so each byte becomes exactly one char.
			downloadFileName = new String(attachment.getAttachmentName()
					.getBytes(), "ISO_8859_1");
		} catch (UnsupportedEncodingException e) {
			throw new ApplicationException(e);
		}
		// The same content type is sent whatever the stored file holds.
		downloadContentType = "application/zip";
		return "downloadSuccess";
	}

	/**
	 * 删除附件
	 */
	public String delete() {
		Attachment attachment = this.attachmentService.findAttachmentById(downloadAttachmentId);
		File file = attachmentFile(attachment);
		if (file != null && file.exists()) {
			// Only the file on disk is touched here. A missing file, or one outside the base
			// directory, is skipped without error.
			file.delete();
		}
		// Returning null tells Struts2 to execute no result.
		return null;
	}

	/**
	 * The URL is appended to the base path, and both are canonicalized before comparing. For
	 * example, a URL of "../x" resolves outside the base, so null is returned. An IOException also
	 * yields null, which callers treat like a missing file.
	 */
	private File attachmentFile(Attachment attachment) {
		String basePath = AppConfigUtils.getInstance().getAttachmentPath() + "/";
		File file = new File(basePath + attachment.getUrl());
		try {
			String base = new File(basePath).getCanonicalPath();
			// Without the trailing separator, a base of "/data/att" would also accept
			// "/data/attack/f".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			if (file.getCanonicalPath().startsWith(base)) {
				return file;
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}
}
