/*
 * Hibernate DAO for Attachment entities that passes save and delete straight to the generic base
 * class and builds paged, optionally sorted queries by example.
 */
package com.lantavio.common.config.attachment.dao;

import com.lantavio.common.config.attachment.dto.AttachmentDTO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;

public class AttachmentDAO extends BaseDAOImplHibernate<Attachment> implements
		IAttachmentDAO {
	@Override
	public void save(Attachment att) {
		super.save(att);
	}
	@Override
	public void delete(Attachment att){
		super.delete(att);
	}

	@Override
	public void delete(Long[] ids) {
		super.deleteByIds(ids);
	}

	@Override
	public PageDTO findattachmentPager(AttachmentDTO qdto, int start, int limit,
			String sidx, String sord) {
		Attachment example = new Attachment();
		if (qdto != null) {
			AttachmentDTO.dto2entity(qdto, example);
		}
		DetachedCriteria dc = criteriaByExample(example);
		// Sorting is added only for a non-empty sidx. Any sord other than exactly "desc" sorts
		// ascending, so "DESC" ascends.
		if (sidx != null && !sidx.equals("")) {
			dc.addOrder("desc".equals(sord) ? Order.desc(sidx) : Order.asc(sidx));
		}
		return findPageByCriteria(dc, start, limit);
	}

	public void deleteKnowlegdeAttr() {

	}
}
