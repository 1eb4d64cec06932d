/*
 * Pairs an empty Request with a Response whose Result, a private field, holds a list of
 * CustomFieldBean.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CusomFieldSaveField {

    public static class Request{

    }

    public static class Response extends BaseBeanResponse{
        private List<CustomFieldBean> Result;
    }

}
