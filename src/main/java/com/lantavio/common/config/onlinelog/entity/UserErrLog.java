/*
 * JPA entity for table T_UserErrLog storing one error raised during a user's call: user, time,
 * method, resource, company and the error text. UserErrLogService saves it in its own transaction
 * and pages it back as UserErrLogDTO.
 */
package com.lantavio.common.config.onlinelog.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 用户错误日志
 */
@Entity
@Table(name = "T_UserErrLog")
public class UserErrLog {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	private String userName;

	private String userFullName;

	/**
	 * Sort key for UserErrLogDAO's paging, newest first, and the value the export formats for each
	 * row.
	 */
	private Date time;

	private String methodName;

	private String resourceName;

	/**
	 * Nullable Long; the export writes an empty cell when it is null.
	 */
	private Long resourceId;

	private Long companyNo;

	@Lob
	private String errMsg;

	@Lob
	private String errCause;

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

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getErrCause() {
		return errCause;
	}

	public void setErrCause(String errCause) {
		this.errCause = errCause;
	}
}
