/*
 * Generic contract for entity DAOs keyed by Long ids; BaseDAOImplHibernate implements it through
 * Hibernate for any entity type.
 */
package com.lantavio.common.dao;

import java.util.List;

/**
 * 通用实体DAO接口
 */
public interface IEntityDAO<T> {

	T findById(Long id);

	List<T> findAll();

	void save(T entity);

	T merge(T entity);

	void delete(T entity);

	/**
	 * 按id逐个删除，级联随实体生效
	 */
	void deleteByIds(Long[] ids);

	/**
	 * 按属性值查找，找不到时为null
	 */
	T findUniqueBy(String property, Object value);
}
