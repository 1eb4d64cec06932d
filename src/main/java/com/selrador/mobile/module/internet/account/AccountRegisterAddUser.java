/*
 * New-user registration. Request holds phone, name, password, source type and inviter, and the
 * reply has only the base fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/*** 注册 添加用户 */
public class AccountRegisterAddUser {

	public static class Request {
		public String MobilePhone;
		public String UserName;
		public String Password;
		public String SourceType;  //添加合同 专属手机
		public String InviteUser;  //邀请用户

		/**
		 * The empty constructor leaves all five String fields null; the other fills them in
		 * declaration order.
		 */
		public Request() {}

		public Request(String MobilePhone, String UserName, String Password,
					   String SourceType, String InviteUser) {
			this.MobilePhone = MobilePhone;
			this.UserName = UserName;
			this.Password = Password;
			this.SourceType = SourceType;
			this.InviteUser = InviteUser;
		}
	}

	public static class Response extends BaseBeanResponse {
	}
}
