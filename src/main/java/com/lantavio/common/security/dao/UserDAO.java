/*
 * Hibernate DAO for User entities that adds one static value shared across all instances.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.User;

public class UserDAO extends BaseDAOImplHibernate<User> implements IUserDAO {

	/**
	 * 注册文件允许的用户数，由RegisterService设置
	 */
	public static Integer licenseNumber;

}
