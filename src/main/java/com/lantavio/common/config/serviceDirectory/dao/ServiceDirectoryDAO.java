/*
 * Hibernate criteria queries for ServiceDirectory. One runs a filtered, optionally sorted page
 * through the inherited findPageByCriteria. The other loads entities whose ids are in a given
 * array.
 */
package com.lantavio.common.config.serviceDirectory.dao;

import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.entity.ServiceDirectory;
import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

import org.compass.core.util.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ServiceDirectoryDAO extends BaseDAOImplHibernate<ServiceDirectory> implements IServiceDirectoryDAO {

	/**
	 * 分页查询服务目录，按名称和描述过滤
	 */
	@Override
	public PageDTO findPagerServiceDirectory(ServiceDirectoryQueryDTO sdQueryDto, int start, int limit, String sord, String sidx) {
		DetachedCriteria dc = DetachedCriteria.forClass(ServiceDirectory.class);
		// A null query DTO means no filters. hasText also skips null, empty and whitespace-only
		// values.
		if(sdQueryDto != null){
			if((StringUtils.hasText(sdQueryDto.getServiceDirectoryName()))){
				// MatchMode.ANYWHERE matches the text at any position, so a filter of "net"
				// matches the name "Internet".
				dc.add(Restrictions.like("serviceDirectoryName", sdQueryDto.getServiceDirectoryName(),MatchMode.ANYWHERE));
			}
			if(StringUtils.hasText(sdQueryDto.getServiceDirectoryDesc())){
				dc.add(Restrictions.like("description", sdQueryDto.getServiceDirectoryDesc(),MatchMode.ANYWHERE));
			}
		}	
		// Ordering is added only when both sord and sidx are non-empty. Only the exact value
		// "desc" sorts descending; "DESC" or "asc" sort ascending. sidx is used directly as the
		// entity property name.
		if(sord != null && !sord.equals("") && sidx != null && !sidx.equals("")){
			if(sord.equals("desc")){
				dc.addOrder(Order.desc(sidx));
			} else {
				dc.addOrder(Order.asc(sidx));
			}
		}
		return super.findPageByCriteria(dc, start, limit);
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<ServiceDirectory> findByIds(Long[] ids) {
		
		DetachedCriteria dc = DetachedCriteria.forClass(ServiceDirectory.class);	
			
		// A null or empty array returns null rather than an empty list, so callers must check for
		// null.
		if(ids != null && ids.length > 0){
			
			dc.add(Restrictions.in("serviceDirectoryId", ids));
			
			return super.getHibernateTemplate().findByCriteria(dc);
		}
		
		return null;
	}
	
}
