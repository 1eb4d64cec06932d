/*
 * Wraps a list of SelectSendScopeList entries in a serializable holder. The list is stored and
 * returned as the same reference, and the no-argument constructor leaves it null.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;
import java.util.List;

public class SelectSendScope implements Serializable {

	private static final long serialVersionUID = 1L;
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

	public void setSelectSendScopeLists(List<SelectSendScopeList> selectSendScopeLists) {
		this.selectSendScopeLists = selectSendScopeLists;
	}

}
