/*
 * Reply shape for a department sync: a list of DeptT rows and a long timestamp, exposed through
 * bean-style accessors.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DeptT;

import java.util.List;

public class SynchroDept {

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public List<DeptT> Result;

        public List<DeptT> getResult() {
            return Result;
        }

        public void setResult(List<DeptT> result) {
            Result = result;
        }

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        /**
         * Accepts an int, which is widened into the long field, so values set here stay within the
         * int range.
         */
        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

    }
}
