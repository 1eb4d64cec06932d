/*
 * Reply shape for a visible-department sync: a list of DeptT rows plus a long timestamp and an
 * integer LocalDataOptType that this class leaves to the caller.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DeptT;

import java.util.List;

public class SynSeeDept {

    public static class Response extends BaseBeanResponse {

        public int LocalDataOptType;
        public long LastModifyTime;
        public List<DeptT> Result;

    }
}
