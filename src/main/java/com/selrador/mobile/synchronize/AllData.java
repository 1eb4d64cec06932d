/*
 * Carries the result of a full sync: the last update time, lists of user, department, role,
 * project, form and link rows, the ids of system and user images to fetch, two delete flags and a
 * UI setting. AllDataSync reads it from the request and writes each part to the local database or
 * settings. The error code and message come from PacketBase, and only a non-negative code lets
 * AllDataSync apply the data.
 */
package com.selrador.mobile.synchronize;

import com.selrador.mobile.bean.others.PacketBase;
import com.selrador.mobile.bean.uisetting.UISettingEntity;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;

import java.util.List;

/**
 * 提供了所有用到同步的表
 * 获取所有数据，包括基准信息、流程模板信息
 * */
public class AllData extends PacketBase {
    /**
     * "LastUpdateTime",
     * "Users": [],
     * "Depts": [],
     * "Roles": [],
     * "Projects": [],
     * "Forms": []
     */
    private String LastUpdateTime; // "LastUpdateTime"
    /**
     * A non-empty Users list is stored and makes AllDataSync report that users arrived.
     */
    private List<T_OUSI> Users; // "Users": [],
    private List<T_OCDP> Depts; // "Depts": [],
    private List<T_OPRE> Roles; // "Roles": [],
    private List<T_OMFL> Projects; // "Projects": [],
    private List<T_OMFL1> Forms; // "Forms": []
    /**
     * A non-empty list replaces the whole local T_OUDL table; a null or empty one leaves it as it
     * is.
     */
    private List<T_OUDL> DeptUsers; // "DeptUsers": [],
    /**
     * Treated like DeptUsers: a non-empty list replaces the whole T_OPRU table.
     */
    private List<T_OPRU> RoleUsers;
    /**
     * When 1, AllDataSync deletes every local T_OCDP row before storing Depts; any other value
     * keeps them.
     */
    public int DeleteAllDept;
    /**
     * When 1, every local T_OPRE row is deleted before Roles are stored.
     */
    public int DeleteAllRole;
    /**
     * Ids of module images, each downloaded in order with a progress step per id.
     */
    private List<Integer> SystemImages;
    /**
     * Ids of user images; each is saved to a file named after the id, and the matching user's
     * SyncImage is set to 0.
     */
    private List<Integer> UserImages;

    /**
     * Saved to the ini settings only when it is not null.
     */
    public UISettingEntity MobileUISetting;

    public List<Integer> getUserImages() {
        return UserImages;
    }

    public void setUserImages(List<Integer> userImages) {
        UserImages = userImages;
    }

    public List<Integer> getSystemImages() {
        return SystemImages;
    }

    public void setSystemImages(List<Integer> systemImages) {
        SystemImages = systemImages;
    }

    public List<T_OUDL> getDeptUsers() {
        return DeptUsers;
    }

    public void setDeptUsers(List<T_OUDL> deptUsers) {
        DeptUsers = deptUsers;
    }

    public List<T_OPRU> getRoleUsers() {
        return RoleUsers;
    }

    public void setRoleUsers(List<T_OPRU> roleUsers) {
        RoleUsers = roleUsers;
    }

    /**
     * ErrorCode and ErrorMessage are fields inherited from PacketBase.
     */
    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public List<T_OUSI> getUsers() {
        return Users;
    }

    public void setUsers(List<T_OUSI> users) {
        Users = users;
    }

    public List<T_OCDP> getDepts() {
        return Depts;
    }

    public void setDepts(List<T_OCDP> depts) {
        Depts = depts;
    }

    public List<T_OPRE> getRoles() {
        return Roles;
    }

    public void setRoles(List<T_OPRE> roles) {
        Roles = roles;
    }

    public List<T_OMFL> getProjects() {
        return Projects;
    }

    public void setProjects(List<T_OMFL> projects) {
        Projects = projects;
    }

    public List<T_OMFL1> getForms() {
        return Forms;
    }

    public void setForms(List<T_OMFL1> forms) {
        Forms = forms;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    /**
     * Lists the time and every list field, but not the delete flags, the UI setting or the error
     * fields.
     */
    @Override
    public String toString() {
        return "AllData [LastUpdateTime=" + LastUpdateTime + ", Users="
                + Users + ", Depts=" + Depts + ", Roles=" + Roles
                + ", Projects=" + Projects + ", Forms=" + Forms + ", DeptUsers="
                + DeptUsers + ", RoleUsers=" + RoleUsers + ", SystemImages="
                + SystemImages    +", UserImages=" + UserImages
                  + "]" ;
    }
}
