/*
 * Serializable record linking one user (UserSign) to one role (RoleID) in a company, stamped with
 * the sign of the user who owns the record. The three constructors take their arguments in
 * different orders and fill different fields. Any field a constructor leaves out keeps its default
 * value.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 商家员工与角色对应关系表
 */
public class RoleUserT implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 当前用户
     */
    public long CurrentUserSign;
    public Long id;
    /**
     * 商家角色ID
     */
    public int RoleID;
    /**
     * 用户唯一标识
     */
    public long UserSign;

    public int CompanyID;

    @Override
    public String toString() {
        // Shows only RoleID and UserSign, each on its own line. Example: RoleID 5 with UserSign 9
        // gives "RoleID=5\nUserSign=9\n".
        return "RoleID=" + RoleID + "\nUserSign=" + UserSign + "\n";
    }

    public RoleUserT() {
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long currentUserSign) {
        CurrentUserSign = currentUserSign;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    /**
     * Argument order is current user, company, role, then the linked user; id stays null.
     */
    public RoleUserT(long currentUserSign, int companyID, int roleID, long userSign) {
        super();
        CurrentUserSign = currentUserSign;
        RoleID = roleID;
        UserSign = userSign;
        CompanyID = companyID;
    }

    /**
     * No linked user is given, so UserSign stays 0.
     */
    public RoleUserT(long currentUserSign, int companyID, int roleID) {
        super();
        CurrentUserSign = currentUserSign;
        RoleID = roleID;
        CompanyID = companyID;
    }

    /**
     * Argument order is id, current user, role, linked user, then company; this differs from the
     * four-argument constructor, which puts the company second.
     */
    public RoleUserT(Long id, long CurrentUserSign, int roleID, long userSign,
                     int companyID) {
        super();
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        RoleID = roleID;
        UserSign = userSign;
        CompanyID = companyID;
    }
}
