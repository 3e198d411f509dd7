package com.lantavio.common.config.serviceDirectory.dto;

import java.util.Objects;

/**
 *
 *子服务
 *
 */
public class SubServiceDTO{
	   
	  
    /** 
     * 子服务id 
     */  	
     private Long subServiceId;  
  
    /** 
     * 子服务名称 
     */  	
     private String subServiceName;  
  
    /** 
     * 子服务描述 
     */  	
     private String subServiceDesc;  

    
    /** 
     * 服务目录id 
     */  	
     private Long serviceDirectoryId;

     
     /**
      * This field is left null by the four-argument constructor and is not used in equals.
      */
     private Byte dataFlag;
     
	/**
	 * getSubServiceId  子服务id
	 * @return the subServiceId
	 */
	public Long getSubServiceId() {
		return subServiceId;
	}


	/**
	 * setSubServiceId 子服务id
	 * @param subServiceId the subServiceId to set
	 */
	public void setSubServiceId(Long subServiceId) {
		this.subServiceId = subServiceId;
	}


	/**
	 * getSubServiceName 子服务名称
	 * @return the subServiceName
	 */
	public String getSubServiceName() {
		return subServiceName;
	}


	/**
	 * setSubServiceName 子服务名称
	 * @param subServiceName the subServiceName to set
	 */
	public void setSubServiceName(String subServiceName) {
		this.subServiceName = subServiceName;
	}


	/**
	 * getSubServiceDesc 子服务描述
	 * @return the subServiceDesc
	 */
	public String getSubServiceDesc() {
		return subServiceDesc;
	}


	/**
	 * setSubServiceDesc 子服务描述
	 * @param subServiceDesc the subServiceDesc to set
	 */
	public void setSubServiceDesc(String subServiceDesc) {
		this.subServiceDesc = subServiceDesc;
	}


	/**
	 * getServiceDirectoryId 服务目录id
	 * @return the serviceDirectoryId
	 */
	public Long getServiceDirectoryId() {
		return serviceDirectoryId;
	}


	/**
	 * setServiceDirectoryId 服务目录id
	 * @param serviceDirectoryId the serviceDirectoryId to set
	 */
	public void setServiceDirectoryId(Long serviceDirectoryId) {
		this.serviceDirectoryId = serviceDirectoryId;
	}


	 public Byte getDataFlag() {
			return dataFlag;
		}

		public void setDataFlag(Byte dataFlag) {
			this.dataFlag = dataFlag;
		}

		public SubServiceDTO() {}
		


		 /**
		  * dataFlag is not set here and stays null.
		  */
		 public SubServiceDTO(Long subServiceId , String subServiceName , String subServiceDesc ,Long serviceDirectoryId) {
			 this.subServiceId = subServiceId; 
			 this.subServiceName = subServiceName; 
			 this.subServiceDesc = subServiceDesc; 
			 this.serviceDirectoryId = serviceDirectoryId; 
		}

		 /**
		  * Equality uses description, id and name. serviceDirectoryId and dataFlag are not
		  * compared, so equal sub-services can belong to different directories.
		  */
		 @Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Using getClass excludes subclasses from equality.
			if (getClass() != obj.getClass())
				return false;
			SubServiceDTO other = (SubServiceDTO) obj;
			// Null fields count as equal to null fields, so two all-null DTOs are equal.
			if (subServiceDesc == null) {
				if (other.subServiceDesc != null)
					return false;
			} else if (!subServiceDesc.equals(other.subServiceDesc))
				return false;
			if (subServiceId == null) {
				if (other.subServiceId != null)
					return false;
			} else if (!subServiceId.equals(other.subServiceId))
				return false;
			if (subServiceName == null) {
				if (other.subServiceName != null)
					return false;
			} else if (!subServiceName.equals(other.subServiceName))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			return Objects.hash(subServiceDesc, subServiceId, subServiceName);
		}


		
    
    
     	
}
