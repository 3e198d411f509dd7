/*
 * Declares create, edit, delete and lookup of single sub-services; delete also takes the owning
 * directory's id.
 */
package com.lantavio.common.config.serviceDirectory.service;

import com.lantavio.common.config.serviceDirectory.dto.SubServiceDTO;

public interface ISubServiceService {
	
	public void saveSubService(SubServiceDTO subServiceDTO);
	
	public void editSubService(SubServiceDTO subServiceDTO);
	
	public void deleteSubService(Long sdId, Long[] ids);
	
	public SubServiceDTO findSubServiceById(Long id);

}
