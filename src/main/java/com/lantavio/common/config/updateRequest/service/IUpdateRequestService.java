/*
 * Service contract for reading and saving the update-request activity setting, which is kept in
 * milliseconds.
 */
package com.lantavio.common.config.updateRequest.service;

import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;

public interface IUpdateRequestService {

	
	//修改数据库中更新请求活跃度配置
	public void merge(UpdateRequestDTO dto);
	
	//获取数据库中更新请求活跃度配置 (ms)
	public UpdateRequestDTO find();
	
}
