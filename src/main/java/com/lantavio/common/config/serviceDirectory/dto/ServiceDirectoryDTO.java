/*
 * Carries one service directory between layers: its id, name, description, SubService entities and
 * dataFlag. equals and hashCode use only the id and the name. Two DTOs with the same id and name
 * are therefore equal even if their descriptions or sub-service lists differ. The four-argument
 * constructor leaves dataFlag unset.
 */
package com.lantavio.common.config.serviceDirectory.dto;

import com.lantavio.common.config.serviceDirectory.entity.SubService;
import com.lantavio.common.dto.BaseDTO;

import java.util.List;
import java.util.Objects;

/**
 * 服务目录
 *
 */
public class ServiceDirectoryDTO extends BaseDTO {   
	  
	  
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
     * 子服务
     */  	
     private List<SubService> subService;

     
     /**
      * No constructor sets this, so it is null until setDataFlag is called.
      */
     private Byte dataFlag;
     
	/**
	 * getServiceDirectoryId 服务目录id
	 * 
	 * @return the serviceDirectoryId
	 */
	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}

	/**
	 * setServiceDirectoryId 服务目录id
	 * 
	 * @param serviceDirectoryId
	 *            the serviceDirectoryId to set
	 */
	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}

	/**
	 * getServiceDirectoryName 服务目录名称
	 * 
	 * @return the serviceDirectoryName
	 */
	public String getServiceDirectoryName() {
		return serviceDirectoryName;
	}

	/**
	 * setServiceDirectoryName 服务目录名称
	 * 
	 * @param serviceDirectoryName
	 *            the serviceDirectoryName to set
	 */
	public void setServiceDirectoryName(String serviceDirectoryName) {
		this.serviceDirectoryName = serviceDirectoryName;
	}

	/**
	 * getServiceDirectoryDesc 服务目录描述
	 * 
	 * @return the serviceDirectoryDesc
	 */
	public String getServiceDirectoryDesc() {
		return serviceDirectoryDesc;
	}

	/**
	 * setServiceDirectoryDesc 服务目录描述
	 * 
	 * @param serviceDirectoryDesc
	 *            the serviceDirectoryDesc to set
	 */
	public void setServiceDirectoryDesc(String serviceDirectoryDesc) {
		this.serviceDirectoryDesc = serviceDirectoryDesc;
	}

	/**
	 * getSubService 子服务
	 * 
	 * @return the subService
	 */
	public List<SubService> getSubService() {
		return subService;
	}

	/**
	 * setSubService 子服务
	 * 
	 * @param subService
	 *            the subService to set
	 */
	public void setSubService(List<SubService> subService) {
		this.subService = subService;
	}
	
    public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}

	/**
	 * Leaves every field null so that they can be filled through the setters.
	 */
	public ServiceDirectoryDTO() {}
	

	 /**
	  * Stores the given list reference as is, and dataFlag stays null.
	  */
	 public ServiceDirectoryDTO(Long serviceDirectoryId , String serviceDirectoryName , String serviceDirectoryDesc ,List<SubService> subService) {
		 this.serviceDirectoryId = serviceDirectoryId; 
		 this.serviceDirectoryName = serviceDirectoryName; 
		 this.serviceDirectoryDesc = serviceDirectoryDesc; 
		 this.subService = subService; 
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an instance of a subclass never equals a
		// plain ServiceDirectoryDTO.
		if (getClass() != obj.getClass())
			return false;
		ServiceDirectoryDTO other = (ServiceDirectoryDTO) obj;
		// Null-safe comparison: two null ids count as equal, while a null id and id 5 do not.
		if (serviceDirectoryId == null) {
			if (other.serviceDirectoryId != null)
				return false;
		} else if (!serviceDirectoryId.equals(other.serviceDirectoryId))
			return false;
		// The name is compared last and in the same way. Ids 5 and 5 with names "A" and "B" are
		// not equal.
		if (serviceDirectoryName == null) {
			if (other.serviceDirectoryName != null)
				return false;
		} else if (!serviceDirectoryName.equals(other.serviceDirectoryName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, which keeps hash-based collections
		// consistent. Objects.hash accepts null fields.
		return Objects.hash(serviceDirectoryId, serviceDirectoryName);
	}

}
