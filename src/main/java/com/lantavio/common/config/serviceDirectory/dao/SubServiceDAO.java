/*
 * Hibernate data access for SubService. It inherits all behaviour from BaseDAOImplHibernate and
 * adds no queries.
 */
package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.config.serviceDirectory.entity.SubService;
import com.lantavio.common.dao.BaseDAOImplHibernate;

public class SubServiceDAO extends BaseDAOImplHibernate<SubService> implements ISubServiceDAO {
}
