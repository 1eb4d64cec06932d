/*
 * Pairs a Request type and a Response type, and neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.mywork;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class GetUserInfo {
    public static class Response extends BaseBeanResponse{
    }

    public static class Request {
    }
}
