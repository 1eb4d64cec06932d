/*
 * Holds only a Response whose Result is a bare string, not an object.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 通过公司code去查询公司的简称
 * */

public class CompanyNameByCode {

    public static class Response extends BaseBeanResponse{
        public String Result;
    }

}
