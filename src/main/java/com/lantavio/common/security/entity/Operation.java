/*
 * JPA entity for a permission resource in T_Operation, grouped under one Function and granted
 * through Role.resources; UserInfoService reads the number after a resCode prefix as an id.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 操作(权限资源)，属于一个功能
 */
@Entity
@Table(name = "T_Operation")
public class Operation {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long resNo;

	private String resName;

	private String resCode;

	private String resUrl;

	/**
	 * Owning side of the many-to-one, so the foreign key lives in T_Operation; it stays null when
	 * OperationService finds no function for the given code.
	 */
	@ManyToOne
	private Function function;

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

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}
}
