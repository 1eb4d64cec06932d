/*
 * Serializable category or report definition: a code, three captions, two int settings and three
 * lists of CateGory1 entries, one list per level. Entries link to the level above through
 * ParentCode, which CateItem.setCategory uses to assemble the tree. The accessors return and store
 * the lists by reference.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

/**
 * 分类或报表BEAN
 * 
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;
	public int Code;
	public String Caption1;
	public String Caption2;
	public String Caption3;
	public int ChildFilter;
	public int CompanyShow;
	/**
	 * Category1 is the top level, and entries in Category2 and Category3 are matched to their
	 * parents by ParentCode. CateItem reads Category2 and Category3 without a null check, so both
	 * must be set before it runs.
	 */
	public List<CateGory1> Category1;
	public List<CateGory1> Category2;
	public List<CateGory1> Category3;

	/**
	 * This is an inner class, not a static one, so each instance holds a reference to its
	 * enclosing Category. It implements Serializable, so it is serialized together with
	 * that enclosing Category.
	 */
	public class CateGory1 implements Serializable {
		/**
		 * There is no equals or hashCode override, so entries compare by identity in lists and
		 * maps. Outside code can only create a new entry through an existing Category, as in
		 * category.new CateGory1().
		 */
		public int Code;
		public String Name;
		public int ParentCode;

		public int getCode() {
			return Code;
		}

		public void setCode(int code) {
			Code = code;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public int getParentCode() {
			return ParentCode;
		}

		public void setParentCode(int parentCode) {
			ParentCode = parentCode;
		}

		@Override
		public String toString() {
			return "CateGory1 [Code=" + Code + ", Name=" + Name
					+ ", ParentCode=" + ParentCode + "]";
		}

	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public String getCaption1() {
		return Caption1;
	}

	public void setCaption1(String caption1) {
		Caption1 = caption1;
	}

	public String getCaption2() {
		return Caption2;
	}

	public void setCaption2(String caption2) {
		Caption2 = caption2;
	}

	public String getCaption3() {
		return Caption3;
	}

	public void setCaption3(String caption3) {
		Caption3 = caption3;
	}

	public int getChildFilter() {
		return ChildFilter;
	}

	public void setChildFilter(int childFilter) {
		ChildFilter = childFilter;
	}

	public int getCompanyShow() {
		return CompanyShow;
	}

	public void setCompanyShow(int companyShow) {
		CompanyShow = companyShow;
	}

	public List<CateGory1> getCategory1() {
		return Category1;
	}

	public void setCategory1(List<CateGory1> category1) {
		Category1 = category1;
	}

	public List<CateGory1> getCategory2() {
		return Category2;
	}

	public void setCategory2(List<CateGory1> category2) {
		Category2 = category2;
	}

	public List<CateGory1> getCategory3() {
		return Category3;
	}

	public void setCategory3(List<CateGory1> category3) {
		Category3 = category3;
	}

	/**
	 * Static, so it reports the class constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Prints the three lists through each entry's own toString, so large lists produce long
	 * output.
	 */
	@Override
	public String toString() {
		return "Category [Code=" + Code + ", Caption1=" + Caption1
				+ ", Caption2=" + Caption2 + ", Caption3=" + Caption3
				+ ", ChildFilter=" + ChildFilter + ", CompanyShow="
				+ CompanyShow + ", Category1=" + Category1 + ", Category2="
				+ Category2 + ", Category3=" + Category3 + "]";
	}

}
