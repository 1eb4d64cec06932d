/*
 * Paged lookup call: the request sends an ID, page number, search text and date filter, and the
 * response returns page number, page size, ReadOver and TargetProjectLookUp rows.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;

import java.util.List;

public class TargetLookUp_Net {
    public static class Request {
        public long ID;
        public int CurrentPage;
        public String SearchText;
        public String FilterDate;
    }
    public static class  Response extends BaseBeanResponse{
        public int CurrentPage;
        public int PageSize;
        public int ReadOver;
        public List<TargetProjectLookUp> Result;
    }
}
