/*
 * Resolves a url inside the configured attachment folder and returns the text Tika extracts from
 * that file.
 */
package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.util.AppConfigUtils;

import java.io.File;

import org.apache.tika.Tika;

/**
 * 提取附件文本(纯文本、PDF、Office文件)，供全文检索
 */
public class ExtractTextFromAttachment {

	private final Tika tika = new Tika();

	/**
	 * @param url 附件目录下的相对路径
	 * @return 文件的文本，文件不存在或不在附件目录下时为null
	 */
	public String getTextFromAttcahment(String url) throws Exception {
		File folder = new File(AppConfigUtils.getInstance().getAttachmentPath());
		File file = new File(folder, url);
		// Appending the separator makes a sibling folder such as att2 fail the prefix test for a
		// folder att, and ../ paths fail once made canonical.
		if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
			return null;
		}
		return tika.parseToString(file);
	}
}
