/*
 * Defines the category-tree service: creating, editing, moving, deep-copying and removing
 * categories, reading them as flat lists, DTOs or tree-view DTOs filtered by the caller's viewable
 * Knowledge categories, exporting and importing them as CSV, and creating the per-category
 * permission operations that Knowledge categories need.
 */
package com.lantavio.common.config.category.service;

import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.dto.EventCategoryDTO;
import com.lantavio.common.config.category.entity.EventCategory;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface IEventCategoryService {
	void saveEventCategory(EventCategoryDTO ecDTO);

	List<CategoryTreeViewDTO> findEventCategorys(String categoryName,String flag);
	
	CategoryTreeViewDTO findEventCategoryTree(String categoryName ,String flag);

	EventCategoryDTO findEventCategoryById(long eventId);

	void mergeEventCategory(EventCategoryDTO ecDTO);

	void updateEventCategory(EventCategoryDTO ec);

	void removeEventCategory(Long treeId);

	void changeParent(EventCategoryDTO ec);

	EventCategoryDTO copyCategory(EventCategoryDTO ec);

	List<EventCategory> findEventCategory(String categoryName);

	InputStream exportEventCategory(String categoryName);

	String importEventCategory(File importFile);

	void syncKnowledgeCategorys();

	List<EventCategoryDTO> findSubCategorys(Long eventId);
}
