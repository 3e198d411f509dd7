/*
 * Carries an operation's fields between callers and OperationService; BaseDTO copies the matching
 * property names onto an Operation entity, while the function is passed only as a code.
 */
package com.lantavio.common.security.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 操作DTO
 */
public class OperationDTO extends BaseDTO {

	private Long resNo;

	private String resName;

	private String resCode;

	private String resUrl;

	/**
	 * 所属功能的resCode
	 */
	private String functionResCode;

	public Long getResNo() {
		return resNo;
	}

	public void setResNo(Long resNo) {
		this.resNo = resNo;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getFunctionResCode() {
		return functionResCode;
	}

	public void setFunctionResCode(String functionResCode) {
		this.functionResCode = functionResCode;
	}
}
