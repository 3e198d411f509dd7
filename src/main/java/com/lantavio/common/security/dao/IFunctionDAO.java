/*
 * Typed DAO contract for Function entities, with nothing beyond IEntityDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Function;

public interface IFunctionDAO extends IEntityDAO<Function> {

}
