/*
 * Flat form of one EventCategory node for forms and lists. Where the entity holds a parentEvent
 * object, this class holds the parent's id and name as plain values, and it carries no child list.
 */
package com.lantavio.common.config.category.dto;

import com.lantavio.common.dto.BaseDTO;

/**
 * 分类DTO
 */
public class EventCategoryDTO extends BaseDTO {

	private Long eventId;

	private String eventName;

	private String eventDescription;

	/**
	 * Plain parent key; nothing here keeps it in step with parentEventName, so both are set
	 * separately.
	 */
	private Long parentEventId;

	private String parentEventName;

	/**
	 * Same categoryRoot value that EventCategoryDAO filters and looks up by.
	 */
	private String categoryRoot;

	private String categoryCodeRule;

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public Long getParentEventId() {
		return parentEventId;
	}

	public void setParentEventId(Long parentEventId) {
		this.parentEventId = parentEventId;
	}

	public String getParentEventName() {
		return parentEventName;
	}

	public void setParentEventName(String parentEventName) {
		this.parentEventName = parentEventName;
	}

	public String getCategoryRoot() {
		return categoryRoot;
	}

	public void setCategoryRoot(String categoryRoot) {
		this.categoryRoot = categoryRoot;
	}

	public String getCategoryCodeRule() {
		return categoryCodeRule;
	}

	public void setCategoryCodeRule(String categoryCodeRule) {
		this.categoryCodeRule = categoryCodeRule;
	}
}
