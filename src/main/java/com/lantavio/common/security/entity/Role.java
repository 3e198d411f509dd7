/*
 * JPA entity for a role, identified by a generated roleId and a unique roleCode, holding the set
 * of operations it grants.
 */
package com.lantavio.common.security.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * 角色及其拥有的权限资源
 */
@Entity
@Table(name = "T_Role")
public class Role {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long roleId;

	@Column(nullable = false, unique = true)
	private String roleCode;

	/**
	 * The role owns this join table. Operation does not override equals, so removing from this set
	 * matches by instance, which Hibernate keeps unique per row within one session.
	 */
	@ManyToMany
	private Set<Operation> resources = new HashSet<Operation>();

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public Set<Operation> getResources() {
		return resources;
	}

	public void setResources(Set<Operation> resources) {
		this.resources = resources;
	}
}
