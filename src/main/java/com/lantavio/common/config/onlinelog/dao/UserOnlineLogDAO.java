/*
 * Hibernate DAO for user online log rows: one lookup by session id and a paged query built from an
 * example entity.
 */
package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserOnlineLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOnlineLog;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import org.hibernate.criterion.Order;

public class UserOnlineLogDAO extends BaseDAOImplHibernate<UserOnlineLog> implements IUserOnlineLogDAO {

	@Override
	public UserOnlineLog findBySessionId(String sessionId) {
		return findUniqueBy("sessionId", sessionId);
	}

	@Override
	public PageDTO findPager(UserOnlineLogQueryDTO useronlinelogQueryDTO, int start, int limit) {
		UserOnlineLog example = new UserOnlineLog();
		if (useronlinelogQueryDTO != null) {
			UserOnlineLogQueryDTO.dto2entity(useronlinelogQueryDTO, example);
		}
		// The query DTO has no time fields, so only name and session fields can reach the example;
		// results come newest onlineTime first.
		return findPageByCriteria(criteriaByExample(example).addOrder(Order.desc("onlineTime")), start, limit);
	}
}
