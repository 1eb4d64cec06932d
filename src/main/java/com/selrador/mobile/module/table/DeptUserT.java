/*
 * Links one user sign to a department code within a company, recorded under the current user's
 * sign, as a serializable record with plain fields, constructors and accessors.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class DeptUserT implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public long CurrentUserSign;	// 当前用户sign
	public String DeptCode;
	public long UserSign;
	public int CompanyID;

	/**
	 * The argument order differs between constructors: this one takes the company before the code
	 * and the user sign last, while the five-argument one takes id, current sign, code, user sign
	 * and then company.
	 */
	public DeptUserT(long currentUserSign, int ComID, String deptCode, long userSign) {
		super();
		CurrentUserSign = currentUserSign;
		DeptCode = deptCode;
		UserSign = userSign;
		CompanyID = ComID;
	}

	public DeptUserT(long currentUserSign, int ComID, String deptCode) {
		super();
		CurrentUserSign = currentUserSign;
		DeptCode = deptCode;
		CompanyID = ComID;
	}

	public DeptUserT() {
		super();
	}

	public DeptUserT(Long id, long currentUserSign, String deptCode, long userSign, int companyID) {
		super();
		this.id = id;
		CurrentUserSign = currentUserSign;
		UserSign = userSign;
		DeptCode = deptCode;
		CompanyID = companyID;
	}

	@Override
	public String toString() {
		// Prints one field per line and leaves out CurrentUserSign.
		return "id=" + id + "\nUserSign=" + UserSign + "\nDeptCode=" + DeptCode + "\nCompanyID=" + CompanyID + "\n";
	}

	public int getCompanyID() {
		return CompanyID;
	}

	public void setCompanyID(int companyID) {
		CompanyID = companyID;
	}

	public String getDeptCode() {
		return DeptCode;
	}

	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCurrentUserSign() {
		return CurrentUserSign;
	}

	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}

	public long getUserSign() {
		return UserSign;
	}

	public void setUserSign(long userSign) {
		UserSign = userSign;
	}

}
