/*
 * Hibernate DAO for category tree nodes: finds the nodes tagged with a given categoryRoot, looks
 * up one node by that value, and loads a node together with its whole subtree.
 */
package com.lantavio.common.config.category.dao;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.dao.BaseDAOImplHibernate;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class EventCategoryDAO extends BaseDAOImplHibernate<EventCategory> implements IEventCategoryDAO {

	/**
	 * 某分类树的根节点
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventCategory> findTreeViews(String categoryRoot) {
		DetachedCriteria dc = DetachedCriteria.forClass(EventCategory.class);
		dc.add(Restrictions.eq("categoryRoot", categoryRoot));
		return getHibernateTemplate().findByCriteria(dc);
	}

	@Override
	public EventCategory findEventCategoryTree(String categoryName) {
		// The parameter is matched against categoryRoot, not eventName.
		return findUniqueBy("categoryRoot", categoryName);
	}

	/**
	 * 取节点并加载其整个子树
	 */
	@Override
	public EventCategory findAllChildren(Long eventId) {
		EventCategory entity = findById(eventId);
		loadChildren(entity);
		return entity;
	}

	/**
	 * Iterating each parentChildren list forces its lazy one-to-many load, recursing depth-first
	 * so every descendant is filled before the node is returned; a null node stops the walk.
	 */
	private void loadChildren(EventCategory entity) {
		if (entity != null) {
			for (EventCategory child : entity.getParentChildren()) {
				loadChildren(child);
			}
		}
	}
}
