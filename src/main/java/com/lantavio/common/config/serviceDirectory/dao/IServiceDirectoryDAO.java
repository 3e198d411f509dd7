package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

/**
 * This is the persistence contract for ServiceDirectory. The generic CRUD operations come from
 * IEntityDAO.
 */
public interface IServiceDirectoryDAO extends IEntityDAO<ServiceDirectory> {

	/**
	 * 分页查询(服务目录不需要查询子服务)
     * @param sdQueryDto 查询条件封装DTO
	 * @param start 开始位置
	 * @param limit 几个数据
     * @param sord 排序方式
     * @param sidx 排序字段
	 * @return 分页查询结果
	 */
	public PageDTO findPagerServiceDirectory(ServiceDirectoryQueryDTO sdQueryDto, int start, int limit, String sord, String sidx);

	
	/**
	 * 根据id查询多个实体
	 * @return List<ServiceDirectory>
	 */
	public List<ServiceDirectory> findByIds(Long[] ids);
	
}
