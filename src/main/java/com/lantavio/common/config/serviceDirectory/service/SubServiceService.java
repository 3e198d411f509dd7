/*
 * Manages single sub-services. It creates them linked to a directory looked up by id, edits their
 * name and description, and reads one into a DTO. Deletion first removes the sub-services from
 * their directory's collection and merges the directory, then deletes the rows by id through the
 * DAO.
 */
package com.lantavio.common.config.serviceDirectory.service;

import com.lantavio.common.config.serviceDirectory.dao.IServiceDirectoryDAO;
import com.lantavio.common.config.serviceDirectory.dao.ISubServiceDAO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceDTO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.config.serviceDirectory.entity.SubService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class SubServiceService implements ISubServiceService {
	
	@Autowired
	private ISubServiceDAO subServiceDAO;
	@Autowired
	private IServiceDirectoryDAO serviceDirectoryDAO;
	
	@Override
	@Transactional
	public void saveSubService(SubServiceDTO subServiceDTO) {
		SubService subService = new SubService();
		subService.setSubServiceName(subServiceDTO.getSubServiceName());
		subService.setDescription(subServiceDTO.getSubServiceDesc());
		// Without a directory id, the sub-service is saved with no parent directory.
		if(subServiceDTO.getServiceDirectoryId()!=null){
			ServiceDirectory serviceDirectory = serviceDirectoryDAO.findById(subServiceDTO.getServiceDirectoryId());
			subService.setSerViceDirectory(serviceDirectory);
		}
		subServiceDAO.save(subService);
		// The key is read after save and copied back into the caller's DTO.
		subServiceDTO.setSubServiceId(subService.getSubServiceId());
	}

	@Override
	@Transactional
	public void editSubService(SubServiceDTO subServiceDTO) {
		SubService subService = subServiceDAO.findById(subServiceDTO.getSubServiceId());
		// Only name and description change; the parent directory link is kept.
		subService.setSubServiceName(subServiceDTO.getSubServiceName());
		subService.setDescription(subServiceDTO.getSubServiceDesc());
		subServiceDAO.merge(subService);
	}

	@Override
	@Transactional
	public void deleteSubService(Long sdId, Long[] ids) {
		ServiceDirectory sds = serviceDirectoryDAO.findById(sdId);
		if(sds!=null && sds.getSubService()!=null){
			for (Long id : ids) {
				SubService subService = subServiceDAO.findById(id);
				// Each listed sub-service found in this directory's collection is removed from it,
				// so the merged directory no longer holds it.
				if(sds.getSubService().contains(subService)){
					sds.getSubService().remove(subService);
				}
			}
		}
		serviceDirectoryDAO.merge(sds);
		// Every id is passed to the delete, including ids that were not in this directory's
		// collection.
		subServiceDAO.deleteByIds(ids);
	}

	@Override
	@Transactional
	public SubServiceDTO findSubServiceById(Long id) {
		SubServiceDTO subServiceDTO = new SubServiceDTO();
		SubService entity = subServiceDAO.findById(id);
		subServiceDTO.setSubServiceId(entity.getSubServiceId());
		subServiceDTO.setSubServiceName(entity.getSubServiceName());
		subServiceDTO.setSubServiceDesc(entity.getDescription());
		// dataFlag is copied as well, alongside the name and description.
		subServiceDTO.setDataFlag(entity.getDataFlag());
		return subServiceDTO;
	}

}
