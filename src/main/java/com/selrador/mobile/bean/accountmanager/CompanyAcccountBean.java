/*
 * Holds one entry of an account list: a company group id, company name and code, user account and
 * its credential, plus a flag for whether this entry is the logged-in one. Equality and hashing
 * use only the five constructor fields, so flipping isLogin never changes how a bean compares or
 * hashes, for example inside a set.
 */
package com.selrador.mobile.bean.accountmanager;

import java.io.Serializable;

/**
 * 类描述：表示账号列表中的数据 包括公司组id 公司名称 公司账号 用户账号 登陆凭证
 */
public class CompanyAcccountBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 表示当前的账号是否是已经登陆的
     */
    public boolean   isLogin;
    public int       GroupID;
    /**
     * CompanyName : String 用于显示公司的名称
     */
    public String    CompanyName;
    /**
     * CompanyCode : String 用于显示公司的 CompanyCode
     */
    public String    CompanyCode;
    /**
     * UserCode : String 表示当前用户的账户
     */
    public String    UserCode;
    /**
     * Password : String 表示当前用户的登陆凭证
     */
    public String    Password;

    public CompanyAcccountBean() {
        super();
    }

    /**
     * Leaves isLogin at its default false; callers set it separately.
     */
    public CompanyAcccountBean(int groupID, String companyName, String companyCode, String userCode, String password) {
        this.GroupID = groupID;
        this.CompanyName = companyName;
        this.CompanyCode = companyCode;
        this.UserCode = userCode;
        this.Password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain bean, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        CompanyAcccountBean that = (CompanyAcccountBean) o;

        // Each string field is compared null-safely: two nulls match, but a null against a value
        // does not.
        return GroupID == that.GroupID && !(CompanyName != null ? !CompanyName.equals(that.CompanyName) : that.CompanyName != null) && !(CompanyCode != null ? !CompanyCode.equals(that.CompanyCode) : that.CompanyCode != null) && !(UserCode != null ? !UserCode.equals(that.UserCode) : that.UserCode != null) && !(Password != null ? !Password.equals(that.Password) : that.Password != null);

    }

    @Override
    public int hashCode() {
        // Seeds with GroupID and folds in each string with multiplier 31, with null counting as 0;
        // e.g. GroupID 2 with all strings null gives 2, 62, 1922, 59582, then 1847042.
        int result = GroupID;
        result = 31 * result + (CompanyName != null ? CompanyName.hashCode() : 0);
        result = 31 * result + (CompanyCode != null ? CompanyCode.hashCode() : 0);
        result = 31 * result + (UserCode != null ? UserCode.hashCode() : 0);
        result = 31 * result + (Password != null ? Password.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CompanyAcccountBean{" + "GroupID=" + GroupID + ", CompanyName='" + CompanyName + '\'' + ", CompanyCode='" + CompanyCode + '\'' + ", UserCode='" + UserCode + '\'' + ", Password='" + Password + '\'' + '}';
    }
}
