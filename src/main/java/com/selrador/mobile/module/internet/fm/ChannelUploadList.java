/*
 * Request and Response pair for a channel upload list call. Neither declares fields of its own.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ChannelUploadList {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {

    }

}
