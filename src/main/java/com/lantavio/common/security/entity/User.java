/*
 * JPA entity for a login account, found by its unique loginName and linked to roles, through which
 * it reaches operations.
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
 * 用户
 */
@Entity
@Table(name = "T_User")
public class User {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long userId;

	/**
	 * The unique constraint lets findUniqueBy("loginName", ...) serve as an exact lookup.
	 */
	@Column(nullable = false, unique = true)
	private String loginName;

	private String fullName;

	/**
	 * A plain number column, not an association.
	 */
	private Long companyNo;

	/**
	 * Many-to-many associations load lazily by default, so walking roles and their resources needs
	 * an open session, which the transactional methods of UserInfoService provide.
	 */
	@ManyToMany
	private Set<Role> roles = new HashSet<Role>();

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Long getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
