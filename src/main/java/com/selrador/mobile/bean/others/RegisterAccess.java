/*
 * Keeps one shared list of Access entries, each holding a company name and code and a user name
 * and code.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;

public class RegisterAccess {

	public ArrayList<Access> access;
	
	private static RegisterAccess bean;
	
	private RegisterAccess() {
		super();
	}
	/**
	 * Creates the instance on the first call and returns that same object afterwards, so every
	 * caller reads and writes one access list.
	 */
	public static RegisterAccess getInstance(){
		if(bean==null)
			bean = new RegisterAccess();
		return bean;
	}
	
	@Override
	public String toString() {
		return "RegisterAccess [access=" + access + "]";
	}



	public class Access{
		public String CompanyName;
		public String CompanyCode;
		public String UserName;
		public String UserCode;
		@Override
		public String toString() {
			return "Access [CompanyName=" + CompanyName + ", CompanyCodel="
					+ CompanyCode + ", UserName=" + UserName + ", UserCode="
					+ UserCode + "]";
		}
		
	}
}
