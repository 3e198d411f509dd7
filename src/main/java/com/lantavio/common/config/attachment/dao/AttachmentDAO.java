package com.lantavio.common.config.attachment.dao;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.dao.BaseDAOImplHibernate;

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

	public void deleteKnowlegdeAttr() {

	}
}
