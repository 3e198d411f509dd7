/*
 * Data access for SubService entities; it adds nothing to IEntityDAO.
 */
package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.config.serviceDirectory.entity.SubService;
import com.lantavio.common.dao.IEntityDAO;

public interface ISubServiceDAO extends IEntityDAO<SubService> {

}
