/*
 * Reply shape for department membership sync. Each DeptUserResult names one department code and
 * the integer user signs in it, and Response lists these results with a long timestamp.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class SynchroDeptUser {

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public List<DeptUserResult> Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public List<DeptUserResult> getResult() {
            return Result;
        }

        public void setResult(List<DeptUserResult> result) {
            Result = result;
        }

    }

    /**
     * Declared as an inner class rather than a static nested one, so each instance holds a
     * reference to an enclosing SynchroDeptUser and cannot be created without one.
     */
    public class DeptUserResult {

        public String DeptCode;
        public List<Integer> Users;

        public void setDeptCode(String DeptCode) {
            this.DeptCode = DeptCode;
        }

        public String getDeptCode() {
            return DeptCode;
        }

        public void setUsers(List<Integer> Users) {
            this.Users = Users;
        }

        public List<Integer> getUsers() {
            return Users;
        }
    }
}
