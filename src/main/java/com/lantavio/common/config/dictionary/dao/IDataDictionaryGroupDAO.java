/*
 * Persistence contract for dictionary groups: on top of the generic entity operations inherited
 * from IEntityDAO, it adds a paged query driven entirely by a query DTO and a listing of all
 * groups.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.config.dictionary.dto.DataDictionaryGroupQueryDTO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryGroup;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

public abstract interface IDataDictionaryGroupDAO extends IEntityDAO<DataDictionaryGroup> {

    public abstract PageDTO findpager(DataDictionaryGroupQueryDTO ddgqDto);

    public abstract List<DataDictionaryGroup> findDataDictionaryGroups();
}
