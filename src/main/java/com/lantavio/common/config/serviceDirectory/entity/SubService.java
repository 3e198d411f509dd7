/*
 * JPA entity for table o_SubSer: a named sub-service belonging to one ServiceDirectory.
 */
package com.lantavio.common.config.serviceDirectory.entity;

import com.lantavio.common.entity.BaseDomainEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 子服务，属于一个服务目录
 */
@Entity
@Table(name = "o_SubSer")
public class SubService extends BaseDomainEntity {

	/**
	 * The key column is named o_ssId rather than after the field.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "o_ssId")
	private Long subServiceId;

	private String subServiceName;

	@ManyToOne
	private ServiceDirectory serViceDirectory;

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

	public ServiceDirectory getSerViceDirectory() {
		return serViceDirectory;
	}

	public void setSerViceDirectory(ServiceDirectory serViceDirectory) {
		this.serViceDirectory = serViceDirectory;
	}
}
