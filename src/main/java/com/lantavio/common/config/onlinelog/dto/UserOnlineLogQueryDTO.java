/*
 * Filter for UserOnlineLogDAO.findPager with three string fields and no dates; a null instance is
 * accepted there and only skips the dto2entity step.
 */
package com.lantavio.common.config.onlinelog.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 用户在线日志查询条件(已设置的字段模糊匹配)
 */
public class UserOnlineLogQueryDTO extends BaseDTO {

	private String userName;

	private String userFullName;

	private String sessionId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
