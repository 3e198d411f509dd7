/*
 * Hibernate DAO that pages user error log rows matching an example built from the query DTO.
 */
package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.config.onlinelog.entity.UserErrLog;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import org.hibernate.criterion.Order;

public class UserErrLogDAO extends BaseDAOImplHibernate<UserErrLog> implements IUserErrLogDAO {

	@Override
	public PageDTO findUserErrLogPager(UserErrLogDTO userErrLogDTO, int start, int limit) {
		UserErrLog example = new UserErrLog();
		if (userErrLogDTO != null) {
			UserErrLogDTO.dto2entity(userErrLogDTO, example);
		}
		// A null DTO leaves the example blank; rows come newest first by time, with start and
		// limit passed through unchanged.
		return findPageByCriteria(criteriaByExample(example).addOrder(Order.desc("time")), start, limit);
	}
}
