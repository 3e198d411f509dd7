/*
 * Service contract for creating, updating and deleting operations, with the owning function named
 * in the DTO by its resCode.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dto.OperationDTO;

/**
 * 操作(权限资源)服务
 */
public interface IOperationService {

	/**
	 * 保存操作，挂在resCode为functionResCode的功能下
	 */
	void addOperation(OperationDTO dto);

	/**
	 * Loads the operation by the DTO's resNo and overwrites it with the DTO's values and function.
	 */
	void upadteOperation(OperationDTO dto);

	/**
	 * 删除操作，并从拥有它的角色中移除
	 */
	void deleteOperation(Long resNo);
}
