/*
 * Application service for user-defined custom filters and their expressions, converting between
 * CustomFilter/CustomExpression entities and DTOs inside Spring transactions. Callers list a
 * user's filters by user name and category, load one filter with its expressions, create, update
 * or delete filters, and hand a stored filter to the filter DAO for a paged query. Saving resolves
 * the owner through the user DAO by login name and the share groups through the organization DAO
 * by id. Updating deletes every stored expression of the filter and adds new ones built from the
 * DTO instead of editing them in place.
 */
package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.config.customfilter.dao.IExpressionDAO;
import com.lantavio.common.config.customfilter.dao.IFilterDAO;
import com.lantavio.common.config.customfilter.dto.CustomExpressionDTO;
import com.lantavio.common.config.customfilter.dto.CustomFilterDTO;
import com.lantavio.common.config.customfilter.dto.CustomFilterQueryDTO;
import com.lantavio.common.config.customfilter.entity.CustomExpression;
import com.lantavio.common.config.customfilter.entity.CustomFilter;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.dto.OrganizationDTO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class FilterService implements IFilterService {

	@Autowired
	private IExpressionDAO expressionDAO;
	@Autowired
	private IFilterDAO filterDAO;
	@Autowired
	private IUserDAO userDAO;
	@Autowired
	private IOrganizationDAO organizationDAO;
	
	@Override
	public PageDTO findPageByFilter(Long filterId, int page,
			int pageSize, String sortName, String sortOrder) {
		// Delegates to the six-argument overload with busiOrgs set to null.
		return this.findPageByFilter(filterId, null, page, pageSize, sortName, sortOrder);
	}
	
	@Override
	@Transactional
	public Map getClassMetaDataByClassName(String className){
		return filterDAO.getClassMetaDataByClassName(className);
	}
	@Override
	@Transactional
	public List<CustomFilterDTO> findMyFilters(CustomFilterQueryDTO queryDTO) {
		List<CustomFilter> customFilters = filterDAO
				.findMyFilters(queryDTO.getUserName(), queryDTO.getFilterCategory());
		List<CustomFilterDTO> list = new ArrayList<CustomFilterDTO>(customFilters.size());
		if(customFilters!=null&&customFilters.size()>0){
			for (CustomFilter ft : customFilters) {
				// Only id and name are copied, so entries returned here carry no expressions or
				// sharing data.
				CustomFilterDTO customFilterDTO = new CustomFilterDTO();
				customFilterDTO.setFilterId(ft.getFilterId());
				customFilterDTO.setFilterName(ft.getFilterName());
				list.add(customFilterDTO);
			}
		}
		return list;
	}

	/**
	 * Keeps the first occurrence of each element, compared by equals and hashCode, in original
	 * order; e.g. [A, B, A, C] yields [A, B, C]. A new raw list is returned and the input is left
	 * unchanged.
	 */
	public static List removeDuplicateWithOrder(List list) { 
		Set set  =  new  HashSet(); 
		List newList  =  new  ArrayList(); 
		for  (Iterator iter  =  list.iterator(); iter.hasNext();)  { 
			Object element  =  iter.next(); 
			// Set.add returns false for an element already seen, so only first occurrences reach
			// the new list.
			if  (set.add(element)) 
				newList.add(element); 
		} 
		return  newList; 
	}

	@Override
	@Transactional
	public List<CustomFilterDTO> findFiltersByUserName(CustomFilterQueryDTO queryDTO) {
		List<CustomFilterDTO> list = new ArrayList<CustomFilterDTO>();
		List<CustomFilter> customFilters = filterDAO
				.findFiltersByUser(queryDTO.getUserName(), queryDTO.getFilterCategory());
		// Repeated filters from the DAO result are dropped, keeping first-seen order, before
		// conversion.
		customFilters = removeDuplicateWithOrder(customFilters);
		if(customFilters!=null&&customFilters.size()>0){
			for (int i = 0; i < customFilters.size(); i++) {
				CustomFilter customFilter = (CustomFilter)customFilters.get(i);
				CustomFilterDTO customFilterDTO = new CustomFilterDTO();
				// Full DTO conversion here, unlike findMyFilters, and each expression is converted
				// below.
				CustomFilterDTO.entity2dto(customFilter, customFilterDTO);
				// 获取条件
				List<CustomExpression> expressions = customFilter.getExpressions();
				List<CustomExpressionDTO> expressionDtos = new ArrayList<CustomExpressionDTO>();
				if ((expressions != null) && (expressions.size() > 0)) {
					for (int j = 0; j < expressions.size(); j++) {
						CustomExpression expression = expressions.get(j);
						CustomExpressionDTO expressionDTO = new CustomExpressionDTO();
						CustomExpressionDTO.entity2dto(expression, expressionDTO);
						expressionDtos.add(expressionDTO);
					}
				}
				// Always set, so a filter without expressions gets an empty list, not null.
				customFilterDTO.setExpressions(expressionDtos);
				list.add(customFilterDTO);
			}
		}
		return list;
	}

	/**
	 * 通过过滤器关联查询命令语句<br/>
	 * @param filterId 过滤器id
	 * @return List<CustomExpressionDTO>
	 */
	@Override
	@Transactional
	public List<CustomExpressionDTO> findExpressionsByFilterId(Long filterId){
		List<CustomExpressionDTO> expressionDtos = new ArrayList<CustomExpressionDTO>();
		CustomFilter entity = (CustomFilter) filterDAO.findById(filterId);
		if (entity.getExpressions() != null) {
			for(CustomExpression expression : entity.getExpressions())
			{
				CustomExpressionDTO expressionDTO = new CustomExpressionDTO();
				CustomExpressionDTO.entity2dto(expression, expressionDTO);
				expressionDtos.add(expressionDTO);
			}
		}
		return expressionDtos;
	}

	@Override
	@Transactional
	public void Save(CustomFilterDTO dto){
		CustomFilter entity = new CustomFilter();
        CustomFilterDTO.dto2entity(dto, entity);
        // Creator and owner are set only when the DTO carries a user name; the owner is matched on
        // the loginName property.
        if (dto.getUserName() != null){
          entity.setCreator(dto.getUserName());
        User user = (User)userDAO.findUniqueBy("loginName", dto.getUserName());
        entity.setFilterOwner(user);
        }
        // With no share ids the share groups are not touched here; otherwise they become the
        // organizations loaded for those ids.
        if (dto.getShareGroupIds() != null && dto.getShareGroupIds().length > 0) {
        	List<Organization> organizations = organizationDAO.findOrganizationsByIds(dto.getShareGroupIds());
        	entity.setShareGroups(organizations);
        }
        // Expression DTOs become new entities, attached as one list before the single save of the
        // filter.
        if (dto.getExpressions() != null && dto.getExpressions().size() > 0)
        {
            List<CustomExpression> expressions = new ArrayList<CustomExpression>();
            for (CustomExpressionDTO expressionDTO : dto.getExpressions()) {
              CustomExpression expression = new CustomExpression();
              CustomExpressionDTO.dto2entity(expressionDTO, expression);
              expressions.add(expression);
            }
            entity.setExpressions(expressions);
        }
        filterDAO.save(entity);
        // Copies the generated id back so the caller can refer to the new filter.
        dto.setFilterId(entity.getFilterId());
	}

	/**
	 * 更新过滤器及其条件<br/>
	 * @param dto
	 */
	@Override
	@Transactional
	public void update(CustomFilterDTO dto) {
		CustomFilter entity = (CustomFilter) filterDAO.findById(dto.getFilterId());
		// Only name, description and share flag come from the DTO; other filter fields keep their
		// stored values.
		entity.setFilterName(dto.getFilterName());
		entity.setFilterDesc(dto.getFilterDesc());
		entity.setShare(dto.getShare());
		// Starts as an empty list, so an update without share ids removes all share groups.
		List<Organization> organizations = new ArrayList<Organization>();
		if (dto.getShareGroupIds() != null && dto.getShareGroupIds().length > 0) {
			organizations = organizationDAO.findOrganizationsByIds(dto.getShareGroupIds());
		}
		entity.setShareGroups(organizations);
		// Stored expressions are deleted by id in one call and the collection emptied, so the
		// DTO's expressions fully replace them; e.g. stored expressions 4 and 7 give ids [4, 7].
		if (entity.getExpressions() != null && entity.getExpressions().size() !=0) {
			Long[] ids = new Long[entity.getExpressions().size()];
			int i=0;
			for(CustomExpression expression : entity.getExpressions()){
			ids[i] = expression.getExpId();
			i++;
			}
			expressionDAO.deleteByIds(ids);
			entity.getExpressions().clear();
		} else {
			// A missing or empty collection is replaced by a fresh list so the adds below have a
			// target.
			List<CustomExpression> expressions=new ArrayList<CustomExpression>();
			entity.setExpressions(expressions);
		}
		// Each new expression gets this filter as its parent and is saved on its own before the
		// filter is merged.
		if (dto.getExpressions() != null) {
			for(CustomExpressionDTO expressionDTO : dto.getExpressions())
			{
	          CustomExpression expression = new CustomExpression();
	          CustomExpressionDTO.dto2entity(expressionDTO, expression);
	          entity.getExpressions().add(expression);
	          expression.setCustomFilter(entity);
	          expressionDAO.save(expression);
			}
		}
		filterDAO.merge(entity);
    }
	
	/* (non-Javadoc)
	 * @see com.lantavio.common.config.customfilter.service.IFilterService#delete(java.lang.Long[])
	 */
	@Override
	@Transactional
	public void delete(Long[] idArray) 
	{
		// Any exception from the bulk delete is rewrapped as an ApplicationException with the
		// ERROR_DATA_CAN_NOT_DELETE key and the original cause.
		try{
			filterDAO.deleteByIds(idArray);
		}catch(Exception ex){
			throw new ApplicationException("ERROR_DATA_CAN_NOT_DELETE",ex);
		}
	}
	
	/**
	 * 根据filterid找出其条件表达式查询信息<br/>
	 * @param filterId
	 * @return
	 */
	@Override
	@Transactional
	public CustomFilterDTO findById(Long filterId){
		CustomFilterDTO dto = new CustomFilterDTO();
        CustomFilter entity = (CustomFilter) filterDAO.findById(filterId);
        CustomFilterDTO.entity2dto(entity, dto);
        List<CustomExpressionDTO> expressionDtos = new ArrayList<CustomExpressionDTO>();
        if ((entity.getExpressions() != null) && (entity.getExpressions().size() > 0)) {
          for (CustomExpression expression : entity.getExpressions()) {
            CustomExpressionDTO expressionDTO = new CustomExpressionDTO();
            CustomExpressionDTO.entity2dto(expression, expressionDTO);
            expressionDtos.add(expressionDTO);
          }
        }
        dto.setExpressions(expressionDtos);
        return dto;
	}
	
	@Override
	@Transactional
	public PageDTO findPageByFilter(Long filterId, Long[] busiOrgs, int page,
			int pageSize, String sortName, String sordr) {
		CustomFilter filter = (CustomFilter) filterDAO
				.findById(filterId);
		// An unknown filter id is reported as ERROR_FILTER_NOT_EXISTS instead of reaching the DAO.
		if (filter == null) {
			throw new ApplicationException(
					"ERROR_FILTER_NOT_EXISTS");
		}
		// busiOrgs is null when this is reached through the five-argument overload.
		return filterDAO.findPageByCustomFilter(filter,
				busiOrgs,page, pageSize, sortName, sordr);
	}

	/**
	 * 根据过滤器id获取分享组列表<br/>
	 * @return
	 */
	@Override
	@Transactional
	public PageDTO findShareGroups(Long filterId){
		// A null or zero id returns null rather than a page, as does a filter with no share groups
		// below.
		if (filterId == null || filterId == 0)
		{
			return null;
		}
		CustomFilter filter = (CustomFilter) filterDAO.findById(filterId);
		List<Organization> organizations=filter.getShareGroups();

		if (organizations!=null && organizations.size()>0) {
			PageDTO page = new PageDTO();
			List<OrganizationDTO> dtos = new ArrayList<OrganizationDTO>(organizations.size());
			for (Organization org : organizations) {
				OrganizationDTO orgDTO=new OrganizationDTO();
				orgDTO.setOrgNo(org.getOrgNo());
				orgDTO.setOrgName(org.getOrgName());
				dtos.add(orgDTO);
			}
			page.setData(dtos);
			// All groups go into one page: page is fixed at 1 and rows at 1000 whatever the group
			// count, and each DTO carries only orgNo and orgName.
			page.setPage(1);
			page.setRows(1000);
			return page;
		}		
		return null;
	}
}
