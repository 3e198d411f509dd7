/*
 * Flat holder for a directory's id, name and description, with no sub-services or dataFlag.
 * ServiceDirectoryAction.findAllServiceDirectory exposes a list of these. It does not override
 * equals or hashCode, so instances compare by identity.
 */
package com.lantavio.common.config.serviceDirectory.dto;

/**
 *title:服务目录名字封装DTO
 */

public class ServiceDirectoryGridDTO{
	   
	  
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
	
     
     		
	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}
	
	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}
	
	public String getServiceDirectoryName() {
		return serviceDirectoryName;
	}
	
	public void setServiceDirectoryName(String serviceDirectoryName) {
		this.serviceDirectoryName = serviceDirectoryName;
	}

	public String getServiceDirectoryDesc() {
		return serviceDirectoryDesc;
	}

	public void setServiceDirectoryDesc(String serviceDirectoryDesc) {
		this.serviceDirectoryDesc = serviceDirectoryDesc;
	}
		    
     	

}
