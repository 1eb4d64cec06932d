/*
 * Reply shape for role membership sync. Each RoleUserResult pairs a role ID with the integer user
 * signs holding it, and Response lists these results with a long timestamp.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class SynchroRoleUser {

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public List<RoleUserResult> Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public List<RoleUserResult> getResult() {
            return Result;
        }

        public void setResult(List<RoleUserResult> result) {
            Result = result;
        }

    }

    /**
     * An inner class, so each instance references an enclosing SynchroRoleUser and cannot be built
     * without one.
     */
    public class RoleUserResult {

        public int RoleID;
        public List<Integer> Users;

    }
}
