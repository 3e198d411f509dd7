/*
 * Holds one page of query results together with the total row count; findPageByCriteria fills data
 * and totalSize, while page and rows are left for callers to set.
 */
package com.lantavio.common.dto;

import java.util.List;

/**
 * 分页结果
 */
@SuppressWarnings("rawtypes")
public class PageDTO {

	private List data;

	private long totalSize;

	private int page;

	private int rows;

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
