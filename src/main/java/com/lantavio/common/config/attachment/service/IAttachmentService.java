package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.dto.AttachmentDTO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dto.PageDTO;

import java.io.InputStream;
import java.util.List;

public interface IAttachmentService {

	public Attachment findAttachmentById(Long attachmentId);

	/**
	 * 保存附件
	 * @param dto
	 */
	public void save(AttachmentDTO dto);

	/**
	 * 删除附件
	 * @param id
	 */
	public void delete(Long id);

	/**
	 * 删除附件
	 * @param ids
	 */
	public void delete(Long[] ids);

	/**
	 * 保存附件
	 * @param attachmentStr
	 * @return
	 */
	public List<Attachment> saveAttachment(String attachmentStr);

	/**
	 * 条件查询 并转化AttachmentDTO(Date 转化成String类型)
	 * @param qdto
	 * @param start
	 * @param limit
	 * @param sidx
	 * @param sord
	 * @return
	 */
	public PageDTO findByPager(AttachmentDTO qdto, int start, int limit,
			String sidx, String sord);

	/**
	 * Opens the stored file under the configured attachment path. The caller must close the
	 * returned stream.
	 */
	public InputStream getImageStream(Long aid);
}
