/*
 * Implements directory management on top of two DAOs. Entities loaded through the directory DAO
 * are copied field by field into grid or form DTOs, and each interface method runs in a
 * transaction. A directory's sub-services are read through its collection and paged in memory,
 * while new sub-services are written through the sub-service DAO. Export writes a header row and
 * then one row per directory, with its sub-service names joined by commas in a third column.
 * Import reads that same layout back and creates new directories and sub-services from every row.
 */
package com.lantavio.common.config.serviceDirectory.service;

import com.lantavio.common.config.serviceDirectory.dao.IServiceDirectoryDAO;
import com.lantavio.common.config.serviceDirectory.dao.ISubServiceDAO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceQueryDTO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.config.serviceDirectory.entity.SubService;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.csv.CSVReader;
import com.lantavio.common.file.csv.CSVWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ServiceDirectoryService implements IServiceDirectoryService {

	@Autowired
	private IServiceDirectoryDAO serviceDirectoryDAO;
	@Autowired
	private ISubServiceDAO subServiceDAO;

	@Override
	@Transactional
	public PageDTO findPagerServiceDirectory(ServiceDirectoryQueryDTO sdQueryDto, int start, int limit,
			String sord, String sidx) {

		PageDTO pageDto = serviceDirectoryDAO.findPagerServiceDirectory(sdQueryDto, start, limit, sord, sidx);
		// The same PageDTO is returned, with only its data swapped from entities to grid DTOs.
		List<ServiceDirectory> sdList = ((List<ServiceDirectory>) pageDto.getData());
		List<ServiceDirectoryGridDTO> sdDtos = new ArrayList<ServiceDirectoryGridDTO>(sdList.size());
		
		for (ServiceDirectory entity : sdList) {
			ServiceDirectoryGridDTO dto = new ServiceDirectoryGridDTO();
			dto.setServiceDirectoryId(entity.getServiceDirectoryId());
			dto.setServiceDirectoryName(entity.getServiceDirectoryName());
			dto.setServiceDirectoryDesc(entity.getDescription());
			sdDtos.add(dto);
		}
		pageDto.setData(sdDtos);
		
		return pageDto;
	}

	@Override
	@Transactional
	public PageDTO findPageSubService(SubServiceQueryDTO subServiceQueryDto,  int page, int limit) {
		// Without a directory id, the page goes back as constructed, with nothing set on it.
		PageDTO pages = new PageDTO();
		// A missing directory id or unknown directory gives an empty page.
		if (null != subServiceQueryDto && null != subServiceQueryDto.getServiceDirectoryId()){
			ServiceDirectory servieDirectory = serviceDirectoryDAO.findById(subServiceQueryDto.getServiceDirectoryId());
			List<SubService> subServices = servieDirectory != null ? servieDirectory.getSubService() : new ArrayList<SubService>();
			List<SubServiceGridDTO> subServiceGridDto = new ArrayList<SubServiceGridDTO>();
			// Reverses the directory's own collection in place, so rows are listed in the reverse
			// of their stored order.
			Collections.reverse(subServices);

			if(subServices != null && subServices.size() >0) {
				int totalSize = subServices.size();
				// The list is sliced in memory. For page 2 with limit 10 over 15 sub-services,
				// start is 10 and end is 19, clamped to 14, so rows 10 to 14 are shown. Page 3
				// gives start 20, so the loop adds nothing.
				int start = (page-1) * limit;
				int end = (limit * page) -1;
				if (end >= totalSize) {
					end = totalSize - 1;
				}

				for (int i = start; i <= end; i++) {
					SubServiceGridDTO sub = new SubServiceGridDTO();
					sub.setSubServiceId(subServices.get(i).getSubServiceId());
					sub.setSubServiceName(subServices.get(i).getSubServiceName());
					sub.setSubServiceDesc(subServices.get(i).getDescription());
					subServiceGridDto.add(sub);
				}
			}

			pages.setData(subServiceGridDto);
			// The total is the full count of the directory's sub-services, not the number of rows
			// on this page, so the grid can count pages.
			pages.setTotalSize(subServices.size());
		}
				
		return pages;
	}
	
	@Override
	@Transactional
	public void saveServiceDirectory(ServiceDirectoryDTO sdDto) {
		ServiceDirectory servieDirectory = new ServiceDirectory();
		servieDirectory.setServiceDirectoryName(sdDto.getServiceDirectoryName());
		servieDirectory.setDescription(sdDto.getServiceDirectoryDesc());
		serviceDirectoryDAO.save(servieDirectory);
		// The id is read after save, so the caller's DTO gets the key assigned when the entity was
		// stored.
		sdDto.setServiceDirectoryId(servieDirectory.getServiceDirectoryId());
	}

	@Override
	@Transactional
	public void editServiceDirectory(ServiceDirectoryDTO sdDto) {
		ServiceDirectory servieDirectory = serviceDirectoryDAO.findById(sdDto.getServiceDirectoryId());
		servieDirectory.setServiceDirectoryName(sdDto.getServiceDirectoryName());
		servieDirectory.setDescription(sdDto.getServiceDirectoryDesc());
		// Only name and description are taken from the DTO; the loaded entity's sub-service list
		// is left as it is.
		serviceDirectoryDAO.merge(servieDirectory);
	}

	@Override
	@Transactional
	public void deleteServiceDirectory(Long[] ids) {
		serviceDirectoryDAO.deleteByIds(ids);
	}

	@Override
	@Transactional
	public List<ServiceDirectoryGridDTO> findAllServiceDirectory() {
		List<ServiceDirectory> sds = serviceDirectoryDAO.findAll();
		List<ServiceDirectoryGridDTO> sdgDtos = new ArrayList<ServiceDirectoryGridDTO>();
		if (sds != null) {
			for (ServiceDirectory sd : sds) {
				ServiceDirectoryGridDTO sdgDto = new ServiceDirectoryGridDTO();
				sdgDto.setServiceDirectoryId(sd.getServiceDirectoryId());
				sdgDto.setServiceDirectoryName(sd.getServiceDirectoryName());
				sdgDto.setServiceDirectoryDesc(sd.getDescription());
				sdgDtos.add(sdgDto);
			}
		}
		return sdgDtos;
	}
	
	@Override
	@Transactional
	public ServiceDirectoryDTO findServiceDirectoryById(Long no) {
		ServiceDirectory entity = serviceDirectoryDAO.findById(no);
		// An unknown id returns an empty DTO rather than null.
		ServiceDirectoryDTO dto = new ServiceDirectoryDTO();
		if(entity != null){
			ServiceDirectoryDTO.entity2dto(entity, dto);
			dto.setServiceDirectoryDesc(entity.getDescription());
		}
		return dto;
	}
	
	/**
	 * Export CSV files
	 * 	
	 */
	@Override
	@Transactional
	public InputStream exportServiceDirectory(
			ServiceDirectoryQueryDTO serviceDirectoryQueryDto, int start, int limit, String sord, String sidx) {
			
		StringWriter sw =  new StringWriter();
		CSVWriter csvw = new CSVWriter(sw);
		List<String[]> data = new ArrayList<String[]>();
		data.add(new String[]{
				"ServiceDirectoryName",
				"Description",
				"SubService"
		});
		// The caller's limit is replaced by a very large one, so one page holds every matching
		// directory from start onward; sord and sidx still set the order.
		PageDTO pageDto = this.serviceDirectoryDAO.findPagerServiceDirectory(serviceDirectoryQueryDto, start, 100000000, sord, sidx);
		if(pageDto!=null && pageDto.getData()!=null && pageDto.getData().size()>0){
			List<ServiceDirectory> entities = (List<ServiceDirectory>)pageDto.getData();
			for(ServiceDirectory entity: entities){
				// The third column joins the sub-service names; for example, A and B become A,B,
				// which import splits apart again.
				data.add(new String[]{
						entity.getServiceDirectoryName(),
						entity.getDescription(),
						subServiceListConversionString(entity.getSubService())
				});
				
			}
		}
		// The header row is always first in data, so an empty result still gives a file that holds
		// only the header.
		csvw.writeAll(data);
		// UTF-8, as import reads it.
		ByteArrayInputStream stream = new ByteArrayInputStream(sw.getBuffer().toString()
				.getBytes(StandardCharsets.UTF_8));
		return stream;
	}
	
	/**
	 * Appends every name followed by a comma, so A and B give A,B, with a trailing comma. A null
	 * or empty list gives an empty string.
	 */
	public String subServiceListConversionString(List<SubService> subServices){
		StringBuffer subService=new StringBuffer();
		
		if(subServices!=null && subServices.size()>0){
			for(SubService entity : subServices){
				subService.append(entity.getSubServiceName()+",");
			}
		}
		return subService.toString();
	}

	/**
	 * Import CSV files
	 * 
	 */
	@Override
	@Transactional
	public String importServiceDirectory(File importFile) {
		int insert = 0;
		int update = 0;
		int total = 0;
		int failure = 0;
		try {
			Reader rd = new InputStreamReader(new FileInputStream(importFile),
					"UTF-8");
			CSVReader reader = new CSVReader(
					rd);
			String[] line = null;
			try {
				// Every row is imported as a new directory, except the header row that export writes
				// first; a row with fewer than three columns throws.
				while ((line = reader.readNext()) != null) {
					// total only grows after a row is stored, so a header is skipped only before
					// the first data row; a later row with that name is imported as data.
					if (total == 0 && "ServiceDirectoryName".equals(line[0])) {
						continue;
					}
					ServiceDirectory serviceDirectory = new ServiceDirectory();
					serviceDirectory.setServiceDirectoryName(line[0].toString());
					serviceDirectory.setDescription(line[1].toString());
					// merge returns a managed copy, and that copy, not the new object, becomes the
					// parent of the row's sub-services.
					serviceDirectory = serviceDirectoryDAO.merge(serviceDirectory);
					StringConversionSubServiceList(line[2].toString(), serviceDirectory);
					insert++;
					total++;
				}
				return "Total:" + total + ",Insert:" + insert + ",Update:"
						+ update + ",Failure:" + failure;
			} catch (Exception e) {
					throw new ApplicationException( "ERROR_CSV_FILE_NOT_EXISTS\n" + e, e);
			} finally {
				// Closing in finally releases the file whether the loop finishes or throws.
				rd.close();
			}

		} catch (Exception ex) {
			throw new ApplicationException("ERROR_CSV_FILE_IO\n" + ex, ex);
		}
	}
	
	/**
	 * Splits on commas with String.split, which drops trailing empty strings, so the exported A,B,
	 * yields sub-services A and B. A null or empty string adds none, and names are stored
	 * untrimmed.
	 */
	public void StringConversionSubServiceList(String subServiceStr, ServiceDirectory serviceDirectory){
		if(subServiceStr!=null && !subServiceStr.equals("")){
			String[] subServiceArray = subServiceStr.split(",");
			if(subServiceArray!=null && subServiceArray.length>0){
				for(String subServiceName: subServiceArray){
					SubService subService = new SubService();
					subService.setSerViceDirectory(serviceDirectory);
					subService.setSubServiceName(subServiceName);
					subServiceDAO.save(subService);
				}
			}
		}
	}

}
