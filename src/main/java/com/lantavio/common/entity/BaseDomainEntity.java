/*
 * Mapped superclass that adds description and dataFlag columns to each entity extending it, with
 * no table of its own.
 */
package com.lantavio.common.entity;

import javax.persistence.MappedSuperclass;

/**
 * 实体基类：描述与数据标记(新建为0，99为已删除)
 */
@MappedSuperclass
public class BaseDomainEntity {

	private String description;

	private Byte dataFlag = 0;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}
}
