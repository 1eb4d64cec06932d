/*
 * Serializable holder for a query setup: ids and refresh settings as public fields, and two lists,
 * of MatchField pairs and QueryParam entries, that the getters create on first read, so callers
 * never get null.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormQueryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public int QueryID;
	public int IndexID;
	public int Action;
	public String ControlID;
	private ArrayList<MatchField> MatchFields;
	private List<QueryParam> QueryParams;

	public int Refresh;
	public String RefreshFields;

	/**
	 * Returns the stored list itself, so items the caller adds stay in this entity.
	 */
	public ArrayList<MatchField> getMatchFields() {
		if (MatchFields == null)
			MatchFields = new ArrayList<MatchField>();
		return MatchFields;
	}

	public void setMatchFields(ArrayList<MatchField> matchFields) {
		MatchFields = matchFields;
	}

	public List<QueryParam> getQueryParams() {
		if (QueryParams == null)
			QueryParams = new ArrayList<QueryParam>();
		return QueryParams;
	}

	public void setQueryParams(List<QueryParam> queryParams) {
		QueryParams = queryParams;
	}
}
