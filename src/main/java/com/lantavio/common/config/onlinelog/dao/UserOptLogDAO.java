/*
 * Hibernate DAO that pages user operation log rows, using a UserOptLog filled from the query DTO
 * by dto2entity as the example.
 */
package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserOptLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOptLog;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import org.hibernate.criterion.Order;

public class UserOptLogDAO extends BaseDAOImplHibernate<UserOptLog> implements IUserOptLogDAO {

	@Override
	public PageDTO findPager(UserOptLogQueryDTO useroptlogQueryDTO, int start, int limit) {
		UserOptLog example = new UserOptLog();
		if (useroptlogQueryDTO != null) {
			UserOptLogQueryDTO.dto2entity(useroptlogQueryDTO, example);
		}
		// Sorted newest first by time; a null DTO skips the dto2entity step and leaves the example
		// empty.
		return findPageByCriteria(criteriaByExample(example).addOrder(Order.desc("time")), start, limit);
	}
}
