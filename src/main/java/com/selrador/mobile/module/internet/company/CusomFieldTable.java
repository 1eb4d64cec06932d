/*
 * Pairs an empty Request with a Response listing tables, each with a name, a caption and a
 * custom-field count.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CusomFieldTable {

    public static class Request{

    }

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;
    }

    public static class ResultBean {
        public int CustomFieldCount;
        public String TableName;
        public String Caption;
    }

}
