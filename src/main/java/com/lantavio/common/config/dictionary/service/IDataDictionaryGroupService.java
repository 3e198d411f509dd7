/*
 * Service contract for maintaining dictionary groups through DTOs rather than entities: paged and
 * full lookups, single and bulk save, update, merge and removal, plus file import and export.
 * Paging here is driven by the query DTO alone, whereas the items service takes offset, page size
 * and sort arguments separately.
 */
package com.lantavio.common.config.dictionary.service;

import com.lantavio.common.config.dictionary.dto.DataDictionaryGroupDTO;
import com.lantavio.common.config.dictionary.dto.DataDictionaryGroupQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * <p>功能描述：数据字典</p>
 */
public abstract interface IDataDictionaryGroupService {

    public abstract PageDTO findDictionaryGroupByPage(DataDictionaryGroupQueryDTO ddgqDto);

    public abstract void saveDataDictionaryGroup(DataDictionaryGroupDTO ddgDto);

    public abstract void removeDataDictionaryGroup(Long id);

    public abstract void removeDataDictionaryGroups(Long[] ids);

    /**
     * Unlike saveDataDictionaryGroup and updateDataDictionaryGroup, which return nothing, merge
     * hands back a DTO for callers that need the resulting state.
     */
    public abstract DataDictionaryGroupDTO mergeDataDictionaryGroup(DataDictionaryGroupDTO ddgDto);

    public abstract void updateDataDictionaryGroup(DataDictionaryGroupDTO ddgDto);

    public abstract void mergeAllDataDictionaryGroup(List<DataDictionaryGroupDTO> ddgDtoList);

    public abstract List<DataDictionaryGroupDTO> findAllDataDictionaryGroup();

    public abstract DataDictionaryGroupDTO findDataDictionaryGroupById(Long id);

    public abstract List<DataDictionaryGroupDTO> findDataDictionaryGroupByName(String name);

    public abstract String importDataDictionaryGroup(File file);

    /**
     * The caller receives the export as a stream, which it must read and close.
     */
    public abstract InputStream exportDataDictionaryGroup(DataDictionaryGroupQueryDTO ddgqDto);
}
