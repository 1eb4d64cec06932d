/*
 * Reply shape for a paged sync of deleted users: a page of DeleteUserT rows with page number, page
 * count, page size and an int timestamp.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DeleteUserT;

import java.util.List;

public class SynchroDeleteUser {

    public static class Response extends BaseBeanResponse {

        public int LastModifyTime;
        public int CurrentPage;
        public int TotalPage;
        public int PageSize;
        public List<DeleteUserT> Result;
    }
}
