/*
 * Data-access contract for UserCustom entities. It extends IEntityDAO with two queries driven by
 * the same UserCustomQueryDTO: one returns the matching list, the other a PageDTO page.
 */
package com.lantavio.common.config.userCustom.dao;

import com.lantavio.common.config.userCustom.dto.UserCustomQueryDTO;
import com.lantavio.common.config.userCustom.entity.UserCustom;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

public interface IUserCustomDAO extends IEntityDAO<UserCustom> {

	public List<UserCustom> findUserCustom(UserCustomQueryDTO querydto);
	
	public PageDTO findPagerUserCustom(UserCustomQueryDTO querydto);
	

}
