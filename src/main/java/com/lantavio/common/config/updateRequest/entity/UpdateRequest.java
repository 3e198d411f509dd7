/*
 * JPA entity for table T_UpdateRequest keeping one millisecond duration per row; only this total
 * is stored, so the day, hour and minute split exists only in UpdateRequestDTO.
 */
package com.lantavio.common.config.updateRequest.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 更新请求活跃度设置(毫秒)
 */
@Entity
@Table(name = "T_UpdateRequest")
public class UpdateRequest {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	private Long timeLong;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTimeLong() {
		return timeLong;
	}

	public void setTimeLong(Long timeLong) {
		this.timeLong = timeLong;
	}
}
