/*
 * Struts action that loads the time zone settings from ITimeZoneService into timeZones, which the
 * result reads through getTimeZones.
 */
package com.lantavio.common.config.basicConfig.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.basicConfig.dto.TimeZoneDTO;
import com.lantavio.common.config.basicConfig.service.ITimeZoneService;

import org.springframework.beans.factory.annotation.Autowired;

public class TimeZoneAction extends ActionSupport {

	@Autowired
	private ITimeZoneService timeZoneService;
	private TimeZoneDTO timeZones;

	public TimeZoneDTO getTimeZones() {
		return timeZones;
	}

	public void setTimeZones(TimeZoneDTO timeZones) {
		this.timeZones = timeZones;
	}

	public String findTimeZone() {
		timeZones = timeZoneService.findTimeZone();
		// It always answers SUCCESS; an exception from the service reaches the framework instead.
		return SUCCESS;
	}

}
