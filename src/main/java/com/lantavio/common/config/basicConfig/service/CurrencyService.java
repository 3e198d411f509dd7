/*
 * Converts between Currency entities and CurrencyDTO objects around ICurrencyDAO calls, each
 * inside a transaction. Saving a currency flagged as default first clears the default flag on
 * every stored currency. findDefaultCurrency reports the sign of the first currency the DAO
 * returns as default.
 */
package com.lantavio.common.config.basicConfig.service;

import com.lantavio.common.config.basicConfig.dao.ICurrencyDAO;
import com.lantavio.common.config.basicConfig.dto.CurrencyDTO;
import com.lantavio.common.config.basicConfig.dto.CurrencyQueryDTO;
import com.lantavio.common.config.basicConfig.entity.Currency;
import com.lantavio.common.dto.PageDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 货币Service接口实现
 *
 */
public class CurrencyService implements ICurrencyService {
	@Autowired
	private ICurrencyDAO currencyDAO;

	/**
	 * 获取货币分页结果
	 *
	 * @param qdto
	 *            查询参数
	 * @return 分页的货币
	 */
	@Override
	@Transactional
	public PageDTO findCurrencyByPager(CurrencyQueryDTO qdto) {
		PageDTO p = currencyDAO.findCurrencyByPage(qdto);
		// The DAO page holds entities; they are swapped for DTOs in the same PageDTO, so its
		// paging values are kept.
		List<Currency> entities = (List<Currency>) p.getData();
		List<CurrencyDTO> dtos = new ArrayList<CurrencyDTO>(entities.size());
		for (Currency entity : entities) {
			CurrencyDTO dto = new CurrencyDTO();
			CurrencyDTO.entity2dto(entity, dto);
			dtos.add(dto);
		}
		p.setData(dtos);
		return p;
	}

	/**
	 * 保存或者修改货币
	 *
	 * @param dto
	 */
	@Override
	@Transactional
	public void saveOrUpdateCurrency(CurrencyDTO dto) {
		// A null isDefault counts as false; when true, all stored currencies, the edited one
		// included, are unflagged and merged before the DTO values are copied.
		if (dto.getIsDefault() != null && dto.getIsDefault()) {
			List<Currency> allCurrency = currencyDAO.findAll();
			for (Currency c : allCurrency) {
				c.setIsDefault(false);
			}
			currencyDAO.mergeAll(allCurrency);
		}
		Currency currency = null;
		// A non-null cno means update of that row; a null cno means insert.
		if (dto.getCno() != null) {
			// 有维护ID，就为更新
			currency = currencyDAO.findById(dto.getCno());
		} else {
			// 无维护ID，新增
			currency = new Currency();
		}
		CurrencyDTO.dto2entity(dto, currency);
		if (dto.getCno() != null) {
			currencyDAO.update(currency);
		} else {
			currencyDAO.save(currency);
			// The id assigned on save is written back so the caller's DTO carries it.
			dto.setCno(currency.getCno());
		}
	}

	/**
	 * 删除货币
	 * @param cons 货币的id数组
	 */
	@Override
	@Transactional
	public void deleteCurrencys(Long[] cons) {
		currencyDAO.deleteByIds(cons);
	}

	/**
	 * 获得默认货币
	 * @return
	 */
	@Override
	@Transactional
	public String findDefaultCurrency() {
		// With no default currency the result is an empty string, not null.
		String defaultCurrency = "";
		List<Currency> currencys = currencyDAO.findDefaultCurrency();
		if (currencys != null && currencys.size() > 0) {
			defaultCurrency = currencys.get(0).getSign();
		}
		return defaultCurrency;
	}

	/**
	 * 根据货币id获得货币
	 * @param cno 货币id
	 * @return
	 */
	@Override
	@Transactional
	public CurrencyDTO findById(long cno) {
		// An unknown id yields an empty DTO rather than null.
		CurrencyDTO dto = new CurrencyDTO();
		Currency currency = currencyDAO.findById(cno);
		if (currency != null) {
			CurrencyDTO.entity2dto(currency, dto);
		}
		return dto;
	}
}
