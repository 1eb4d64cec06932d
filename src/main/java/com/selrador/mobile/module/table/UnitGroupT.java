/*
 * Serializable unit group acting as the parent of UnitInfoT entries. It carries a group code,
 * name, category, remark, company, creator and last-modified time. The constructors and accessors
 * cover every stored field except the Units list, which is only reachable as a public field.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;
import java.util.List;

/**
 * 单位组表,作为单位的父单位
 */
public class UnitGroupT implements Serializable{
	private static final long serialVersionUID = 1L;
	public Long id;
	/**
	 * 单位组类别
	 */
	public int Category;
	/**
	 * 单位组编号
	 */
	public long GroupCode;
	/**
	 * 单位组名称
	 */
	public String GroupName;
	/**
	 * 单位组备注
	 */
	public String Remark;
	/**
	 * 企业编号
	 */
	public int CompanyId;

	/**
	 * 创建人
	 */
	public long UserSign;
	/**
	 * 最后修改时间
	 */
	public long LastModifyTime;

	/**
	 * No constructor, getter or setter touches it, so it stays null until assigned directly.
	 */
	public List<UnitInfoT> Units;

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getCategory() {
		return Category;
	}

	public void setCategory(int category) {
		Category = category;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public long getGroupCode() {
		return GroupCode;
	}

	public void setGroupCode(long groupCode) {
		GroupCode = groupCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public long getLastModifyTime() {
		return LastModifyTime;
	}

	public void setLastModifyTime(long lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}

	public long getUserSign() {
		return UserSign;
	}

	public void setUserSign(long userSign) {
		UserSign = userSign;
	}

	public UnitGroupT() {
		super();
	}

	/**
	 * groupCode comes before groupName and category, which differs from the field order. Units is
	 * left null.
	 */
	public UnitGroupT(Long id, long groupCode, String groupName, int category, String remark, int companyId,
			long userSign, long lastModifyTime) {
		super();
		this.id = id;
		this.GroupCode = groupCode;
		GroupName = groupName;
		Category = category;
		Remark = remark;
		CompanyId = companyId;
		UserSign = userSign;
		LastModifyTime = lastModifyTime;
	}

}
