/*
 * One page of users: Result holds the page and LastModifyTime comes back with it, alongside
 * BaseBeanResponse's fields.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.UserT;

import java.util.List;

/**
 * 分页同步组织的用户
 */
public class SynUser {
    public static class Response extends BaseBeanResponse {
        public long LastModifyTime;
        public List<UserT> Result;
    }
}
