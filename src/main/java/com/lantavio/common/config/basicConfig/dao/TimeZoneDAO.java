/*
 * Hibernate DAO for TimeZone that takes all its behaviour from BaseDAOImplHibernate to satisfy
 * ITimeZoneDAO.
 */
package com.lantavio.common.config.basicConfig.dao;

import com.lantavio.common.config.basicConfig.entity.TimeZone;
import com.lantavio.common.dao.BaseDAOImplHibernate;

public class TimeZoneDAO extends BaseDAOImplHibernate<TimeZone> implements
		ITimeZoneDAO {

}
