/*
 * Carries the stored millisecond value with day, hour and minute parts for editing; no conversion
 * is done here. For example, 90,000,000 ms is 1 day, 1 hour, 0 minutes.
 */
package com.lantavio.common.config.updateRequest.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 更新请求活跃度DTO：毫秒及拆分后的天、时、分
 */
public class UpdateRequestDTO extends BaseDTO {

	private Long id;

	private Long timeLong;

	/**
	 * Primitive ints, so they read 0 when unset, while id and timeLong can be null.
	 */
	private int day;

	private int hour;

	private int minute;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTimeLong() {
		return timeLong;
	}

	public void setTimeLong(Long timeLong) {
		this.timeLong = timeLong;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}
}
