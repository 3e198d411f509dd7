package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.config.customfilter.dto.CustomExpressionDTO;
import com.lantavio.common.config.customfilter.dto.CustomFilterDTO;
import com.lantavio.common.config.customfilter.dto.CustomFilterQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;
import java.util.Map;

/**
 * Service contract for custom filters; the findPageByFilter overload without busiOrgs applies no
 * organization restriction.
 */
public interface IFilterService {
	public PageDTO findPageByFilter(Long filterId, int page,
			int pageSize, String sortName, String sortOrder);
	
	public Map getClassMetaDataByClassName(String className);
	
	public List<CustomFilterDTO> findFiltersByUserName(CustomFilterQueryDTO queryDTO);
	
	public List<CustomExpressionDTO> findExpressionsByFilterId(Long filterId);
	/**
	 * 创建过滤器<br>
	 * @param dto
	 */
	public void Save(CustomFilterDTO dto);
	/**
	 * 更新过滤器<br>
	 * @param dto
	 */
	public void update(CustomFilterDTO dto);
	/**
	 * 删除过滤器<br>
	 * @param idArray
	 */
	public void delete(Long[] idArray);
	
	/**
	 * 根据id获取过滤器及其条件
	 * @param filterId
	 * @return
	 */
	public CustomFilterDTO findById(Long filterId);
	/**
	 * 根据过滤器Id返回对应的表对象分页<br/>
	 * @param filterId
	 * @param busiOrgs
	 * @param page
	 * @param pageSize
	 * @param sortName
	 * @param sordr
	 * @return
	 */
	public PageDTO findPageByFilter(Long filterId, Long[] busiOrgs, int page,
			int pageSize, String sortName, String sordr);
	
	public List<CustomFilterDTO> findMyFilters(CustomFilterQueryDTO queryDTO);
	
	public PageDTO findShareGroups(Long filterId);
}
