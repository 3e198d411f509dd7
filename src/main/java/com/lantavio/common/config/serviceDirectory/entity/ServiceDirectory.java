/*
 * Maps a service directory to a database table. It has a generated numeric key, a required name
 * and the list of sub-services that point back to it, and the description the services read and
 * write is inherited from the base entity. The class is cached in a non-strict read-write
 * second-level cache, so a cached copy can briefly lag a concurrent update.
 */
package com.lantavio.common.config.serviceDirectory.entity;

import com.lantavio.common.entity.BaseDomainEntity;

import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "o_SerDty")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ServiceDirectory extends BaseDomainEntity {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "o_sdId")
	private Long serviceDirectoryId;

	@Column(nullable = false)
	private String serviceDirectoryName;
	
	/**
	 * SubService holds the foreign key through its serViceDirectory field. Cascade ALL carries
	 * persist, merge and remove, when done on a directory through the entity manager, down to
	 * these children.
	 */
	@OneToMany(mappedBy="serViceDirectory",cascade={CascadeType.ALL})
	private List<SubService> subService;

	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}

	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}

	public String getServiceDirectoryName() {
		return serviceDirectoryName;
	}

	public void setServiceDirectoryName(String serviceDirectoryName) {
		this.serviceDirectoryName = serviceDirectoryName;
	}

	public List<SubService> getSubService() {
		return subService;
	}

	public void setSubService(List<SubService> subService) {
		this.subService = subService;
	}
		

}
