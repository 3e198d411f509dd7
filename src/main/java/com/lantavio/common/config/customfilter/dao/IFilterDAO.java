package com.lantavio.common.config.customfilter.dao;

import com.lantavio.common.config.customfilter.entity.CustomFilter;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;

/**
 * DAO for custom filters: lookups by user and category, paged queries built from a filter's
 * expressions, and class metadata for building conditions.
 */
public interface IFilterDAO extends IEntityDAO<CustomFilter> {
	/**
	 * 获取自己与分享给自己的自定义过滤器<br/>
	 * @param loginName
	 * @param filterCategory
	 * @return
	 */
	public List<CustomFilter> findFiltersByUser(String loginName, String filterCategory);
	
	/**
	 * 分页查询<br/>
	 * @param filter
	 * @param page
	 * @param pageSize
	 * @param sortName
	 * @param sortOrder
	 * @return
	 */
	public PageDTO findPageByCustomFilter(CustomFilter filter, int page,
			int pageSize, String sortName, String sortOrder);
	
	/**
	 * 分页查询<br/>
	 * @param filter
	 * @param busiOrgs
	 * @param page
	 * @param pageSize
	 * @param sortName
	 * @param sortOrder
	 * @return
	 */
	public PageDTO findPageByCustomFilter(CustomFilter filter,
			Long[] busiOrgs, int page, int pageSize, String sortName,
			String sortOrder);
	
	/**
	 * 使用用户和filterCategory获取filter
	 * @param loginName
	 * @param filterCategory
	 * @return
	 */
	public List<CustomFilter> findMyFilters(String loginName, String filterCategory);
	
	/**
	 * 利用className获取class对象及所有的成员<br/>
	 * @param className
	 * @return
	 */
	public Map getClassMetaDataByClassName(String className);
	
	/**
	 * 将条件设置到DetachedCriteria中去<br/>
	 * @param filter
	 * @param paramMap
	 * @param criteria
	 * @return 返回所有的sql语句
	 */
	public List<String> setFilterDetachedCriteria(CustomFilter filter,Map<Long,String> paramMap,DetachedCriteria criteria);
}
