/*
 * Typed DAO contract for User entities, with nothing beyond IEntityDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.User;

public interface IUserDAO extends IEntityDAO<User> {

}
