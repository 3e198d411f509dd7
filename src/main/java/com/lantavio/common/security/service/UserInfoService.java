/*
 * Answers three questions about users: which resource numbers a login is granted, who the current
 * Spring Security principal is, and what a stored user looks like as a DTO.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

public class UserInfoService implements IUserInfoService {

	@Autowired
	private IUserDAO userDAO;

	@Override
	@Transactional
	public Long[] findResByLoginName(String loginName, String prefix) {
		List<Long> ids = new ArrayList<Long>();
		User user = userDAO.findUniqueBy("loginName", loginName);
		if (user != null) {
			for (Role role : user.getRoles()) {
				for (Operation res : role.getResources()) {
					// Example: with prefix "Knowledge_Category_", resCode "Knowledge_Category_42"
					// adds 42. An operation reached through two roles is added twice, and a suffix
					// that is not a decimal number makes Long.valueOf throw NumberFormatException.
					if (res.getResCode() != null && res.getResCode().startsWith(prefix)) {
						ids.add(Long.valueOf(res.getResCode().substring(prefix.length())));
					}
				}
			}
		}
		// An unknown login or no matching resource yields an empty array, never null.
		return ids.toArray(new Long[ids.size()]);
	}

	@Override
	public UserDTO getCurrentLoginUser() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// Anonymous and other principal types, such as a plain user name string, also yield null.
		if (auth != null && auth.getPrincipal() instanceof UserDTO) {
			return (UserDTO) auth.getPrincipal();
		}
		return null;
	}

	@Override
	@Transactional
	public UserDTO findUserByName(String loginName) {
		User user = userDAO.findUniqueBy("loginName", loginName);
		if (user == null) {
			return null;
		}
		UserDTO dto = new UserDTO();
		UserDTO.entity2dto(user, dto);
		return dto;
	}
}
