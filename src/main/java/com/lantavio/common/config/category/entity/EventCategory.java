/*
 * JPA entity for table T_EventCategory: each row is a node linked to its parent through
 * parentEvent, with its children reachable as parentChildren. The categoryRoot value is what
 * EventCategoryDAO queries on to find tree roots, and findAllChildren walks parentChildren to load
 * a subtree.
 */
package com.lantavio.common.config.category.entity;

import com.lantavio.common.entity.BaseDomainEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 分类树节点；根节点带categoryRoot，删除节点时连同子树删除
 */
@Entity
@Table(name = "T_EventCategory")
public class EventCategory extends BaseDomainEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long eventId;

	private String eventName;

	private String eventDescription;

	private String categoryRoot;

	private String categoryCodeRule;

	/**
	 * Owning side of the link: the parent's key is written from this field, so a child must have
	 * it set to be stored under that parent.
	 */
	@ManyToOne
	private EventCategory parentEvent;

	/**
	 * Inverse side through mappedBy, so adding to this list alone writes no key; CascadeType.ALL
	 * carries save, merge and delete from a node to all its children.
	 */
	@OneToMany(mappedBy = "parentEvent", cascade = CascadeType.ALL)
	private List<EventCategory> parentChildren = new ArrayList<EventCategory>();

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

	public EventCategory getParentEvent() {
		return parentEvent;
	}

	public void setParentEvent(EventCategory parentEvent) {
		this.parentEvent = parentEvent;
	}

	public List<EventCategory> getParentChildren() {
		return parentChildren;
	}

	public void setParentChildren(List<EventCategory> parentChildren) {
		this.parentChildren = parentChildren;
	}
}
