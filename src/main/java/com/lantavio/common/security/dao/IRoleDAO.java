/*
 * Typed DAO contract for Role entities, with nothing beyond IEntityDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Role;

public interface IRoleDAO extends IEntityDAO<Role> {

}
