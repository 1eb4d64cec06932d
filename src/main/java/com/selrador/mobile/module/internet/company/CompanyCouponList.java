/*
 * Returns a list of CompanyCoupon records on top of the base response fields.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyCouponList {
    public static class Response extends BaseBeanResponse {
        public List<CompanyCoupon> Result;
    }
}
