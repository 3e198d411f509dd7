/*
 * Extends the generic entity DAO for EventCategory with three extra lookups: a list of nodes
 * selected by a root string, one node selected by name, and one selected by id.
 */
package com.lantavio.common.config.category.dao;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.dao.IEntityDAO;

import java.util.List;

/**
 * Data access interface for domain model class EventCategory
 * 
 * @see com.lantavio.common.config.category.entity.EventCategory
 */
public interface IEventCategoryDAO extends IEntityDAO<EventCategory>{

	public List<EventCategory> findTreeViews(String categoryRoot);

	EventCategory findEventCategoryTree(String categoryName);

	EventCategory findAllChildren(Long eventId);

}
