/*
 * Wraps one selectable entry, a user, friend, department, role, frequent group or the whole
 * company, in one flat model, and converts it to and from the matching table row. Each transient*
 * method copies a row into this object, sets type and returns this for chaining; each *Transient
 * method builds a new row from the current fields. Except for the company pair, a row converted in
 * and back out keeps the values that pair maps, while fields a pair ignores keep whatever an
 * earlier conversion left in a reused instance.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;

public class CheckedChildModel {
    public String IconUrl;

    /**
     * Set by every conversion; for a company it comes from CompanyT.UserSign.
     */
    public long CurrentUserSign;//通用字段 公司内部

    public long UserSign;    //人员
    public String Name;  //通用 名字
    public String RemarkName; //好友 备注

    /**
     * Filled only by transientContact and read back only by frequentGroupTransient.
     */
    public long Code;        //常用联系人
    public int type; // 通用

    /**
     * Values stored in type, 1001 to 1006; the same numbers mean other things in
     * CheckedGroupModel.Type, where 1001 is FRIEND rather than USER.
     */
    public class Type {
        public static final int USER = 1001;
        public static final int FRIEND = 1002;
        public static final int DEPT = 1003;
        public static final int ROLE = 1004;
        public static final int CONTACT = 1005;
        public static final int COMPANY = 1006;
    }

    // 好友
    public String ImUserID;

    public int CompanyID;

    // 部门
    public String DeptCode;

    // 角色
    public int RoleID;

    /**
     * Fills only the friend fields and marks the entry FRIEND; CompanyID, DeptCode, RoleID and
     * Code keep earlier values when an instance is reused.
     */
    public CheckedChildModel transientFriend(FriendT friendT) {
        this.CurrentUserSign = friendT.CurrentUserSign;
        this.UserSign = friendT.UserSign;
        this.Name = friendT.UserName;
        this.RemarkName = friendT.RemarkName;
        this.type = Type.FRIEND;
        this.IconUrl = friendT.IconUrl;
        return this;
    }

    /**
     * Carries neither CompanyID nor type; the row gets just the five friend fields.
     */
    public FriendT friendTransient() {
        FriendT friendT = new FriendT();
        friendT.CurrentUserSign = this.CurrentUserSign;
        friendT.UserSign = this.UserSign;
        friendT.UserName = this.Name;
        friendT.RemarkName = this.RemarkName;
        friendT.IconUrl = this.IconUrl;
        return friendT;
    }

    public CheckedChildModel transientUser(UserT userT) {
        this.CurrentUserSign = userT.CurrentUserSign;
        this.UserSign = userT.UserSign;
        this.Name = userT.UserName;
        this.type = Type.USER;
        this.IconUrl = userT.IconUrl;
        this.CompanyID = userT.CompanyID;
        return this;
    }

    public UserT userTransient() {
        UserT userT = new UserT();
        userT.CurrentUserSign = this.CurrentUserSign;
        userT.UserSign = this.UserSign;
        userT.UserName = this.Name;
        userT.IconUrl = this.IconUrl;
        userT.CompanyID = this.CompanyID;
        return userT;
    }


    /**
     * Only CurrentUserSign, CompanyID, name and DeptCode are taken; UserSign and IconUrl are left
     * as they were.
     */
    public CheckedChildModel transientDeptT(DeptT deptT) {
        this.CurrentUserSign = deptT.CurrentUserSign;
        this.CompanyID = deptT.CompanyID;
        this.Name = deptT.DeptName;
        this.DeptCode = deptT.DeptCode;
        this.type = Type.DEPT;
        return this;
    }

    public DeptT deptTransient() {
        DeptT deptT = new DeptT();
        deptT.CurrentUserSign = this.CurrentUserSign;
        deptT.DeptCode = this.DeptCode;
        deptT.DeptName = this.Name;
        deptT.CompanyID = this.CompanyID;
        return deptT;
    }


    public CheckedChildModel transientRoleT(RoleT roleT) {
        this.CurrentUserSign = roleT.CurrentUserSign;
        this.CompanyID = roleT.CompanyID;
        this.Name = roleT.RoleName;
        this.type = Type.ROLE;
        this.RoleID = roleT.RoleID;
        return this;
    }

    public RoleT roleTransient() {
        RoleT roleT = new RoleT();
        roleT.CurrentUserSign = this.CurrentUserSign;
        roleT.RoleID = this.RoleID;
        roleT.RoleName = this.Name;
        roleT.CompanyID = this.CompanyID;
        return roleT;
    }


    public CheckedChildModel transientContact(FrequentGroupT frequentGroupT) {
        this.CurrentUserSign = frequentGroupT.CurrentUserSign;
        this.Code = frequentGroupT.Code;
        this.Name = frequentGroupT.Name;
        this.type = Type.CONTACT;
        this.CompanyID = frequentGroupT.CompanyID;
        return this;
    }

    public FrequentGroupT frequentGroupTransient() {
        FrequentGroupT frequentGroupT = new FrequentGroupT();
        frequentGroupT.CurrentUserSign = this.CurrentUserSign;
        frequentGroupT.Code = this.Code;
        frequentGroupT.Name = this.Name;
        frequentGroupT.CompanyID = this.CompanyID;
        return frequentGroupT;
    }

    /**
     * Name is always the fixed label 全公司 rather than a value from the row, and the row's UserSign
     * lands in CurrentUserSign.
     */
    public CheckedChildModel transientCompany(CompanyT companyT) {
        this.CurrentUserSign = companyT.UserSign;
        this.CompanyID = companyT.CompanyID;
        this.IconUrl = companyT.IconUrl;
        this.Name = "全公司";
        this.type = Type.COMPANY;
        return this;
    }

    /**
     * Writes the fixed label back as Name and does not copy IconUrl, so a company row does not
     * come back unchanged from a round trip.
     */
    public CompanyT companyTransient() {
        CompanyT companyT = new CompanyT();
        companyT.UserSign = this.CurrentUserSign;
        companyT.Name = this.Name;
        companyT.CompanyID = this.CompanyID;
        return companyT;
    }


}
