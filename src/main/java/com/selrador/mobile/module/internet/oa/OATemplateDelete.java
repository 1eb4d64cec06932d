/*
 * Pairs a Request type and a Response type, and neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OATemplateDelete {
    public static class Request {
    }

    public static class Response extends BaseBeanResponse {

    }
}
