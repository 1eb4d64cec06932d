/*
 * Reply shape whose Result is a single string value.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyPartnerDel {

    public static class Response extends BaseBeanResponse{
        public String Result;
    }

}
