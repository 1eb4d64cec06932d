/*
 * Reply shape for a role sync: a list of RoleT rows and a long timestamp behind bean-style
 * accessors.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.RoleT;

import java.util.List;

public class SynchroRole {
    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public List<RoleT> Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        /**
         * Accepts an int and widens it, so a timestamp set through here cannot exceed the int
         * range.
         */
        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public List<RoleT> getResult() {
            return Result;
        }

        public void setResult(List<RoleT> result) {
            Result = result;
        }

    }
}
