/*
 * Holds one department's record: its code, company, name, parent code, pinyin, sort flag, leader,
 * head count, child count, hide flag and a UI-style checked flag. Static helpers turn a list of
 * departments into a name array, a code array, a comma-joined name string or a code list, and
 * filter a list by name. Equality depends only on company and department code, and searchDept
 * relies on that to drop duplicates. The class is Serializable and Cloneable, and cloneList copies
 * a whole list through clone().
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeptT implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	public Long id;
	/** 当前用户sign */
	public long CurrentUserSign;
	/** 部门Code */
	public String DeptCode;
	/** 公司ID */
	public int CompanyID;
	/** 部门名称 */
	public String DeptName;
	/** 上级部门Code */
	public String ParentCode;
	/** 拼音 */
	public String PinYin;
	/** 排序标识 */
	public int SortFlag;
	/** 领导 */
	public long Leader;
	/** 部门人数 */
	public int Number;
	/** 子部门数量 */
	public int ChildDeptNumber;
	/** 是否隐藏 */
	public int isHide;
	/** 是否选中 */
	public boolean checked;

	/**
	 * Each constructor fills only the fields it names, and the rest keep Java defaults (null, 0 or
	 * false), so new DeptT("D01") has a null DeptName and ParentCode and a CompanyID of 0.
	 */
	public DeptT(String deptCode) {
		this.DeptCode = deptCode;
	}

	public DeptT(String deptCode, int companyID) {
		DeptCode = deptCode;
		CompanyID = companyID;
	}

	public DeptT(String deptCode, int companyID, String deptName) {
		DeptCode = deptCode;
		CompanyID = companyID;
		DeptName = deptName;
	}

	public DeptT(Long ids, String deptCode, int companyID, String deptName) {
		id = ids;
		DeptCode = deptCode;
		CompanyID = companyID;
		DeptName = deptName;
	}

	public DeptT(Long id, long currentUserSign, String deptCode, int companyID, String deptName,
			String parentCode, String pinYin, int sortFlag, long leader, int number, int childDeptNumber, int isHide) {
		this.id = id;
		CurrentUserSign = currentUserSign;
		DeptCode = deptCode;
		CompanyID = companyID;
		DeptName = deptName;
		ParentCode = parentCode;
		PinYin = pinYin;
		SortFlag = sortFlag;
		Leader = leader;
		Number = number;
		ChildDeptNumber = childDeptNumber;
		this.isHide = isHide;
	}

	public DeptT() {
		super();
	}

	@Override
	public String toString() {
		// Only id, code, company, name, parent, pinyin, sort flag, leader and head count are
		// printed; CurrentUserSign, ChildDeptNumber, isHide and checked are left out.
		return "id=" + id
				+ ", DeptCode='"
				+ DeptCode + '\''
				+ ", CompanyID=" + CompanyID
				+ ", DeptName='" + DeptName + '\''
				+ ", ParentCode='" + ParentCode + '\''
				+ ", PinYin='" + PinYin + '\''
				+ ", SortFlag=" + SortFlag
				+ ", Leader=" + Leader
				+ ", Number=" + Number;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public long getLeader() {
		return Leader;
	}

	/**
	 * Takes an int that widens into the long Leader field; the setLeader(long) overload further
	 * down writes the same field.
	 */
	public void setLeader(int leader) {
		Leader = leader;
	}

	public int getSortFlag() {
		return SortFlag;
	}

	public void setSortFlag(int sortFlag) {
		SortFlag = sortFlag;
	}

	public String getPinYin() {
		return PinYin;
	}

	public void setPinYin(String pinYin) {
		PinYin = pinYin;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		ParentCode = parentCode;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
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

	@Override
	public DeptT clone() throws CloneNotSupportedException {
		// super.clone() already copies every field, including CurrentUserSign, ChildDeptNumber,
		// isHide and checked, as a shallow copy; the assignments that follow set the listed fields
		// to the same values, and the strings stay shared because they are immutable. Null is
		// returned only if super.clone() throws, which implementing Cloneable prevents.
		DeptT deptT = null;
		try {
			deptT = (DeptT) super.clone();
			if (DeptCode != null) {
				deptT.DeptCode = this.DeptCode;
			}
			if (DeptName != null) {
				deptT.DeptName = this.DeptName;
			}
			if (ParentCode != null) {
				deptT.ParentCode = this.ParentCode;
			}
			if (PinYin != null) {
				deptT.PinYin = this.PinYin;
			}
			deptT.id = id;
			deptT.DeptCode = DeptCode;
			deptT.CompanyID = CompanyID;
			deptT.DeptName = DeptName;
			deptT.ParentCode = ParentCode;
			deptT.PinYin = PinYin;
			deptT.SortFlag = SortFlag;
			deptT.Leader = Leader;
			deptT.Number = Number;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return deptT;
	}

	/**
	 * A null input list gives an empty list; otherwise each element is cloned in order, so editing
	 * a copy's fields does not touch the original objects.
	 */
	public static List<DeptT> cloneList(List<DeptT> copyList) {
		List<DeptT> listT = new ArrayList<>();
		if (copyList != null) {
			for (DeptT deptTs : copyList) {
				try {
					listT.add(deptTs.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listT;
	}

	/**
	 * The returned array has the list's size and order, so index i of this array and of
	 * getDeptListCodeArray refer to the same department.
	 */
	public static String[] getDeptListNameArray(List<DeptT> deptTList) {
		String[] str = new String[deptTList.size()];
		for (int i = 0; i < deptTList.size(); i++) {
			str[i] = deptTList.get(i).DeptName;
		}
		return str;
	}

	public static String[] getDeptListCodeArray(List<DeptT> deptTList) {
		String[] str = new String[deptTList.size()];
		for (int i = 0; i < deptTList.size(); i++) {
			str[i] = deptTList.get(i).DeptCode;
		}
		return str;
	}

	/**
	 * Names are joined with commas and no trailing comma: names A, B, C give "A,B,C", one
	 * department gives just its name, and a null or empty list gives "".
	 */
	public static String getDeptListAllNames(List<DeptT> deptTList) {
		StringBuilder str = new StringBuilder();
		if (deptTList != null) {
			for (int i = 0; i < deptTList.size(); i++) {
				if (i == deptTList.size() - 1) {
					str.append(deptTList.get(i).DeptName);
				} else {
					str.append(deptTList.get(i).DeptName + ",");
				}
			}
		}
		return str.toString();
	}

	/**
	 * A null or empty input gives an empty list rather than null, and duplicate codes are kept.
	 */
	public static List<String> getDeptListAllDeptCode(List<DeptT> deptTList) {
		List<String> deptCodeList = new ArrayList<>();
		if (deptTList != null && deptTList.size() > 0) {
			for (DeptT deptT : deptTList) {
				deptCodeList.add(deptT.DeptCode);
			}
		}
		return deptCodeList;
	}

	/**
	 * Orders by PinYin ignoring case, so "li" sorts before "Zhang"; DeptName is not consulted.
	 */
	public static class SortDeptChineseName implements Comparator<DeptT> {
		@Override
		public int compare(DeptT lhs, DeptT rhs) {
			//  根据拼音进行排序
			return lhs.PinYin.compareToIgnoreCase(rhs.PinYin);
		}
	}

	/*
	同一公司且部门Code相同即视为相等
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DeptT) {
			DeptT temp = (DeptT) o;
			// Two departments with the same CompanyID and DeptCode are equal even if their names
			// or other fields differ.
			return CompanyID == temp.CompanyID && DeptCode.equals(temp.DeptCode);
		}
		return false;
	}

	public int getChildDeptNumber() {
		return ChildDeptNumber;
	}

	public void setChildDeptNumber(int childDeptNumber) {
		ChildDeptNumber = childDeptNumber;
	}

	public static List<DeptT> searchDept(String searchkey, List<DeptT> allDept) {
		List<DeptT> mDatas = null;
		// Returns null, not an empty list, when the key is empty or the list is null or empty;
		// otherwise it returns a new list, possibly empty.
		if (!TextUtils.isEmpty(searchkey) && allDept != null && !allDept.isEmpty()) {
			mDatas = new ArrayList<>();
			for (DeptT deptBean : allDept) {
				if (deptBean != null && deptBean.DeptName != null) {
					// Case-insensitive substring match on DeptName: key "sal" matches "Sales" and
					// "Presales"; entries with a null name are skipped.
					if (deptBean.DeptName.toLowerCase().contains(searchkey.toLowerCase())) {
						// contains() uses equals(), so a second entry with the same company and
						// code is dropped even if its name differs.
						if (!mDatas.contains(deptBean)) {
							mDatas.add(deptBean);
						}
					}
				}
			}
		}
		return mDatas;
	}

	public long getCurrentUserSign() {
		return CurrentUserSign;
	}

	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}

	public void setLeader(long leader) {
		Leader = leader;
	}

	public int getIsHide() {
		return isHide;
	}

	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}
}
