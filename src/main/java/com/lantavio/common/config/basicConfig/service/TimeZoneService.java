/*
 * Treats the T_TimeZone table as a single setting: findTimeZone returns the first row as a DTO, or
 * null when the table is empty, and saving rewrites that same row.
 */
package com.lantavio.common.config.basicConfig.service;

import com.lantavio.common.config.basicConfig.dao.ITimeZoneDAO;
import com.lantavio.common.config.basicConfig.dto.TimeZoneDTO;
import com.lantavio.common.config.basicConfig.entity.TimeZone;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 只保存一条时区设置：读第一条，保存时有则更新
 */
public class TimeZoneService implements ITimeZoneService {

	@Autowired
	private ITimeZoneDAO timeZoneDAO;

	@Override
	@Transactional
	public TimeZoneDTO findTimeZone() {
		List<TimeZone> entitys = timeZoneDAO.findAll();
		if (entitys.isEmpty()) {
			return null;
		}
		TimeZoneDTO dto = new TimeZoneDTO();
		TimeZoneDTO.entity2dto(entitys.get(0), dto);
		return dto;
	}

	@Override
	@Transactional
	public void saveOrUpdateTomeZone(TimeZoneDTO timeZone) {
		List<TimeZone> entitys = timeZoneDAO.findAll();
		// Reusing the first row keeps repeated saves from adding rows; only the timeZone value is
		// taken from the argument, which must be non-null.
		TimeZone entity = entitys.isEmpty() ? new TimeZone() : entitys.get(0);
		entity.setTimeZone(timeZone.getTimeZone());
		timeZoneDAO.merge(entity);
	}
}
