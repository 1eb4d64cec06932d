/*
 * Serializable, cloneable company role with helpers for role lists. Two roles are equal when
 * CompanyID and RoleID match. clone and cloneList give field-by-field copies. Static helpers turn
 * a list into role IDs (as ints or strings), a comma-joined name string, or a keyword search
 * result. Two comparators order roles by SortFlag or by pinyin. The constructors fill different
 * subsets of fields, and fields a constructor does not receive keep their defaults.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 商家角色表
 */
public class RoleT implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * Not set by any constructor and not used by equals or toString; Object.clone still copies it
     * into clones.
     */
    public boolean checked;
    /**
     * 当前用户
     */
    public long CurrentUserSign;
    /**
     * 商家角色ID
     */
    public int RoleID;
    /**
     * 企业ID
     */
    public int CompanyID;
    /**
     * 角色名称
     */
    public String RoleName;
    public String PinYin;
    /**
     * No constructor or method here assigns it; a clone carries the same value through
     * Object.clone.
     */
    public String sortLetter;
    /**
     * 角色权限平级
     */
    public int SortFlag;
    /**
     * 角色标记
     */
    public int Number;

    /**
     * Only the name is set; RoleID and CompanyID stay 0, so all roles built this way are equal to
     * one another under equals.
     */
    public RoleT(String roleName) {
        RoleName = roleName;
    }

    public int getSortFlag() {
        return SortFlag;
    }

    public void setSortFlag(int sortFlag) {
        SortFlag = sortFlag;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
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

    public RoleT() {
    }

    public RoleT(int roleID) {
        super();
        RoleID = roleID;
    }

    public RoleT(int roleID, int companyID) {
        super();
        RoleID = roleID;

        CompanyID = companyID;

    }

    public RoleT(int roleID, String roleName, int companyID) {
        super();
        RoleID = roleID;
        RoleName = roleName;
        CompanyID = companyID;

    }

    /**
     * Takes companyID before roleID, the reverse of the constructor below, and leaves id null.
     */
    public RoleT(int companyID, int roleID, String roleName, String pinYin,
                 int sortFlag, long CurrentUserSign, int number) {
        super();
        CompanyID = companyID;
        RoleID = roleID;
        RoleName = roleName;
        PinYin = pinYin;
        SortFlag = sortFlag;
        this.CurrentUserSign = CurrentUserSign;
        Number = number;
    }

    /**
     * Takes roleID before companyID, the reverse of the constructor above.
     */
    public RoleT(Long id, long CurrentUserSign, int roleID, int companyID,
                 String roleName, String pinYin, int sortFlag, int number) {
        super();
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        RoleID = roleID;
        CompanyID = companyID;
        RoleName = roleName;
        PinYin = pinYin;
        SortFlag = sortFlag;
        Number = number;
    }

    public int getNumber() {
        return this.Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    @Override
    public RoleT clone() throws CloneNotSupportedException {
        RoleT clone = null;
        try {
            // Object.clone already copies every field, including checked, sortLetter and
            // CurrentUserSign; the assignments after it copy the same values again. The strings
            // are shared, not duplicated. If the exception were caught, the trace is printed and
            // null is returned.
            clone = (RoleT) RoleT.super.clone();
            if (RoleName != null) {
                clone.RoleName = this.RoleName;
            }
            if (PinYin != null) {
                clone.PinYin = this.PinYin;
            }
            clone.id = this.id;
            clone.RoleID = this.RoleID;
            clone.CompanyID = this.CompanyID;
            clone.RoleName = this.RoleName;
            clone.PinYin = this.PinYin;
            clone.SortFlag = this.SortFlag;
            clone.Number = this.Number;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public String toString() {
        // Leaves out CurrentUserSign, Number, checked and sortLetter. Example: "{id=null,
        // RoleID=2, CompanyID=5, RoleName='a', PinYin='null', SortFlag=0}".
        return "{" +
                "id=" + id +
                ", RoleID=" + RoleID +
                ", CompanyID=" + CompanyID +
                ", RoleName='" + RoleName + '\'' +
                ", PinYin='" + PinYin + '\'' +
                ", SortFlag=" + SortFlag +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-RoleT argument gives false. Example: RoleID 4 in CompanyID 9 equals any
        // other role with 4 and 9, whatever its name, id or SortFlag.
        boolean result = false;
        if (obj instanceof RoleT) {
            RoleT temp = (RoleT) obj;
            if (this.CompanyID == temp.CompanyID && this.RoleID == temp.RoleID) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 深克隆角色列表集合
     */
    public static List<RoleT> cloneList(List<RoleT> RoleList) {
        // A null list gives an empty list. Each element is cloned in order, so the elements must
        // not be null.
        List<RoleT> finalList = new ArrayList<RoleT>();
        if (RoleList != null) {
            for (RoleT roleT : RoleList) {
                try {
                    RoleT roleT2 = roleT.clone();
                    finalList.add(roleT2);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return finalList;
    }

    /**
     * 所有角色id，list集合模式
     */
    public static List<Integer> getRoleListAllRoleId(List<RoleT> roleTList) {
        // Keeps list order and duplicates; a null list gives an empty list. The elements must not
        // be null.
        List<Integer> finalResult = new ArrayList<Integer>();
        if (roleTList != null) {
            for (RoleT roleT : roleTList) {
                finalResult.add(roleT.RoleID);
            }
        }
        return finalResult;
    }


    /**
     * Same as the int version, but each ID goes through String.valueOf, so RoleID 12 becomes "12".
     */
    public static List<String> getRoleId(List<RoleT> roleTList) {
        List<String> finalResult = new ArrayList<String>();
        if (roleTList != null) {
            for (RoleT roleT : roleTList) {
                finalResult.add(String.valueOf(roleT.RoleID));
            }
        }
        return finalResult;
    }

    /**
     * 所有角色名称，逗号分隔
     */
    public static String getRoleListAllNames(List<RoleT> roleTList) {
        // Puts a comma after every name except the last, so names a, b, c give "a,b,c". A null or
        // empty list gives "", and a null name is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        if (roleTList != null) {
            for (int i = 0; i < roleTList.size(); i++) {
                if (i == roleTList.size() - 1) {
                    sb.append(roleTList.get(i).getRoleName());
                } else {
                    sb.append(roleTList.get(i).getRoleName() + ",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 按 SortFlag 升序排列角色。
     */
    public static class RoleComparator implements Comparator<RoleT> {
        @Override
        public int compare(RoleT lhs, RoleT rhs) {
            // Ascending order by SortFlag: SortFlag 1 against 3 returns -2, so the first role
            // sorts earlier.
            return lhs.SortFlag - rhs.SortFlag;
        }
    }

    /**
     * 按拼音比较两个角色（忽略大小写）。
     */
    public static class SortRoleChineseName implements Comparator<RoleT> {
        @Override
        public int compare(RoleT o1, RoleT o2) {
            // Both roles must have a non-null PinYin.
            return o1.PinYin.compareToIgnoreCase(o2.PinYin);
        }
    }

    /**
     * 搜索指定的角色
     *
     * @param search   关键字
     * @param roleList 全部角色
     * @return 名称包含关键字的角色；关键字或列表为空时返回 null
     */
    public static List<RoleT> searchRole(String search,
                                         List<RoleT> roleList) {
        // Returns null when the keyword is null or empty, or when the list is null or empty.
        // Otherwise it returns a new list, possibly empty, keeping the original order. Null
        // entries and null names are skipped. Both sides are lower-cased before contains, so "Ad"
        // matches "admin".
        List<RoleT> finalList = null;
        if (!TextUtils.isEmpty(search) && (roleList != null) && !roleList.isEmpty()) {
            finalList = new ArrayList<RoleT>();
            for (RoleT roleBean : roleList) {
                if (roleBean != null && roleBean.RoleName != null &&
                        roleBean.RoleName.toLowerCase().contains(search.toLowerCase())) {
                    finalList.add(roleBean);
                }
            }
        }
        return finalList;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long currentUserSign) {
        CurrentUserSign = currentUserSign;
    }
}
