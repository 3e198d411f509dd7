/*
 * Contract for CustomExpression persistence, adding nothing to the generic entity DAO operations.
 */
package com.lantavio.common.config.customfilter.dao;

import com.lantavio.common.config.customfilter.entity.CustomExpression;
import com.lantavio.common.dao.IEntityDAO;

public interface IExpressionDAO extends IEntityDAO<CustomExpression> {
}
