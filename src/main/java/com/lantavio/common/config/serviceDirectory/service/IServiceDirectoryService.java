/*
 * Declares the service-directory operations offered to callers: paged and full listing, lookup by
 * id, create, edit and bulk delete. It also covers a paged view of one directory's sub-services,
 * and CSV export and import of directories together with their sub-service names.
 */
package com.lantavio.common.config.serviceDirectory.service;

import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface IServiceDirectoryService {

	public PageDTO findPagerServiceDirectory(ServiceDirectoryQueryDTO sdQueryDto, int start, int limit, String sord, String sidx);
	
	/**
	 * page counts from 1, so page 1 with limit 10 covers the first ten sub-services.
	 */
	public PageDTO findPageSubService(SubServiceQueryDTO subServiceQueryDto, int page, int limit);
	
	public void saveServiceDirectory(ServiceDirectoryDTO sdDto);
	
	public void editServiceDirectory(ServiceDirectoryDTO sdDto);
	
	public void deleteServiceDirectory(Long[] ids);
	
	public List<ServiceDirectoryGridDTO> findAllServiceDirectory();
	
	public ServiceDirectoryDTO findServiceDirectoryById(Long no);

	InputStream exportServiceDirectory(ServiceDirectoryQueryDTO serviceDirectoryQueryDto, int start, int limit, String sord, String sidx);

	/**
	 * Returns a summary of the import such as Total:3,Insert:3,Update:0,Failure:0.
	 */
	String importServiceDirectory(File importFile);
}
