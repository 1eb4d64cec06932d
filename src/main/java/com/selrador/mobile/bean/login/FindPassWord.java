package com.selrador.mobile.bean.login;

/***
 * 
 * 
 * @Description: 忘记密码提交数据
 */
public class FindPassWord {

	/**
	 * ServerName 服务地址 string 注册时必传(公有云/私有云标志) Port 端口 string 注册时必传(公有云/私有云标志)
	 * Guid 公司标识 string 注册时必传(公有云/私有云公司唯一标志) CompanyName 公司名称
	 * 公有云： 注册时必传（防伪标识）私有云： 无需传递 UserName 注册人 string 注册时必传公司注册人名字 CompanyCode
	 * 公司代码 string 注册时必传公司简称 UserCode 注册人用户名 string 注册时必传注册人用户名如sa Password
	 * 注册人密码 string 注册时必传sa密码 CheckCode 效验码 string 私有云该值必传空 MobilePhone 注册人电话
	 * string 注册时必传注册人电话
	 */

	public String ServerName;
	public String Port;
	public String Guid;
	public String CompanyName;

	public String UserName;
	public String CompanyCode;
	public String UserCode;
	public String Password;

	public String CheckCode;
	public String MobilePhone;

	/**
	 * This output includes Password in plain text, so the result must not be written to logs.
	 */
	@Override
	public String toString() {
		return "FindPassWord [ServerName=" + ServerName + ", Port=" + Port
				+ ", Guid=" + Guid + ", CompanyName=" + CompanyName
				+ ", UserName=" + UserName + ", CompanyCode=" + CompanyCode
				+ ", UserCode=" + UserCode + ", Password=" + Password
				+ ", CheckCode=" + CheckCode + ", MobilePhone=" + MobilePhone
				+ "]";
	}

}
