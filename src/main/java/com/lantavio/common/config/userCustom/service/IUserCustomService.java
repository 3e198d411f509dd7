/*
 * Service contract for per-user customisation records, exchanged as UserCustomDTO. It offers a
 * list query and a paged query by UserCustomQueryDTO, plus save, edit and delete by an array of
 * ids. Separate setters store the dashboard choice and the dashboard layout.
 */
package com.lantavio.common.config.userCustom.service;

import com.lantavio.common.config.userCustom.dto.UserCustomDTO;
import com.lantavio.common.config.userCustom.dto.UserCustomQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

public interface IUserCustomService {

	public List<UserCustomDTO> findUserCustom(UserCustomQueryDTO querydto);

	public PageDTO findPagerUserCustom(UserCustomQueryDTO querydto);

	public void saveUserCustom(UserCustomDTO userCustomDTO);

	public void editUserCustom(UserCustomDTO userCustomDTO);

	public void deleteUserCustom(Long[] ids);

	public void dashboardCustomSet(UserCustomDTO userCustomDTO);

	// 某一用户或模块的登录名和数据
	public UserCustomDTO findUserCustomByLoginNameAndType(
			UserCustomQueryDTO querydto);

	public void dashboardLayoutSet(UserCustomDTO userCustomDTO);

}
