/*
 * Struts 2 action that hands sub-service saves, edits and deletes to ISubServiceService. ssDto
 * carries the record to save or edit. Deletes use sdId and ids together. Every method returns
 * SUCCESS unless the service throws.
 */
package com.lantavio.common.config.serviceDirectory.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceDTO;
import com.lantavio.common.config.serviceDirectory.service.ISubServiceService;
import com.lantavio.common.exception.ApplicationException;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 *title:子服务Action
 *
 */
public class SubServiceAction extends ActionSupport{
	
	@Autowired
	private ISubServiceService subServiceService;
	
	/**
	 * 子服务DTO
	 */
	private SubServiceDTO ssDto;	
	
	/**
	 * ids
	 */
	private Long[] ids;
	
	/**
	 * 服务目录id
	 */
	private Long sdId;
	

	public ISubServiceService getSubServiceService() {
		return subServiceService;
	}

	public void setSubServiceService(ISubServiceService subServiceService) {
		this.subServiceService = subServiceService;
	}

	public SubServiceDTO getSsDto() {
		return ssDto;
	}

	public void setSsDto(SubServiceDTO ssDto) {
		this.ssDto = ssDto;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Long getSdId() {
		return sdId;
	}

	public void setSdId(Long sdId) {
		this.sdId = sdId;
	}

	/**
	 * 保存子服务
	 * @return  String
	 */
	public String saveSubService() {
		try {
			subServiceService.saveSubService(ssDto);
			return SUCCESS;
		} catch (Exception ex) {
			// Any exception from saving is rethrown as an ApplicationException, with the original
			// exception kept as the cause.
			throw new ApplicationException(
					"ERROR_DATA_CAN_NOT_DELETE", ex);
		}
	}
	
	
	/**
	 * 更新子服务
	 * @return  String
	 */
	public String editSubService() {
		subServiceService.editSubService(ssDto);
		return SUCCESS;
	}
	
	
	/**
	 * 删除子服务
	 * @return  String
	 */
	public String deleteSubService() {
		// Both the directory id and the sub-service ids are passed, so the service receives the
		// owning directory along with the rows to remove.
		subServiceService.deleteSubService(sdId, ids);
		return SUCCESS;
	}

}
