/*
 * Returns a single string in Result, on top of the base response fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyAddCoupon {
    public static class Response extends BaseBeanResponse {
        public String Result;
    }
}
