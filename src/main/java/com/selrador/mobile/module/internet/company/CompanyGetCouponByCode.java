/*
 * Returns one CompanyCoupon record as Result, on top of the base response fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyGetCouponByCode {
    public static class Response extends BaseBeanResponse {
        public CompanyCoupon Result;
    }
}
