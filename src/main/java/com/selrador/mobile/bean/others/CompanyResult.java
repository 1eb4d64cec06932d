package com.selrador.mobile.bean.others;

/**
 * 公司注册信息的查询结果
 */
public class CompanyResult extends PacketBase {
	private AddCompany Company;

	public AddCompany getCompany() {
		return Company;
	}
}
