package com.lantavio.common.config.basicConfig.dao;

import com.lantavio.common.config.basicConfig.dto.CurrencyQueryDTO;
import com.lantavio.common.config.basicConfig.entity.Currency;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

/**
 * 货币DAO接口
 *
 */
public interface ICurrencyDAO extends IEntityDAO<Currency> {
	/**
	 * 分页查询货币
	 * @param qdto
	 * @return PageDTO
	 */
	public PageDTO findCurrencyByPage(CurrencyQueryDTO qdto);

	/**
	 * 查询默认货币
	 * @return
	 */
	public List<Currency> findDefaultCurrency();
}
