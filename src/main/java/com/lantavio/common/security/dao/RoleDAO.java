/*
 * Hibernate DAO for Role; all of its behaviour comes from BaseDAOImplHibernate.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Role;

public class RoleDAO extends BaseDAOImplHibernate<Role> implements IRoleDAO {

}
