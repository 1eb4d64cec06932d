/*
 * Request and Response pair for saving channel content. Neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class SaveChannelContent {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {

    }

}
