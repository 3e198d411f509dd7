/*
 * Filter for UserOptLogDAO.findPager holding only four string fields about the user and the method
 * and resource; times, ids and execTime cannot be filtered on. A null instance is accepted and
 * just skips dto2entity.
 */
package com.lantavio.common.config.onlinelog.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 用户操作日志查询条件(已设置的字段模糊匹配)
 */
public class UserOptLogQueryDTO extends BaseDTO {

	private String userName;

	private String userFullName;

	private String methodName;

	private String resourceName;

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
}
