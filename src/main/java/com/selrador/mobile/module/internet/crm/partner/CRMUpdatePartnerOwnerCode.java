/*
 * Request and response for updating a partner's owner code. Both are empty, so the response
 * exposes only what BaseBeanResponse defines.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CRMUpdatePartnerOwnerCode {

    public static class Request {
    }

    public static class Response extends BaseBeanResponse {
    }
}
