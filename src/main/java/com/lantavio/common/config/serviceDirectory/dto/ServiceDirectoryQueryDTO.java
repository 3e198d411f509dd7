package com.lantavio.common.config.serviceDirectory.dto;

/**
 *title:服务目录查询条件封装DTO
 *
 */
public class ServiceDirectoryQueryDTO{

	
    /** 
     * 服务目录id 
     */  	
     private Long serviceDirectoryId;  
  
    /** 
     * 服务目录名称 
     */  	
     private String serviceDirectoryName;  
  
    /** 
     * 服务目录描述 
     */  	
     private String serviceDirectoryDesc;


	/**
	 * getServiceDirectoryId  服务目录id
	 * @return the serviceDirectoryId
	 */
	public Long getServiceDirectoryId() {
		// This id is not read by the directory paging DAO, which filters only by name and
		// description.
		return serviceDirectoryId;
	}

	/**
	 * setServiceDirectoryId  服务目录id
	 * @param serviceDirectoryId the serviceDirectoryId to set
	 */
	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}

	/**
	 * getServiceDirectoryName  服务目录名称
	 * @return the serviceDirectoryName
	 */
	public String getServiceDirectoryName() {
		// A blank name is ignored by the paging query; otherwise it matches anywhere in the name.
		return serviceDirectoryName;
	}

	/**
	 * setServiceDirectoryName  服务目录名称
	 * @param serviceDirectoryName the serviceDirectoryName to set
	 */
	public void setServiceDirectoryName(String serviceDirectoryName) {
		this.serviceDirectoryName = serviceDirectoryName;
	}

	/**
	 * getServiceDirectoryDesc  服务目录描述
	 * @return the serviceDirectoryDesc
	 */
	public String getServiceDirectoryDesc() {
		// The paging query matches this against the entity's "description" property.
		return serviceDirectoryDesc;
	}

	/**
	 * setServiceDirectoryDesc  服务目录描述
	 * @param serviceDirectoryDesc the serviceDirectoryDesc to set
	 */
	public void setServiceDirectoryDesc(String serviceDirectoryDesc) {
		this.serviceDirectoryDesc = serviceDirectoryDesc;
	}
     	
}
