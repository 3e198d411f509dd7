package com.lantavio.common.config.basicConfig.service;

import com.lantavio.common.config.basicConfig.dto.CurrencyDTO;
import com.lantavio.common.config.basicConfig.dto.CurrencyQueryDTO;
import com.lantavio.common.dto.PageDTO;

/**
 * 货币Service接口
 *
 */
public interface ICurrencyService {
	/**
	 * 条件查询，返回Pager
	 *
	 * @param qdto
	 * @return
	 */
	public PageDTO findCurrencyByPager(CurrencyQueryDTO qdto);

	/**
	 * 保存或者修改货币
	 *
	 * @param dto
	 */
	public void saveOrUpdateCurrency(CurrencyDTO dto);

	/**
	 * 删除货币
	 * @param cons 货币的id数组
	 */
	public void deleteCurrencys(Long[] cons);

	/**
	 * 获得默认货币
	 * @return
	 */
	public String findDefaultCurrency();

	/**
	 * 根据货币id获得货币
	 * @param currencyNo 货币id
	 * @return
	 */
	public CurrencyDTO findById(long currencyNo);

}
