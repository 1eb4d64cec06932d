/*
 * Holds the outcome of a person picker: the users, departments, roles and groups chosen, filter
 * lists, and option flags that travel with the selection. getResultFilterAllUsers turns
 * departments and roles into their members through DbUtils queries and merges them after the
 * directly chosen users, skipping duplicates by equals. The name and sign list methods both build
 * on that merged list. deleteResultUser removes a user and also any chosen department or role that
 * user belongs to, so the user cannot come back through expansion. isHaveData tells whether
 * anything at all was chosen.
 */
package com.selrador.mobile.bean.users;

import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CommonSelectedResult
 * @Description: 人员返回的结果对象
 */
public class CommonSelectedResult implements Serializable {


    /**
     * Leaves every list null; each method below checks for null, so an empty result is safe to
     * query.
     */
    public CommonSelectedResult() {
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to it are seen here. Only
     * selectedUserList is created; department, role and filter lists stay null until assigned.
     */
    public CommonSelectedResult(boolean[] tempIsSingleSelect) {
        isSingleSelect = tempIsSingleSelect;
        selectedUserList = new ArrayList<T_OUSI>();
    }

    /**
     * 结果集
     */
    public List<T_OUSI> selectedUserList;// 具体的人，包括选中部门产生的人员、选中角色产生的人员
    public List<T_OCDP> selectedDeptList;// 选中部门
    public List<T_OPRE> selectedRoleList;// 选中角色集合
    public CommonSelectUser commonSelectUser;// 常用选人实体
    public List<T_OCDP> filterDeptList;//过滤部门
    public List<T_OPRE> filterRoleList;// 过滤角色
    public List<T_OUSI> filterUserList;// 过滤人
    public List<RecentlyGroupBean> selectedGroupList;//选中的组

    /**
     * 设置项
     */
    public boolean[] isSingleSelect;// 单选设置项 true单选 false多选
    public boolean isLookUp;// 查阅权限设置不为空时 为true
    public boolean isFilterMe;// 过滤自己 true 过滤自己 false 不过滤
    public int OrderType;
    public int FormID;
    public String OATitle;
    public boolean isNewGroup = false;
    public boolean isOA = false;
    public String groupCode; //grounp的code
    public boolean isAddUserInGroup; // 是否是有群组id 选人, 增加人


    public boolean isClear;// 判断组是否需要重新赋值


    public String sendRangeInfo;// 选人选择记录

    /**
     * 删除集合内的人，同时 和自动删除 部门集合和角色集合内关联的人
     */
    public void deleteResultUser(T_OUSI t_ousi) {
        // 用户
        if (selectedUserList != null) {
            // List.remove deletes only the first matching entry, so a user added twice would still
            // remain once.
            if (selectedUserList.contains(t_ousi)) {
                selectedUserList.remove(t_ousi);
            }
        }

        // 部门
        if (selectedDeptList != null) {
            // Dropping the user's departments also drops their other members from the expanded
            // result, unless those members were chosen another way. removeAll matches entries with
            // T_OCDP.equals.
            List<T_OCDP> tempDept = DbUtils.queryT_OCDP_ByUserSign(t_ousi.UserSign);
            if (tempDept != null) {
                selectedDeptList.removeAll(tempDept);
            }
        }

        // 角色
        if (selectedRoleList != null) {
            List<T_OPRE> tempRole = DbUtils.queryT_OPRE_GetRoleListByUserSign(t_ousi.UserSign);
            if (tempRole != null) {
                selectedRoleList.removeAll(tempRole);
            }
        }
    }

    /**
     * 该人对象所有人的名字
     */
    public ArrayList<String> getResultUserNameList() {
        ArrayList<String> nameList = new ArrayList<>();
        // Names are deduplicated on their own, so two different users both named "Li" give a
        // single "Li" entry.
        List<T_OUSI> userList = getResultFilterAllUsers();

        for (T_OUSI ousi : userList) {
            if (!nameList.contains(ousi.UserName)) {
                nameList.add(ousi.UserName);
            }
        }
        return nameList;
    }

    /**
     * 该人对象所有人的ID
     */
    public ArrayList<Integer> getResultUserSignList() {
        ArrayList<Integer> signlList = new ArrayList<>();
        List<T_OUSI> userList = getResultFilterAllUsers();

        for (T_OUSI ousi : userList) {
            if (!signlList.contains(ousi.UserSign)) {
                signlList.add(ousi.UserSign);
            }
        }
        return signlList;
    }

    /**
     * 返回所有筛选后的用户
     */
    public List<T_OUSI> getResultFilterAllUsers() {
        // Order is direct users first, then members of each department in list order, then members
        // of each role. Each contains check scans the list, so cost grows with the square of the
        // user count.
        List<T_OUSI> t_ousis = new ArrayList<>();

        // 用户
        if (selectedUserList != null && selectedUserList.size() > 0) {
            for (T_OUSI ousi : selectedUserList) {
                if (ousi != null && !t_ousis.contains(ousi)) {
                    t_ousis.add(ousi);
                }
            }
        }

        // 部门
        if (selectedDeptList != null && selectedDeptList.size() > 0) {
            for (T_OCDP ocdp : selectedDeptList) {
                if (ocdp != null) {
                    // Departments are resolved by DeptName, and roles below by RoleName, not by
                    // code.
                    List<T_OUSI> tempList = DbUtils.queryT_OUSI_GetUserByDeptName(ocdp.DeptName);
                    if (tempList != null) {
                        for (T_OUSI t : tempList) {
                            if (t != null && !t_ousis.contains(t)) {
                                t_ousis.add(t);
                            }
                        }
                    }
                }
            }
        }

        // 角色
        if (selectedRoleList != null && selectedRoleList.size() > 0) {
            for (T_OPRE opre : selectedRoleList) {
                if (opre != null) {
                    List<T_OUSI> tempList = DbUtils.queryT_OUSI_GetUserByRoleName(opre.RoleName);
                    if (tempList != null) {
                        for (T_OUSI t : tempList) {
                            if (t != null && !t_ousis.contains(t)) {
                                t_ousis.add(t);
                            }
                        }
                    }
                }
            }
        }

        return t_ousis;
    }


    /**
     * 是否存在数据
     */
    public boolean isHaveData() {
        // Of the CommonSelectUser flags only isSelectedAll counts; isSelectedMe, isSelectedMyDept
        // and selectedGroupList are not checked here.
        if ((selectedUserList != null && !selectedUserList.isEmpty())
                || (selectedDeptList != null && !selectedDeptList.isEmpty())
                || (selectedRoleList != null && !selectedRoleList.isEmpty())
                || (commonSelectUser != null && commonSelectUser.isSelectedAll)
                ) {
            return true;
        }
        return false;
    }


    /**
     * 常用选人
     *
     * @ClassName: CommonSelectUser
     */
    public static class CommonSelectUser implements Serializable {
        /**
         * Shortcut choices of the common picker: myself, my department or everyone.
         */
        public boolean isSelectedMe;// 自己
        public boolean isSelectedMyDept;// 我的部门
        public boolean isSelectedAll;// 全员

    }
}
