/*
 * Paged warehouse lookup: the request takes a page number and search text. The response carries
 * warehouse code and name entries with total page, total row, page size and current page counters.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class WhsCodeList {
    public static class Request {
        public int CurrentPage;
        public String SearchText;

        public Request(int currentPage, String searchText) {
            CurrentPage = currentPage;
            SearchText = searchText;
        }
    }

    public static class Response extends BaseBeanResponse {
        public List<WhsCodeList.ResultBean> Result;
        public int TotalPage;
        public int TotalRow;
        public int PageSize;
        public int CurrentPage;
    }

    public static class ResultBean implements Serializable {
        public String WhsCode; //仓库编号
        public String WhsName; //仓库名称
        /**
         * A new instance starts with checked set to false.
         */
        public boolean checked;
    }
}
