/*
 * Pairs a Request type and a Response type, and neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAPraise {
    public static class Response extends BaseBeanResponse {
    }

    public static class Request {
    }
}
