/*
 * Response type that adds no fields to those it inherits from BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyDeleteRequest {
    public static class Response extends BaseBeanResponse {

    }
}
