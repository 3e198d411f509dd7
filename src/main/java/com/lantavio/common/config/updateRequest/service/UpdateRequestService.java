/*
 * Transactional service that saves and loads the update-request activity setting through the DAO.
 * It converts between DTO and entity with the static helpers of UpdateRequestDTO. merge overwrites
 * the row named by the DTO id, or creates a new one when no id is given. find returns the first
 * stored row as a DTO, or null when there are no rows.
 */
package com.lantavio.common.config.updateRequest.service;

import com.lantavio.common.config.updateRequest.dao.IUpdateRequestDAO;
import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;
import com.lantavio.common.config.updateRequest.entity.UpdateRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class UpdateRequestService implements IUpdateRequestService {

	@Autowired
	private IUpdateRequestDAO updateRequestDAO;
	
	
	@Override
	@Transactional
	public void merge(UpdateRequestDTO dto) {
		UpdateRequest entity = null;
		// An id selects the stored row to overwrite. Without an id a fresh entity is merged, so
		// each save without an id adds another row.
		if(dto.getId()!=null){
			entity = updateRequestDAO.findById(dto.getId());
		}else{
			entity = new UpdateRequest();
		}
		UpdateRequestDTO.dto2entity(dto, entity);
		updateRequestDAO.merge(entity);
	}

	@Override
	@Transactional
	public UpdateRequestDTO find() {
		List<UpdateRequest> entitys = updateRequestDAO.findAll();
		if(entitys!=null && entitys.size()>0){
			UpdateRequestDTO dto = new UpdateRequestDTO();
			// Only the first row from findAll is used, and any further rows are ignored.
			UpdateRequestDTO.entity2dto(entitys.get(0), dto);
			return dto;
		}else{
			return null;
		}
	}

}
