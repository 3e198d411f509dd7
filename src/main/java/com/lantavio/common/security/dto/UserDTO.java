/*
 * Flattened view of a User that entity2dto fills with loginName and fullName, and that also serves
 * as the Spring Security principal. getCurrentLoginUser returns it only when the authentication
 * holds an instance of this class.
 */
package com.lantavio.common.security.dto;

import com.lantavio.common.dto.BaseDTO;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 用户DTO，登录后作为Spring Security的principal
 */
public class UserDTO extends BaseDTO implements UserDetails {

	private String loginName;

	private String fullName;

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

	@Override
	public String getUsername() {
		return loginName;
	}

	@Override
	public String getPassword() {
		return null;
	}

	/**
	 * The principal grants no authorities of its own, and every status check below returns true,
	 * so Spring Security never rejects the account as expired, locked or disabled.
	 */
	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return Collections.emptyList();
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
