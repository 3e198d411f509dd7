package com.lantavio.common.config.attachment.dao;

import com.lantavio.common.config.attachment.dto.AttachmentDTO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

/**
 * Attachment persistence. The PageDTO from findattachmentPager holds Attachment entities, and
 * AttachmentService swaps them for AttachmentDTOs before returning.
 */
public interface IAttachmentDAO extends IEntityDAO<Attachment> {
	public void save(Attachment entity);

	/**
	 * 删除附件
	 * @param entity
	 */
	public void delete(Attachment entity);

	/**
	 * 批量删除附件
	 * @param ids
	 */
	public void delete(Long[] ids);

	/**
	 * 分页查询附件
	 * @param qdto
	 * @param start
	 * @param limit
	 * @param sidx
	 * @param sord
	 * @return
	 */
	public PageDTO findattachmentPager(AttachmentDTO qdto, int start, int limit,
			String sidx, String sord);

}
