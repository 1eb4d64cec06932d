/*
 * Response whose Result is a single string beyond the base response fields.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMCreateUserImgUrl {

    public static class Response extends BaseBeanResponse {

        public String Result;
    }
}
