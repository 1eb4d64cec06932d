/*
 * Reply shape that adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyUseCoupon {

    public static class Response extends BaseBeanResponse{
    }

}
