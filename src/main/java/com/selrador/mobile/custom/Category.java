/*
 * Serializable category setup: a code, three captions, two int switches and three lists of
 * CateGory1 entries, each entry holding a code, name and parent code. CateGory1 is a non-static
 * inner class, so each entry needs an enclosing Category to be created (category.new CateGory1()),
 * and serializing an entry also serializes that enclosing Category.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 品项类别bean
 *
	这个POSDT Code Caption1 Caption2 Caption3 Category1[{code,name}] Category2[{code,name}] Category3[{code,name}] ChildFilter CompanyShow
	只有一行
	ChildFilter 0 不继承上级
	1 继承上级
	CompanyShow 0 不只显示公司
	1 只显示公司
 *
 */
public class Category implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	public int Code;
	public String Caption1;
	public String Caption2;
	public String Caption3;
	/**
	 * Plain ints; nothing here limits them to the 0 or 1 values listed above.
	 */
	public int ChildFilter;
	public int CompanyShow;
	/**
	 * The three lists share the CateGory1 type; the getters return them as stored, so they are
	 * null until set, and changes to a returned list show in this object.
	 */
	public List<CateGory1> Category1;
	public List<CateGory1> Category2;
	public List<CateGory1> Category3;
	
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
	 * Static accessor exposing the serialVersionUID constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		// Embeds the three lists, which print each entry through CateGory1.toString.
		return "Category [Code=" + Code + ", Caption1=" + Caption1
				+ ", Caption2=" + Caption2 + ", Caption3=" + Caption3
				+ ", ChildFilter=" + ChildFilter + ", CompanyShow="
				+ CompanyShow + ", Category1=" + Category1 + ", Category2="
				+ Category2 + ", Category3=" + Category3 + "]";
	}
	/**
	 * 品项类别bean
	 * 这个 POSDT Code Name ParentCode
	 *
	 */
	public class CateGory1 implements Serializable{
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
}
