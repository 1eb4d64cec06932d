/*
 * Holds one page of bank search results: paging counters and a list of bank code and name pairs.
 */
package com.selrador.mobile.bean.pay;

import java.io.Serializable;
import java.util.List;

public class SearchBankBean implements Serializable {

	public int CurrentPage;
	public int PageSize;
	public int ReadOver;
	public int TotalPage;
	public int TotalRow;
	
	public List<Items> Items;
	
	public static class Items implements Serializable{
		/** 银行编号*/
		public String BankCode;
		/** 银行名称*/
		public String BankName;
	}
}
