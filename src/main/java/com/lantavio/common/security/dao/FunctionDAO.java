/*
 * Binds the generic Hibernate DAO to Function, which the base constructor resolves as its entity
 * class.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Function;

public class FunctionDAO extends BaseDAOImplHibernate<Function> implements IFunctionDAO {

}
