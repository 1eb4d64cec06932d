/*
 * Rebuilds the user, department and role data derived from the department–user and role–user link
 * lists of one company. It clears each user's DeptName and/or RoleName and rebuilds it as a
 * comma-joined list of the names of every department or role that a link ties to the user's sign.
 * It then rewrites all of the company's user rows and saves member counts on each department and
 * role; departments also get a direct-child count. The three public methods each delegate to one
 * private method and return this, so calls can be chained. A SQLException is caught and logged,
 * and writes made before it stay in the database.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DeptUserT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.RoleUserT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so one instance can run any number of passes for any company.
 */
public class SynProcessData {

    public SynProcessData() {
    }

    /**
     * 处理用户数据
     * @param CompanyID 个人当前公司id
     */
    public SynProcessData process (int CompanyID,List<DeptUserT> deptUserList,List<RoleUserT> roleUserList) {
        // Runs the department and role passes over the same user objects, so the users are
        // rewritten once with both names rebuilt.
        handleUserData (CompanyID,deptUserList,roleUserList);
        return this;
    }

    /**
     * 处理用户数据（部门）
     * @param CompanyID 个人当前公司id
     */
    public SynProcessData processDept (int CompanyID,List<DeptUserT> deptUserList) {
        // Only DeptName is rebuilt here; RoleName keeps whatever value was loaded from the
        // database.
        handleUserByDept (CompanyID,deptUserList);
        return this;
    }

    /**
     * 处理用户数据（岗位）
     * @param CompanyID 个人当前公司id
     */
    public SynProcessData processRole (int CompanyID,List<RoleUserT> roleUserList){
        // Only RoleName is rebuilt here; DeptName keeps whatever value was loaded from the
        // database.
        handleUserByRole (CompanyID,roleUserList);
        return this;
    }

    /**
     * 处理用户数据（部门）
     * @param CompanyID 个人当前公司id
     */
    private void handleUserByDept(int CompanyID,List<DeptUserT> DeptUserList){
        try {
            // The user objects loaded here are the ones edited and written back below; either list
            // may be null, and every use of it is guarded.
            List<DeptT> DeptList = DbUtils.query_DeptAll_By_CompanyID(CompanyID);
            List<UserT> UserList = DbUtils.query_UserAll_By_CompanyID(CompanyID);
            if (UserList != null) {
                for(UserT user: UserList){
                    // Clearing first makes the names a fresh rebuild; without it each run would
                    // append the same department names again.
                    user.DeptName = null;
                }
            }
            if(DeptList != null){
                // The order of DeptList sets the order of the joined names: if user 7 is linked to
                // "Sales" and "Ops" and Sales comes first in the list, DeptName becomes
                // "Sales,Ops" whatever the order of the link list.
                for(DeptT dept : DeptList){
                    //关联的用户
                    if(DeptUserList != null){
                        List<Long> userSignList = new ArrayList<>();
                        for(DeptUserT DeptUser : DeptUserList){
                            // A link whose DeptCode is null throws NullPointerException here, and
                            // the catch below only handles SQLException.
                            if(DeptUser.DeptCode.equals(dept.DeptCode)){
                                userSignList.add(DeptUser.UserSign);
                            }
                        }
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if (UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            // An empty string counts as unset, so the first
                                            // department is stored without a leading comma.
                                            if((user.DeptName != null) && !user.DeptName.equals("")){
                                                user.DeptName =user.DeptName + "," + dept.DeptName;
                                            }else{
                                                user.DeptName =dept.DeptName;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if(UserList != null) {
                // Deleting and then inserting the same objects replaces the stored rows with the
                // edited ones; each call runs in its own transaction.
                DbHelper.getInstance().getUserTDao().deleteInTx(UserList);
                DbHelper.getInstance().getUserTDao().insertInTx(UserList);
            }
            //总人数，一级子部门数量
            if(DeptList != null){
                for(DeptT dept : DeptList){
                    //总人数
                    if (DeptUserList != null) {
                        // Uses the same link selection as the naming loop above.
                        List<Long> userSignList = new ArrayList<>();
                        for(DeptUserT DeptUser : DeptUserList){
                            if(DeptUser.DeptCode.equals(dept.DeptCode)){
                                userSignList.add(DeptUser.UserSign);
                            }
                        }
                        // Counts matching pairs of link and user, so a link to a sign with no user
                        // in this company adds nothing and a duplicated link adds twice. Example:
                        // 3 links, one to an unknown sign, gives Number = 2.
                        int number = 0;
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if(UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            number ++;
                                        }
                                    }
                                }
                            }
                        }
                        // Set only when a link list was passed; otherwise the department keeps its
                        // loaded Number but is still saved below.
                        dept.Number = number;
                    }
                    //子部门数量
                    List<String> deptCodeList = new ArrayList<>();
                    // Counts only direct children: if A is parent of B and C, and B is parent of
                    // D, A gets 2 and B gets 1.
                    for(DeptT dept1 : DeptList){
                        if(dept.DeptCode.equals(dept1.ParentCode)){
                            deptCodeList.add(dept1.DeptCode);
                        }
                    }
                    dept.ChildDeptNumber = deptCodeList.size();
                    //保存
                    DbUtils.saveOne(dept);
                }
            }
            LogUtils.D("Brevik","拼接部门信息完成，companyID = " + CompanyID);
        }catch (SQLException e){
            LogUtils.E("Brevik",e.toString() + "companyID = " + CompanyID);
        }
    }

     /**
     * 处理用户数据（岗位）
     * @param CompanyID 个人当前公司id
     */
    private void handleUserByRole(int CompanyID,List<RoleUserT> RoleUserList){
        try {
            List<RoleT> RoleList = DbUtils.query_RoleAll_By_CompanyID(CompanyID);
            List<UserT> UserList = DbUtils.query_UserAll_By_CompanyID(CompanyID);
            if (UserList != null) {
                for(UserT user: UserList){
                    user.RoleName = null;
                }
            }
            if(RoleList != null){
                for(RoleT role : RoleList){
                    //关联的用户
                    if(RoleUserList != null){
                        List<Long> userSignList = new ArrayList<>();
                        for(RoleUserT RoleUser : RoleUserList){
                            // Roles are matched by comparing RoleID with ==, unlike departments,
                            // which match DeptCode with equals.
                            if(RoleUser.RoleID == role.RoleID){
                                userSignList.add(RoleUser.UserSign);
                            }
                        }
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if (UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            // An empty string counts as unset, so the first role
                                            // name is stored without a leading comma.
                                            if((user.RoleName != null) && !user.RoleName.equals("")){
                                                user.RoleName =user.RoleName + "," + role.RoleName;
                                            }else{
                                                user.RoleName =role.RoleName;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if(UserList != null) {
                // Replaces the stored user rows with the edited objects, as in the department
                // pass.
                DbHelper.getInstance().getUserTDao().deleteInTx(UserList);
                DbHelper.getInstance().getUserTDao().insertInTx(UserList);
            }
            //总人数
            if(RoleList != null){
                for(RoleT role : RoleList){
                    // A role is saved only when a link list was passed, whereas a department is
                    // saved even without one.
                    if (RoleUserList != null) {
                        List<Long> userSignList = new ArrayList<>();
                        for(RoleUserT RoleUser : RoleUserList){
                            if(RoleUser.RoleID == role.RoleID){
                                userSignList.add(RoleUser.UserSign);
                            }
                        }
                        int number = 0;
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if(UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            number ++;
                                        }
                                    }
                                }
                            }
                        }
                        // Same pair counting as for departments: links to signs with no user in
                        // this company are skipped.
                        role.Number = number;
                        //保存
                        DbUtils.saveOne(role);
                    }
                }
            }
            LogUtils.D("Brevik","拼接职位信息完成，companyID = " + CompanyID);
        }catch (SQLException e){
            LogUtils.E("Brevik",e.toString() + "companyID = " + CompanyID);
        }
    }

    /**
     * 处理用户数据
     * @param CompanyID 个人当前公司id
     */
    private void handleUserData(int CompanyID,List<DeptUserT> DeptUserList,List<RoleUserT> RoleUserList){
        try {
            List<DeptT> DeptList = DbUtils.query_DeptAll_By_CompanyID(CompanyID);
            List<RoleT> RoleList = DbUtils.query_RoleAll_By_CompanyID(CompanyID);
            List<UserT> UserList = DbUtils.query_UserAll_By_CompanyID(CompanyID);
            if (UserList != null) {
                for(UserT user: UserList){
                    // Both names are cleared together, because both are rebuilt below before the
                    // single rewrite.
                    user.DeptName = null;
                    user.RoleName = null;
                }
            }
            if(DeptList != null){
                for(DeptT dept : DeptList){
                    //关联的用户
                    if(DeptUserList != null){
                        List<Long> userSignList = new ArrayList<>();
                        for(DeptUserT DeptUser : DeptUserList){
                            if(DeptUser.DeptCode.equals(dept.DeptCode)){
                                userSignList.add(DeptUser.UserSign);
                            }
                        }
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if (UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            if((user.DeptName != null) && !user.DeptName.equals("")){
                                                user.DeptName =user.DeptName + "," + dept.DeptName;
                                            }else{
                                                user.DeptName =dept.DeptName;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the department pass on the same user objects, so each user carries both
            // rebuilt names into the rewrite below.
            if(RoleList != null){
                for(RoleT role : RoleList){
                    //关联的用户
                    if(RoleUserList != null){
                        List<Long> userSignList = new ArrayList<>();
                        for(RoleUserT RoleUser : RoleUserList){
                            if(RoleUser.RoleID == role.RoleID){
                                userSignList.add(RoleUser.UserSign);
                            }
                        }
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if (UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            if((user.RoleName != null) && !user.RoleName.equals("")){
                                                user.RoleName =user.RoleName + "," + role.RoleName;
                                            }else{
                                                user.RoleName =role.RoleName;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if(UserList != null) {
                // One delete-and-insert stores both DeptName and RoleName for every user.
                DbHelper.getInstance().getUserTDao().deleteInTx(UserList);
                DbHelper.getInstance().getUserTDao().insertInTx(UserList);
            }
            //总人数，一级子部门数量
            if(DeptList != null){
                for(DeptT dept : DeptList){
                    //总人数
                    if (DeptUserList != null) {
                        List<Long> userSignList = new ArrayList<>();
                        for(DeptUserT DeptUser : DeptUserList){
                            if(DeptUser.DeptCode.equals(dept.DeptCode)){
                                userSignList.add(DeptUser.UserSign);
                            }
                        }
                        int number = 0;
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if(UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            number ++;
                                        }
                                    }
                                }
                            }
                        }
                        // Left unchanged when no department links were passed; the department is
                        // still saved below.
                        dept.Number = number;
                    }
                    //子部门数量
                    List<String> deptCodeList = new ArrayList<>();
                    for(DeptT dept1 : DeptList){
                        if(dept.DeptCode.equals(dept1.ParentCode)){
                            deptCodeList.add(dept1.DeptCode);
                        }
                    }
                    // Only departments whose ParentCode equals this DeptCode are counted, so
                    // grandchildren are excluded.
                    dept.ChildDeptNumber = deptCodeList.size();
                    //保存
                    DbUtils.saveOne(dept);
                }
            }
            //总人数
            if(RoleList != null){
                for(RoleT role : RoleList){
                    if (RoleUserList != null) {
                        List<Long> userSignList = new ArrayList<>();
                        for(RoleUserT RoleUser : RoleUserList){
                            if(RoleUser.RoleID == role.RoleID){
                                userSignList.add(RoleUser.UserSign);
                            }
                        }
                        int number = 0;
                        if(userSignList.size() > 0){
                            for(Long userSign : userSignList){
                                if(UserList != null) {
                                    for(UserT user: UserList){
                                        if(user.UserSign == userSign){
                                            number ++;
                                        }
                                    }
                                }
                            }
                        }
                        // Only roles reached with a non-null link list get a new count and are
                        // saved.
                        role.Number = number;
                        //保存
                        DbUtils.saveOne(role);
                    }
                }
            }
            LogUtils.D("Brevik","拼接部门和职位信息完成，companyID = " + CompanyID);
        }catch (SQLException e){
            LogUtils.E("Brevik",e.toString() + "companyID = " + CompanyID);
        }
    }

}
