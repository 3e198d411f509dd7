/*
 * DAO contract for TimeZone that adds nothing to the generic IEntityDAO operations.
 */
package com.lantavio.common.config.basicConfig.dao;

import com.lantavio.common.config.basicConfig.entity.TimeZone;
import com.lantavio.common.dao.IEntityDAO;

public interface ITimeZoneDAO extends IEntityDAO<TimeZone> {

}
