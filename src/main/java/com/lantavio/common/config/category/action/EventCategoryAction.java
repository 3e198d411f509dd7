/*
 * Struts2 action that exposes event-category tree operations. Request parameters bind through the
 * setters into types and eventCategoryDto. Each action method hands these to the injected service
 * and returns SUCCESS. The view reads results back through the getters.
 */
package com.lantavio.common.config.category.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.dto.EventCategoryDTO;
import com.lantavio.common.config.category.service.IEventCategoryService;

import org.springframework.beans.factory.annotation.Autowired;

public class EventCategoryAction extends ActionSupport{

	/***
	 * 实例创建
	 */
	public EventCategoryAction(){
		
	}

	private EventCategoryDTO eventCategoryDto;
	
	private CategoryTreeViewDTO categoryTreeViewDto;
	
	/**
	 * Spring fills this in; every action method dereferences it, so it must be injected before any
	 * is called.
	 */
	@Autowired
	private IEventCategoryService categoryService;
	
	/**
	 * Passed as the first argument to findEventCategorys when loading the tree.
	 */
	private String types;
	
	

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public EventCategoryDTO getEventCategoryDto() {
		return eventCategoryDto;
	}

	public void setEventCategoryDto(EventCategoryDTO eventCategoryDto) {
		this.eventCategoryDto = eventCategoryDto;
	}

	public CategoryTreeViewDTO getCategoryTreeViewDto() {
		return categoryTreeViewDto;
	}

	public void setCategoryTreeViewDto(CategoryTreeViewDTO categoryTreeViewDto) {
		this.categoryTreeViewDto = categoryTreeViewDto;
	}

	/***
	 * 查找分类树
	 * @return
	 */
    public String getCategoryTree() {
    	// The service is queried twice, both times with a null second argument. Only the first
    	// element is kept; on an empty list categoryTreeViewDto keeps whatever value it already
    	// had.
    	if(categoryService.findEventCategorys(this.types, null).size()>0){
    		this.categoryTreeViewDto = categoryService.findEventCategorys(this.types, null).get(0);
    	}
        return SUCCESS;
    }
    
    /***
     * 保存树分类
     * @return
     */
    public String save() { 
    	categoryService.saveEventCategory(this.eventCategoryDto);
    	return SUCCESS;
    }
    
    /***
     * 更新树分类
     * @return
     */
    public String update() { 
    	categoryService.updateEventCategory(this.eventCategoryDto);
    	return SUCCESS;
    }
    
    /***
     * 删除树分类
     * @return
     */
    public String remove() { 
    	// Only eventId is read, so eventCategoryDto must be bound or this throws
    	// NullPointerException.
    	categoryService.removeEventCategory(this.eventCategoryDto.getEventId());
    	return SUCCESS;
    }
    
    /***
     * 修改父节点
     * @return
     */
    public String changeParents() { 
    	categoryService.changeParent(this.eventCategoryDto);
    	return SUCCESS;
    }
    
    
    /***
     * 克隆树分类
     * @return
     */
    public String copyCategory() { 
    	// Replaces the bound DTO with the service's returned copy, so the result exposes the new
    	// category.
    	this.eventCategoryDto = categoryService.copyCategory(this.eventCategoryDto);
    	return SUCCESS;
    }
}
