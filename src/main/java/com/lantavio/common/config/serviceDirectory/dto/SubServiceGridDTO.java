/*
 * One row of a sub-service list: id, name and description. SubService has no description field, so
 * subServiceDesc has no counterpart on that entity.
 */
package com.lantavio.common.config.serviceDirectory.dto;

/**
 * 子服务列表行
 */
public class SubServiceGridDTO {

	private Long subServiceId;

	private String subServiceName;

	private String subServiceDesc;

	public Long getSubServiceId() {
		return subServiceId;
	}

	public void setSubServiceId(Long subServiceId) {
		this.subServiceId = subServiceId;
	}

	public String getSubServiceName() {
		return subServiceName;
	}

	public void setSubServiceName(String subServiceName) {
		this.subServiceName = subServiceName;
	}

	public String getSubServiceDesc() {
		return subServiceDesc;
	}

	public void setSubServiceDesc(String subServiceDesc) {
		this.subServiceDesc = subServiceDesc;
	}
}
