/*
 * Persistence contract for history data records: on top of the generic entity operations, it adds
 * one paged query whose criteria come from a HistoryDataQueryDTO.
 */
package com.lantavio.common.config.historyData.dao;

import com.lantavio.common.config.historyData.dto.HistoryDataQueryDTO;
import com.lantavio.common.config.historyData.entity.HistoryData;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

public interface IHistoryDataDAO extends IEntityDAO<HistoryData> {

    /**
     * 分页
     */
    public PageDTO findHistoryDataPager(HistoryDataQueryDTO queryDto);
}
