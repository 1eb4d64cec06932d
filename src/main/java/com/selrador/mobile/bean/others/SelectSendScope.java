/*
 * Wraps a list of SelectSendScopeList entries in one Serializable object, so the whole list can be
 * passed as a single extra.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

/**
 * Intent传递对象 List<T>
 * 
 */
public class SelectSendScope implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Serializing the wrapper succeeds only if this list and every element in it are also
	 * serializable.
	 */
	private List<SelectSendScopeList> selectSendScopeLists;

	public SelectSendScope() {
		super();
	}

	public SelectSendScope(List<SelectSendScopeList> selectSendScopeLists) {
		super();
		this.selectSendScopeLists = selectSendScopeLists;
	}

	public List<SelectSendScopeList> getSelectSendScopeLists() {
		return selectSendScopeLists;
	}

	public void setSelectSendScopeLists(
			List<SelectSendScopeList> selectSendScopeLists) {
		this.selectSendScopeLists = selectSendScopeLists;
	}

}
