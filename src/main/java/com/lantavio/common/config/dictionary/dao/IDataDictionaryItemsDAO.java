/*
 * Persistence contract for dictionary items: on top of the generic entity operations, it adds a
 * paged query with explicit offset, page size and sort arguments, and a lookup of every item under
 * a group code.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.config.dictionary.dto.DataDictionaryQueryDTO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

public abstract interface IDataDictionaryItemsDAO extends IEntityDAO<DataDictionaryItems> {

    public abstract PageDTO findPager(DataDictionaryQueryDTO ddqueryDto, int first, int pageSize, String sortField, String sortOrder);

    public abstract List<DataDictionaryItems> findItemByGroupCode(String groupCode);
}
