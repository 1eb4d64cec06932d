/*
 * Filtered list call: the request sends an ID, a FilterType code, a date and search text. The
 * response gives page size, ReadOver and TargetProjectLookUp rows, the same row type
 * TargetLookUp_Net uses.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;

import java.util.List;

public class TargetSettingList_Net {
    public static class Request {
        public long ID;
        /**
         * 3：全部任务执行中，4：全部指标执行中，5：我发布的 6：我执行的
         */
        public int FilterType;
        public String FilterDate;
        public String SearchText;
    }

    public static class Response extends BaseBeanResponse {
        public int ReadOver;
        public int PageSize;
        public List<TargetProjectLookUp> Result;
    }
}
