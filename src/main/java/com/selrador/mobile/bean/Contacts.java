/*
 * Serializable address-book contact with a name, three phone numbers, department and role lists, a
 * check flag, an id and sort data. The three phone setters strip hyphens and whitespace before
 * storing and ignore null. equals and hashCode compare the name, phone numbers, lists, id, check
 * flag and sNumber, but not sortKey, department, role or the two sort fields.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description: 联系人实体类
 */
@SuppressWarnings("serial")
public class Contacts implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private int sNumber = 0;
	
	private String contactsName;
	
	private String familyNum;
	
	private String cellphoneNum;
	
	private String companyNum;
	
	private List<String> departmentList;
	
	/**
	 * Part of equals and hashCode. A contact toggled while stored in a HashSet, or used as a
	 * HashMap key, can no longer be found there.
	 */
	private boolean isChecked = false;
	
	private String department;
	
	private long id;
	
	private String sortKey;
	
	private List<String> roleList;
	
	private String role;
	
	public Contacts()
	{
	}
	
	
	
	/**
	 * Stores the phone numbers exactly as given, without the stripping the setters do. A contact
	 * built here from "138-0000" therefore differs from one whose number went through
	 * setCellphoneNum. department and role stay null.
	 */
	public Contacts(int sNumber, String contactsName, String cellphoneNum,
			String companyNum, String familyNum,
			List<String> departmentList,
			List<String> roleList,
			boolean isChecked, long id, String sortKey) {
		super();
		this.sNumber = sNumber;
		this.contactsName = contactsName;
		this.cellphoneNum = cellphoneNum;
		this.companyNum = companyNum;
		this.familyNum = familyNum;
		this.departmentList = departmentList;
		this.roleList = roleList;
		this.isChecked = isChecked;
		this.id = id;
		this.sortKey = sortKey;
	}



	public String getDepartment()
	{
		return department;
	}
	
	public void setDepartment(String department)
	{
		this.department = department;
	}
	
	public String getRole()
	{
		return role;
	}
	
	public void setRole(String role)
	{
		this.role = role;
	}
	
	public String getSortKey()
	{
		return sortKey;
	}
	
	public void setSortKey(String sortKey)
	{
		this.sortKey = sortKey;
	}
	
	public int getsNumber()
	{
		return sNumber;
	}
	
	public void setsNumber(int sNumber)
	{
		this.sNumber = sNumber;
	}
	
	
	public String getContactsName()
	{
		return contactsName;
	}
	
	public void setContactsName(String contactsName)
	{
		this.contactsName = contactsName;
	}
	
	
	public String getCellphoneNum()
	{
		return cellphoneNum;
	}
	
	public void setCellphoneNum(String cellphoneNum)
	{
		// A null argument keeps the previous value instead of clearing it.
		if (cellphoneNum != null)
		{
			// The pattern \-|\s removes every hyphen and whitespace character. For example, "010 -
			// 1234 5678" becomes "01012345678".
			this.cellphoneNum = cellphoneNum.replaceAll("\\-|\\s", "");
		}
	}
	
	public String getCompanyNum()
	{
		return companyNum;
	}
	
	public void setCompanyNum(String companyNum)
	{
		if (companyNum != null)
		{
			// Same normalisation and null handling as setCellphoneNum.
			this.companyNum = companyNum.replaceAll("\\-|\\s", "");
		}
	}
	
	public String getFamilyNum() {
		return familyNum;
	}



	public void setFamilyNum(String familyNum) {
		if (familyNum != null)
		{
			// Same normalisation and null handling as setCellphoneNum.
			this.familyNum = familyNum.replaceAll("\\-|\\s", "");
		}
	}



	/**
	 * Returns the stored list itself, so changes made through it also change equals and hashCode
	 * results.
	 */
	public List<String> getDepartmentList() {
		return departmentList;
	}



	public void setDepartmentList(List<String> departmentList) {
		this.departmentList = departmentList;
	}



	/**
	 * Like getDepartmentList, this returns the live list, which takes part in equals and hashCode.
	 */
	public List<String> getRoleList() {
		return roleList;
	}



	public void setRoleList(List<String> roleList) {
		this.roleList = roleList;
	}



	public boolean isChecked()
	{
		return isChecked;
	}
	
	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}
	
	public long getId()
	{
		return id;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}
	
	@Override
	public String toString()
	{
		// Includes sortLetters and sortToken, which equals ignores, so two equal contacts can
		// print differently.
		return "Contacts [sNumber=" + sNumber + ", contactsName="
				+ contactsName + ", cellphoneNum=" + cellphoneNum
				+ ", companyNum=" + companyNum + ", familyNum="
				+ familyNum + ", departmentList="
				+ departmentList +", roleList="
				+ roleList +", isChecked="
				+ isChecked + ", id=" + id + ", sortKey=" + sortKey
				+ ", sortLetters=" + sortLetters + ", sortToken=" + sortToken
				+ "]";
	}
	
	@Override
	public int hashCode()
	{
		// Uses the common 31-multiplier scheme over the same fields equals checks. 1231 and 1237
		// are the values Boolean.hashCode uses for true and false.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cellphoneNum == null) ? 0 : cellphoneNum.hashCode());
		result = prime * result
				+ ((companyNum == null) ? 0 : companyNum.hashCode());
		result = prime * result
				+ ((contactsName == null) ? 0 : contactsName.hashCode());
		result = prime * result
				+ ((departmentList == null) ? 0 : departmentList.hashCode());

		result = prime * result
				+ ((familyNum == null) ? 0 : familyNum.hashCode());
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + (isChecked ? 1231 : 1237);
		result = prime * result
				+ ((roleList == null) ? 0 : roleList.hashCode());
		result = prime * result + sNumber;
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Each object field is compared null-safely: two nulls match, while one null and one
		// non-null value do not.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Contacts other = (Contacts) obj;
		if (cellphoneNum == null)
		{
			if (other.cellphoneNum != null)
				return false;
		}
		else if (!cellphoneNum.equals(other.cellphoneNum))
			return false;
		if (companyNum == null)
		{
			if (other.companyNum != null)
				return false;
		}
		else if (!companyNum.equals(other.companyNum))
			return false;
		if (contactsName == null)
		{
			if (other.contactsName != null)
				return false;
		}
		else if (!contactsName.equals(other.contactsName))
			return false;
		if (departmentList == null)
		{
			if (other.departmentList != null)
				return false;
		}
		else if (!departmentList.equals(other.departmentList))
			return false;

		if (familyNum == null)
		{
			if (other.familyNum != null)
				return false;
		}
		else if (!familyNum.equals(other.familyNum))
			return false;
		if (id != other.id)
			return false;
		if (isChecked != other.isChecked)
			return false;

		if (roleList == null)
		{
			if (other.roleList != null)
				return false;
		}
		else if (!roleList.equals(other.roleList))
			return false;

		if (sNumber != other.sNumber)
			return false;
		return true;
	}
	
	// **关于字母的获取**
	public String sortLetters;
	
	/**
	 * Every contact starts with its own new SortToken, so this field is never null unless it is
	 * reassigned.
	 */
	public SortToken sortToken = new SortToken();
	
}
