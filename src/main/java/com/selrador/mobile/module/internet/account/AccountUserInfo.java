/*
 * User info reply shapes, plus a filter for their companies. Result holds the profile and a
 * Companies list. Each entry carries raw Depts and Roles lists beside the DeptName and RoleName
 * strings. filterCompanyData builds those strings from the lists and keeps only companies whose
 * CompanyID appears in DbUtils.queryCompanyByUser for the given UserSign.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.entity.DeptsBean;
import com.selrador.mobile.module.entity.RolesBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/*** 用户信息 AccountUserInfo */
public class AccountUserInfo {

	public static class Response extends BaseBeanResponse {

		public Result Result;

	}

	public static class Result {

		public String UserName;
		public int Sex;
		public String Birthday;
		public String IconUrl;
		public String District;
		public long UserSign;
		public List<Companies> Companies;

	}

	public static class Companies {
		public String CompanyCode;
		public int CompanyID;
		public String UserName;
		public String MobilePhone;
		public String Email;//邮箱
		public String QQ;
		public long Leader;//领导者
		public String LeaderName;
		public long Assistant;
		public String AssistantName;
		public List<PhoneExBean> PhoneEx;
		public List<String> DeptsCode;
		public List<Integer> RolesId;
		public String RoleName;
		public List<RolesBean> Roles;
		public String DeptName;
		public List<DeptsBean> Depts;
		public String Remark;
		public long UserSign;
		public String CompanyShortName;
		public int   PrivateCloud; //是否属于专有云部署 1是 0否 通过地址判断
		public int   HidePhone;  //是否将图标置灰


	}

	public static class PhoneExBean {
		/**
		 * ObjType : 0    短信方式 0.短信，1.邮件
		 * ObjValue : 1
		 */

		public int ObjType;
		public String ObjName;
		public int ObjValue;
	}
	/*
	* 需要根据相应的用户信息
	* 来筛选公司信息
	* 如果是同步更新数据 则直接筛选
	* 如果是本地数据还需要考虑角色变化 单独写个方法供外部调用
	* */
	public static List<Companies> filterCompanyData(List<Companies> companiesData,long UserSign){

		// A fresh list, so null or empty input returns an empty list and the caller's list is not
		// changed, though its entries are.
		List<Companies> temps = new ArrayList<>();
		if(companiesData != null && companiesData.size() > 0)
		{
			// Queried once before the loop and reused for every entry.
			List<CompanyT> companyList = DbUtils.queryCompanyByUser(UserSign);
			for(Companies companies : companiesData)
			{
				if (companies.Depts != null)
					for (DeptsBean deptBean : companies.Depts) {
						// Joins department names with commas, appending to any DeptName already
						// set. For example, Depts Sales and HR with DeptName null give "Sales,HR";
						// with DeptName "Ops" they give "Ops,Sales,HR".
						if (companies.DeptName != null && !companies.DeptName.equals(""))
							companies.DeptName += ("," + deptBean.Value);
						else
							companies.DeptName = deptBean.Value;
					}
				if (companies.Roles != null)
					for (RolesBean roleBean : companies.Roles) {
						// Roles are joined into RoleName the same way.
						if (companies.RoleName != null && !companies.RoleName.equals(""))
							companies.RoleName += ("," + roleBean.Value);
						else
							companies.RoleName = roleBean.Value;
					}
				// Entries with no matching CompanyID are dropped, yet their names were already
				// rewritten; an entry is added once per matching stored company.
				for(CompanyT company : companyList)
				{
					if(company.CompanyID == companies.CompanyID)
					{
						temps.add(companies);
					}
				}
			}
		}
		return temps;
	}
}
