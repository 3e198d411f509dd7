/*
 * Creates, updates and deletes single filter expressions inside Spring transactions, copying
 * fields between CustomExpressionDTO and the CustomExpression entity. An update loads the stored
 * expression, re-attaches it to the filter named by the DTO's filter id, then merges it.
 */
package com.lantavio.common.config.customfilter.service;

import com.lantavio.common.config.customfilter.dao.IExpressionDAO;
import com.lantavio.common.config.customfilter.dao.IFilterDAO;
import com.lantavio.common.config.customfilter.dto.CustomExpressionDTO;
import com.lantavio.common.config.customfilter.entity.CustomExpression;
import com.lantavio.common.config.customfilter.entity.CustomFilter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ExpressionService implements IExpressionService {

	@Autowired
	private IExpressionDAO expressionDAO;
	@Autowired
	private IFilterDAO filterDAO;
	
	@Override
	@Transactional
	public void Save(CustomExpressionDTO dto){
		CustomExpression entity = new CustomExpression();
        CustomExpressionDTO.dto2entity(dto, entity);
        expressionDAO.save(entity);
        // Copies the id assigned during save back into the caller's DTO so it can refer to the new
        // row.
        dto.setExpId(entity.getExpId());
	}

	/**
	 * 更新过滤条件<br/>
	 * @param dto
	 */
	@Override
	@Transactional
	public void update(CustomExpressionDTO dto) {
       CustomExpression entity = (CustomExpression) expressionDAO.findById(dto.getExpId());
       CustomExpressionDTO.dto2entity(dto, entity);
       // The parent filter is loaded by id, so the merged expression references a persistent
       // filter.
       CustomFilter customFilter = (CustomFilter) filterDAO.findById(dto.getFilterId());
       entity.setCustomFilter(customFilter);
       expressionDAO.merge(entity);
    }
	
	/**
	 * 删除条件数据<br/>
	 * @param idArray
	 */
	@Override
	@Transactional
	public void delete(Long[] idArray) {
		expressionDAO.deleteByIds(idArray);
	}
}
