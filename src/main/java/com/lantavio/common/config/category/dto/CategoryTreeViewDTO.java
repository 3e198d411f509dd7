/*
 * Tree node shaped for a view: a label, a string-to-string attribute map, nested child nodes and a
 * state string, with no link to the entity classes.
 */
package com.lantavio.common.config.category.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类树节点视图：data为显示名，attr为节点属性，children为子节点
 */
public class CategoryTreeViewDTO {

	private String data;

	/**
	 * attr and children start empty, so callers can add to them directly; only a setter passing
	 * null makes them null.
	 */
	private Map<String, String> attr = new HashMap<String, String>();

	private List<CategoryTreeViewDTO> children = new ArrayList<CategoryTreeViewDTO>();

	private String state;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Map<String, String> getAttr() {
		return attr;
	}

	public void setAttr(Map<String, String> attr) {
		this.attr = attr;
	}

	public List<CategoryTreeViewDTO> getChildren() {
		return children;
	}

	public void setChildren(List<CategoryTreeViewDTO> children) {
		this.children = children;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
