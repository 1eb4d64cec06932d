/*
 * Serializable record of one unit inside a unit group. It holds the unit's code, the code of its
 * group, a name and remark, Rate relative to the group's base unit, an int IsDefault marker, the
 * company and the creator. The record is plain data with a full constructor, a no-arg constructor
 * and getters and setters.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 单位信息表
 */
public class UnitInfoT implements Serializable{
	private static final long serialVersionUID = 1L;
	public Long id;
	/**
	 * 单位编号
	 */
	public int Code;
	/**
	 * 所属单位组ID
	 */
	public int GroupCode;
	/**
	 * 该单位名称
	 */
	public String Name;
	/**
	 * 备注单位用途等
	 */
	public String Remark;
	/**
	 * 相对于基本单位的比例
	 */
	public double Rate;
	/**
	 * 是否是该单位组的基本单位
	 */
	public int IsDefault;
	/**
	 * 企业编号
	 */
	public int CompanyId;
	/**
	 * 创建人
	 */
	public long UserSign;

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

	public double getRate() {
		return Rate;
	}

	public void setRate(double rate) {
		Rate = rate;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getGroupCode() {
		return GroupCode;
	}

	public void setGroupCode(int groupCode) {
		GroupCode = groupCode;
	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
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

	public long getUserSign() {
		return UserSign;
	}

	public void setUserSign(long userSign) {
		UserSign = userSign;
	}

	public UnitInfoT() {
		super();
	}

	/**
	 * Stores each argument as given; rate is a double and is not validated, so 0 or negative
	 * values pass through.
	 */
	public UnitInfoT(Long id, int code, int groupCode, String name, String remark, double rate, int isDefault,
			int companyId, long userSign) {
		super();
		this.id = id;
		Code = code;
		GroupCode = groupCode;
		Name = name;
		Remark = remark;
		Rate = rate;
		IsDefault = isDefault;
		CompanyId = companyId;
		UserSign = userSign;
	}

}
