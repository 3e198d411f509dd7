package com.lantavio.common.security.service;

import com.lantavio.common.security.dto.UserDTO;

/**
 * 用户信息服务
 */
public interface IUserInfoService {

	/**
	 * 用户角色所拥有的、resCode以prefix开头的资源，返回prefix之后的编号
	 */
	Long[] findResByLoginName(String loginName, String prefix);

	/**
	 * 当前登录用户(Spring Security上下文中的principal)，未登录时为null
	 */
	UserDTO getCurrentLoginUser();

	/**
	 * 按登录名查找用户，找不到时为null
	 */
	UserDTO findUserByName(String loginName);
}
