/*
 * Struts 2 action for the service-directory screen. Each action method passes the action's fields
 * to IServiceDirectoryService, stores what comes back in another field, and returns a result name.
 * The getters and setters are how values enter and leave the action. Paging state starts at page 1
 * with 10 rows. Export leaves an InputStream in exportStream, and import leaves the service's
 * result text in effect.
 */
package com.lantavio.common.config.serviceDirectory.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceQueryDTO;
import com.lantavio.common.config.serviceDirectory.service.IServiceDirectoryService;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 *title:服务目录Action
 *
 */
public class ServiceDirectoryAction extends ActionSupport{

	@Autowired
	private IServiceDirectoryService serviceDirectoryService;
	
	/**
	 * 服务目录Dto
	 */
	private ServiceDirectoryDTO sdDto;
	
	/**
	 * 服务目录批量查询条件
	 */
	private ServiceDirectoryQueryDTO sdqDto;
	
	
	/**
	 * 子服务查询条件封装DTO
	 */
	private SubServiceQueryDTO ssqDto;
	
	/**
	 * ids
	 */
	private Long[] ids;
	
	/**
	 * 分页结果集
	 */
	private PageDTO pages;
	
	/**
	 * 第几页
	 */
	private int page = 1;
	
	/**
	 * 几个数据
	 */
	private int rows = 10;
	/**
	 * 服务目录列表
	 */
	private List<ServiceDirectoryGridDTO> sdgDto;
	
	/**
	 * 排序的字段
	 */
	private String sidx;
	
	/**
	 * 排序的方式
	 */
	private String sord;
	
	/**
	 * 导出流
	 */
	private InputStream exportStream;
	
	/**
	 * 导入数据库的效果
	 */
	private String effect = "";
	
	/**
	 * 导入文件
	 */
	private File importFile;

	public ServiceDirectoryDTO getSdDto() {
		return sdDto;
	}

	public void setSdDto(ServiceDirectoryDTO sdDto) {
		this.sdDto = sdDto;
	}

	public SubServiceQueryDTO getSsqDto() {
		return ssqDto;
	}

	public void setSsqDto(SubServiceQueryDTO ssqDto) {
		this.ssqDto = ssqDto;
	}

	public ServiceDirectoryQueryDTO getSdqDto() {
		return sdqDto;
	}

	public void setSdqDto(ServiceDirectoryQueryDTO sdqDto) {
		this.sdqDto = sdqDto;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public PageDTO getPages() {
		return pages;
	}

	public void setPages(PageDTO pages) {
		this.pages = pages;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public List<ServiceDirectoryGridDTO> getSdgDto() {
		return sdgDto;
	}

	public void setSdgDto(List<ServiceDirectoryGridDTO> sdgDto) {
		this.sdgDto = sdgDto;
	}

	public String getSidx() {
		return sidx;
	}

	public void setSidx(String sidx) {
		this.sidx = sidx;
	}

	public String getSord() {
		return sord;
	}

	public void setSord(String sord) {
		this.sord = sord;
	}

	public InputStream getExportStream() {
		return exportStream;
	}

	public void setExportStream(InputStream exportStream) {
		this.exportStream = exportStream;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public File getImportFile() {
		return importFile;
	}

	public void setImportFile(File importFile) {
		this.importFile = importFile;
	}



	/**
	 * 分页查询服务目录
	 * @return  String
	 */
	public String findPagerServiceDirectory() {
		// This turns the 1-based page number into a 0-based row offset. For example, page 3 with
		// rows 10 gives start 20, and page 1 gives start 0.
		int start = (page - 1) * rows;
		// The sort direction goes before the sort field here, matching the service signature.
		// Swapping them would sort on the direction text.
		this.pages = serviceDirectoryService.findPagerServiceDirectory(sdqDto, start, rows, sord, sidx);
		// Page and rows are written onto the result after the call because the call replaces
		// pages. This lets the grid echo the current page and page size.
		this.pages.setPage(page);
		this.pages.setRows(rows);
		return SUCCESS;
	}
	
	
	/**
	 * 保存服务目录
	 * @return  String
	 */
	public String saveServiceDirectory() {
		serviceDirectoryService.saveServiceDirectory(sdDto);
		return SUCCESS;
	}
	
	/**
	 * 更新服务目录
	 * @return  String
	 */
	public String editServiceDirectory() {
			serviceDirectoryService.editServiceDirectory(sdDto);
			return SUCCESS;
	}
	
	/**
	 * 删除服务目录
	 * @return  String
	 */
	public String deleteServiceDirectory() {
		try {
			serviceDirectoryService.deleteServiceDirectory(ids);
			return SUCCESS;
		} catch (Exception ex) {
			// Any exception from the delete is rethrown as an ApplicationException with the
			// message key "ERROR_DATA_CAN_NOT_DELETE", and the original exception is kept as the
			// cause.
			throw new ApplicationException(
					"ERROR_DATA_CAN_NOT_DELETE", ex);
		}
	}
	
	
	/**
	 * 分页查询子服务
	 * @return  String
	 */
	public String findPageSubService() {
		// Unlike the directory query, this passes the page number itself rather than a row offset.
		// Page 3 is sent as 3, not 20.
		this.pages = serviceDirectoryService.findPageSubService(ssqDto, page, rows);
		this.pages.setPage(page);
		this.pages.setRows(rows);
		return SUCCESS;
	}
	
	
	/**
	 * 查询全部服务目录
	 * @return  String
	 */
	public String findAllServiceDirectory() {
		this.sdgDto = serviceDirectoryService.findAllServiceDirectory();
		// This returns "sdgDto" instead of SUCCESS, so a separate result mapping handles the full
		// list.
		return "sdgDto";
	}
	
	/**
	 * 导出配置信息
	 * @return  String
	 */
	public String exportServiceDirectory() {
		// The export uses the same filter and sort as the paged query. It ignores page and rows
		// and asks for offset 0 with limit 10000.
		exportStream = serviceDirectoryService.exportServiceDirectory(sdqDto, 0, 10000, sord, sidx);
		return "exportFileSuccessful";
	}
	

	/**
	 * 导入配置信息
	 * @return  String
	 */
	public String importServiceDirectoryData() {
		// importFile must already be set. effect stays "" until an import stores the service's
		// result text.
		effect = serviceDirectoryService.importServiceDirectory(importFile);
		return "importEffect";
	}

}
