/*
 * Carries a long UserSign and the int CompanyID whose user data changed.
 */
package com.selrador.mobile.module.event;

/**
 * 用户数据有改变
 * */
public class UserDataChangEvent {
    public long UserSign;
    public int CompanyID;// 公司ID

    public UserDataChangEvent(long UserSign, int CompanyID) {
        this.UserSign = UserSign;
        this.CompanyID = CompanyID;
    }

}
