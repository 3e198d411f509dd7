/*
 * Contract for reading the time zone settings and saving them.
 */
package com.lantavio.common.config.basicConfig.service;

import com.lantavio.common.config.basicConfig.dto.TimeZoneDTO;

public interface ITimeZoneService {

	public TimeZoneDTO findTimeZone();

	public void saveOrUpdateTomeZone(TimeZoneDTO timeZone);

}
