/*
 * Serializable record of one approver: user sign, display name and a countersign flag; BaseOABean
 * keeps a list of these in ApproveUsers.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

/**
 * @Description 审批人列表数据对象
 */
public class ApproveUsersBean implements Serializable {

    public ApproveUsersBean(long UserSign, String UserName, int Countersign) {
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.Countersign = Countersign;
    }

    public long UserSign;
    public String UserName;
    public int Countersign; //是否会签  0-否   1-是
}
