/*
 * Service contract for maintaining dictionary items through DTOs: single and bulk save, merge,
 * update and removal, lookups by id, name and group, a paged and sortable search, and file import
 * and export. Items can be fetched by group in two ways, by the group's numeric key or by its code
 * string.
 */
package com.lantavio.common.config.dictionary.service;

import com.lantavio.common.config.dictionary.dto.DataDictionaryItemsDTO;
import com.lantavio.common.config.dictionary.dto.DataDictionaryQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * <p>功能描述：数据字典</p>
 */
public abstract interface IDataDictionaryItemsService {

    public abstract void saveDataDictionaryItems(DataDictionaryItemsDTO ddiDto);

    public abstract void removeDataDictionaryItems(Long id);

    /**
     * Unlike the group service's bulk removal, this reports its outcome as a boolean.
     */
    public abstract boolean removeDataDictionaryItemses(Long[] ids);

    public abstract DataDictionaryItemsDTO mergeDataDictionaryItems(DataDictionaryItemsDTO ddiDto);

    public abstract void updataDataDictionaryItems(DataDictionaryItemsDTO ddiDto);

    public abstract void mergeAllDataDictionaryItem(List<DataDictionaryItemsDTO> ddiDtoList);

    public abstract DataDictionaryItemsDTO findDataDictionaryItemById(Long id);

    public abstract DataDictionaryItemsDTO findDataDictionaryItemByName(String name);

    public abstract PageDTO findDictionaryItemsByPage(DataDictionaryQueryDTO ddqueryDto, int first, int pageSize, String sortField, String sortOrder);

    /**
     * Looks items up by the group's numeric key, whereas findDictionaryItemByGroupCode below
     * matches on the group's code string.
     */
    public abstract List<DataDictionaryItemsDTO> findDataDictionaryItemByGroupNo(Long groupNo);

    public abstract List<DataDictionaryItemsDTO> findDictionaryItemByGroupCode(String groupCode);

    /**
     * Export takes the same filter, offset, page size and sort arguments as
     * findDictionaryItemsByPage, and the caller must read and close the returned stream.
     */
    public abstract InputStream exportDataDictionaryItems(DataDictionaryQueryDTO ddiDto, int first, int pageSize, String sortField, String sortOrder);

    public abstract String importDataDictionaryItems(File file);
}
