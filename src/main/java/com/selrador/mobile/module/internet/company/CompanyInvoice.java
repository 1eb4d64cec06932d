/*
 * Reply shape whose Result is a single string, not an object.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyInvoice {
    public static class Response extends BaseBeanResponse{
        public String Result;
    }
}
