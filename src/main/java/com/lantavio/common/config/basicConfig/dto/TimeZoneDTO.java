/*
 * Transfers the stored time-zone setting; TimeZoneService fills it from the first TimeZone row and
 * reads only timeZone when saving.
 */
package com.lantavio.common.config.basicConfig.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 时区设置DTO
 */
public class TimeZoneDTO extends BaseDTO {

	private Long id;

	private String timeZone;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
}
