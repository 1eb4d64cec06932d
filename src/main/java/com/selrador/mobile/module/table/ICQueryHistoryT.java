/*
 * Holds one saved query-history string for a user in a company, together with its database id. A
 * nested comparator orders such records with the highest id first.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;
import java.util.Comparator;

public class ICQueryHistoryT implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Protected, so subclasses can read the fields directly; the comparator reads id through
	 * getId.
	 */
	protected Long id;
	protected long userSign;
	protected int companyId;
	protected String history;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public long getUserSign() {
		return userSign;
	}
	public void setUserSign(long userSign) {
		this.userSign = userSign;
	}
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public String getHistory() {
		return history;
	}
	public void setHistory(String history) {
		this.history = history;
	}
	
	/**
	 * Leaves id null, and unboxing a null id in HistoryComparator throws, so such records need an
	 * id before they are sorted.
	 */
	public ICQueryHistoryT(long userSign, int companyId, String history) {
		super();
		this.userSign = userSign;
		this.companyId = companyId;
		this.history = history;
	}
	public ICQueryHistoryT(Long id, long userSign, int companyId,
			String history) {
		super();
		this.id = id;
		this.userSign = userSign;
		this.companyId = companyId;
		this.history = history;
	}
	public ICQueryHistoryT(){
		super();
	}
	
	public static class HistoryComparator implements Comparator<ICQueryHistoryT>{

		@Override
		public int compare(ICQueryHistoryT lhs, ICQueryHistoryT rhs) {
			// Descending by id: for ids 9 and 4 a larger lhs returns -1, so 9 sorts first.
			return lhs.getId()>rhs.getId()?-1:lhs.getId()==rhs.getId()?0:1;
		}
		
		
	}

}
