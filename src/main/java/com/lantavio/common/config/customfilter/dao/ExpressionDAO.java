/*
 * Hibernate-backed DAO for CustomExpression entities; all persistence comes from the generic base
 * class.
 */
package com.lantavio.common.config.customfilter.dao;

import com.lantavio.common.config.customfilter.entity.CustomExpression;
import com.lantavio.common.dao.BaseDAOImplHibernate;

public class ExpressionDAO extends BaseDAOImplHibernate<CustomExpression> implements IExpressionDAO {

}
