/*
 * Generic Hibernate DAO that each entity DAO subclasses with its entity type. The constructor
 * resolves that type once, and every method then passes it to Spring's HibernateTemplate to look
 * up, list, save, merge and delete entities. findPageByCriteria runs a row count and a page fetch
 * on one Criteria inside a single session callback.
 */
package com.lantavio.common.dao;

import com.lantavio.common.dto.PageDTO;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基于Hibernate的通用实体DAO实现
 */
public class BaseDAOImplHibernate<T> extends HibernateDaoSupport implements IEntityDAO<T> {

	/**
	 * Resolved once per instance from the subclass's generic declaration; every lookup and query
	 * in this class depends on it.
	 */
	private final Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public BaseDAOImplHibernate() {
		// Walks up from the runtime class until it meets a parameterized superclass, so UserDAO
		// extends BaseDAOImplHibernate<User> yields User; T must be bound to a concrete class
		// somewhere in that chain, or resolution fails here.
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	@Override
	public T findById(Long id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	@Override
	public List<T> findAll() {
		return getHibernateTemplate().loadAll(entityClass);
	}

	@Override
	public void save(T entity) {
		getHibernateTemplate().save(entity);
	}

	@Override
	public T merge(T entity) {
		return getHibernateTemplate().merge(entity);
	}

	@Override
	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	@Override
	public void deleteByIds(Long[] ids) {
		// Ids with no stored row are skipped silently, and a null array throws
		// NullPointerException.
		for (Long id : ids) {
			T entity = findById(id);
			if (entity != null) {
				delete(entity);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueBy(String property, Object value) {
		DetachedCriteria dc = DetachedCriteria.forClass(entityClass);
		dc.add(Restrictions.eq(property, value));
		// Fetches at most one row (first result 0, max 1), so when several rows match, one of them
		// is returned without error.
		List<T> list = getHibernateTemplate().findByCriteria(dc, 0, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 以example中已设置(非null)的属性为条件，字符串模糊匹配
	 */
	protected DetachedCriteria criteriaByExample(T example) {
		return DetachedCriteria.forClass(entityClass).add(Example.create(example).enableLike(MatchMode.ANYWHERE));
	}

	/**
	 * 分页查询：返回start起limit条数据及总数
	 */
	public PageDTO findPageByCriteria(final DetachedCriteria dc, final int start, final int limit) {
		return getHibernateTemplate().execute(new HibernateCallback<PageDTO>() {
			@SuppressWarnings("rawtypes")
			public PageDTO doInHibernate(Session session) throws HibernateException {
				Criteria criteria = dc.getExecutableCriteria(session);
				// 统计总数时先去掉排序
				List<CriteriaImpl.OrderEntry> orders = new ArrayList<CriteriaImpl.OrderEntry>();
				// The cast relies on getExecutableCriteria handing back Hibernate's CriteriaImpl;
				// removing through the iterator empties its order list in place.
				for (Iterator it = ((CriteriaImpl) criteria).iterateOrderings(); it.hasNext();) {
					orders.add((CriteriaImpl.OrderEntry) it.next());
					it.remove();
				}
				Number total = (Number) criteria.setProjection(Projections.rowCount()).uniqueResult();
				// setProjection also switches the result transformer to projection mode, so it is
				// reset to ROOT_ENTITY here, or list() would not return entities.
				criteria.setProjection(null).setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
				for (CriteriaImpl.OrderEntry order : orders) {
					criteria.addOrder(order.getOrder());
				}
				PageDTO page = new PageDTO();
				// Example: start 20 and limit 10 return the 21st to 30th rows in the restored
				// order, while totalSize keeps the full count taken before paging.
				page.setData(criteria.setFirstResult(start).setMaxResults(limit).list());
				page.setTotalSize(total.longValue());
				return page;
			}
		});
	}
}
