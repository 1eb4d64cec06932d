/*
 * Reply shape for a visible-role sync: a list of RoleT rows with a long timestamp and an integer
 * LocalDataOptType that this class leaves to the caller.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.RoleT;

import java.util.List;

public class SynchroSeeRole {
    public static class Response extends BaseBeanResponse {

        public int LocalDataOptType;
        public long LastModifyTime;
        public List<RoleT> Result;

    }
}
