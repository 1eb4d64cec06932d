/*
 * Request and Response pair for deleting channel content. Neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DeleteChannelContent {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {

    }

}
