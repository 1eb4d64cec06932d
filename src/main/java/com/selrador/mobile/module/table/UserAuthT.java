/*
 * Holds one permission record for the signed-in user within a company: a "|"-separated string of
 * integer permission codes plus an admin flag, with getters and setters for storage. getUserAuths
 * parses that string into integers. Both isHasPermission methods treat IsAuthAdmin == 1 as
 * granting every permission before they look at the parsed list. The static form first loads the
 * record for a company through DbUtils.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAuthT implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long id;//UUID ，一搬做主键
    public long CurrentUserSign;//当前用户标识
    public int CompanyID;
    public String Auths;//授权集  “权限1|权限2| 权限3|权限4”
    public int IsAuthAdmin;//是否是管理员0，不是1是

    //构造函数
    public UserAuthT(Long id, long CurrentUserSign, int CompanyID, String Auths, int IsAuthAdmin) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.CompanyID = CompanyID;
        this.Auths = Auths;
        this.IsAuthAdmin = IsAuthAdmin;
    }

    public UserAuthT() {
    }

    /**
     * Stamps CurrentUserSign from the UserConfig singleton so the record belongs to whoever is
     * signed in when it is built; id stays null.
     */
    public UserAuthT(int CompanyID, String Auths, int IsAuthAdmin) {
        this.CurrentUserSign = UserConfig.getInstance().getUserSign();
        this.CompanyID = CompanyID;
        this.Auths = Auths;
        this.IsAuthAdmin = IsAuthAdmin;
    }

    /**
     * Returns null, not an empty list, when Auths is null or empty, so callers must null-check.
     * For example, "3|7|12" gives [3, 7, 12] and "5" gives [5]. A token that is not a decimal
     * integer makes Integer.valueOf throw NumberFormatException.
     */
    public List<Integer> getUserAuths(){
        List<Integer> AuthsArray = null;

        if (TextUtils.isEmpty(Auths)) return AuthsArray;

        AuthsArray = new ArrayList<Integer>();
        if (Auths.contains("|")) {
            String[] tempArray = Auths.split("\\|");
            for (String str : tempArray){
                AuthsArray.add(Integer.valueOf(str));
            }
        } else {
            AuthsArray.add(Integer.valueOf(Auths));
        }
        return AuthsArray;
    }

    /**
     * An admin flag of 1 short-circuits to true. Otherwise the int is autoboxed, and contains
     * matches it by Integer equality against the parsed codes.
     */
    public boolean isHasPermission(int permission) {
        return IsAuthAdmin == 1
                || (getUserAuths() != null && getUserAuths().contains(permission));
    }

    /**
     * Same rule as the instance method, applied to the record DbUtils returns for companyID; when
     * that lookup gives null the answer is false.
     */
    public static boolean isHasPermission(int companyID, int permission) {
        boolean isHasPermission = false;

        UserAuthT userAuth = DbUtils.query_UserAuth_By_CompanyID(companyID);

        if (userAuth != null) {
            isHasPermission = userAuth.IsAuthAdmin == 1
                    || (userAuth.getUserAuths() != null && userAuth.getUserAuths().contains(permission));
        }
        return isHasPermission;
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

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getAuths() {
        return Auths;
    }

    public void setAuths(String Auths) {
        this.Auths = Auths;
    }

    public int getIsAuthAdmin() {
        return IsAuthAdmin;
    }

    public void setIsAuthAdmin(int IsAuthAdmin) {
        this.IsAuthAdmin = IsAuthAdmin;
    }


}
