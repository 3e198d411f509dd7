/*
 * Filter holding only the id of the service directory whose sub-services are wanted.
 */
package com.lantavio.common.config.serviceDirectory.dto;

/**
 * 子服务查询条件
 */
public class SubServiceQueryDTO {

	private Long serviceDirectoryId;

	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}

	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}
}
