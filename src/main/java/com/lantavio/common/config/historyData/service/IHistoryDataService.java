/*
 * Service contract for history data: a paged search, a save that also updates, bulk deletion by
 * ids, and a restore that takes a record id and a method type and returns an untyped result.
 */
package com.lantavio.common.config.historyData.service;

import com.lantavio.common.config.historyData.dto.HistoryDataDTO;
import com.lantavio.common.config.historyData.dto.HistoryDataQueryDTO;
import com.lantavio.common.dto.PageDTO;

public interface IHistoryDataService {

    /**
     * 根据查询条件 分页
     */
    public PageDTO findHistoryDataPager(HistoryDataQueryDTO historyDataQueryDto);

    /**
     * 保存（修改）
     */
    public void saveHistoryData(HistoryDataDTO historyDataDto);

    /**
     * 删除
     */
    public void deleteHistoryData(Long[] ids);

    /**
     * 恢复
     */
    public Object restore(Long id, String methodType);
}
