/*
 * Hibernate DAO for Currency that pages all currencies, newest cno first, and lists the currencies
 * marked as default.
 */
package com.lantavio.common.config.basicConfig.dao;

import com.lantavio.common.config.basicConfig.dto.CurrencyQueryDTO;
import com.lantavio.common.config.basicConfig.entity.Currency;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;

public class CurrencyDAO extends BaseDAOImplHibernate<Currency> implements
		ICurrencyDAO {

	@Override
	public PageDTO findCurrencyByPage(CurrencyQueryDTO qdto) {
		DetachedCriteria dc = DetachedCriteria.forClass(Currency.class);
		int start = 0;
		// These defaults apply only when qdto is null. A non-null DTO's start and limit are used
		// unchecked.
		int limit = 10;
		if (qdto != null) {
			start = qdto.getStart();
			limit = qdto.getLimit();
		}

		dc.addOrder(Order.desc("cno"));

		return super.findPageByCriteria(dc, start, limit);
	}

	@Override
	public List<Currency> findDefaultCurrency() {
		List<Currency> currencys = new ArrayList<Currency>();
		// Rows with dataFlag 99 are excluded. The result may be empty or hold more than one
		// default.
		String hql = " from Currency cu where cu.dataFlag not in(99) and cu.isDefault=true";
		currencys = super.getHibernateTemplate().find(hql);
		return currencys;
	}

}
