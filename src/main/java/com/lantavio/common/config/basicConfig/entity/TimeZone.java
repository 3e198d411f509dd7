/*
 * JPA entity for table T_TimeZone holding one time-zone id string per row; TimeZoneService reads
 * and rewrites only the first row returned, so further rows go unused.
 */
package com.lantavio.common.config.basicConfig.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 时区设置(如"Asia/Shanghai")
 */
@Entity
@Table(name = "T_TimeZone")
public class TimeZone {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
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
