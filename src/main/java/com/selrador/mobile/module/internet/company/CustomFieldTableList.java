/*
 * Pairs an empty Request with a Response whose Result is a public list of CustomFieldBean.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CustomFieldTableList {

    public static class Request{

    }

    public static class Response extends BaseBeanResponse{
        public List<CustomFieldBean> Result;
    }

}
