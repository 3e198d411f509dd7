/*
 * Carries one user online log record with the same field names as UserOnlineLog: who, which
 * session, and when it came online and went offline.
 */
package com.lantavio.common.config.onlinelog.dto;

import com.lantavio.common.dto.BaseDTO;

import java.util.Date;

/**
 * 用户在线日志DTO
 */
public class UserOnlineLogDTO extends BaseDTO {

	private Long id;

	private String userName;

	private String userFullName;

	/**
	 * The value UserOnlineLogDAO.findBySessionId matches on; the paging query filters by it
	 * through UserOnlineLogQueryDTO, not this class.
	 */
	private String sessionId;

	private Date onlineTime;

	private Date offlineTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public Date getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Date onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Date getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(Date offlineTime) {
		this.offlineTime = offlineTime;
	}
}
