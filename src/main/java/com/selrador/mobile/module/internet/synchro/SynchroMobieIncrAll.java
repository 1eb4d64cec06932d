package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DeleteUserT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;

import java.util.List;

public class SynchroMobieIncrAll {
    /**
     * An inner class, like the membership result classes it reuses, so each instance is tied to an
     * enclosing SynchroMobieIncrAll and cannot be created without one.
     */
    public class IncrAllResult {

        public int HasWork;
        public int HasTodo;
        public int HasDept;
        public int HasRole;
        public List<SynchroDeptUser.DeptUserResult> DeptUsers;
        public List<SynchroRoleUser.RoleUserResult> RoleUsers;
        public List<DeleteUserT> DelUsers;//已删除的用户列表
        public List<UserT> Users;
        public List<DeptT> Depts;
        public List<RoleT> Roles;
        public List<DesignFormT> MobileDesignForms;
        public List<DesignProjectT> MobileDesignProjects;
        public CompanyUIBean MobileUI;

    }

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public IncrAllResult Result;


    }
}
