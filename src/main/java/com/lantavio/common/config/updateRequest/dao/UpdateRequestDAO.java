/*
 * Hibernate-backed DAO for UpdateRequest that takes all its operations from BaseDAOImplHibernate
 * and exposes them through IUpdateRequestDAO.
 */
package com.lantavio.common.config.updateRequest.dao;

import com.lantavio.common.config.updateRequest.entity.UpdateRequest;
import com.lantavio.common.dao.BaseDAOImplHibernate;

@SuppressWarnings("unchecked")
public class UpdateRequestDAO  extends BaseDAOImplHibernate<UpdateRequest> implements IUpdateRequestDAO {

}
