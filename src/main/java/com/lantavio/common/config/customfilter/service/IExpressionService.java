package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.config.customfilter.dto.CustomExpressionDTO;

/**
 * Create, update and delete operations for single filter conditions.
 */
public interface IExpressionService {
	/**
	 * 创建过滤条件<br>
	 * @param dto
	 */
	public void Save(CustomExpressionDTO dto);
	/**
	 * 更新过滤条件<br>
	 * @param dto
	 */
	public void update(CustomExpressionDTO dto);
	/**
	 * 删除过滤条件<br>
	 * @param idArray
	 */
	public void delete(Long[] idArray);
}
