/*
 * Request and Response pair for a second content-delete call. Neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DeleteChannelContent2 {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {

    }

}
