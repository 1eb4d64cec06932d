/*
 * Request and Response pair for a channel content list call. Neither declares fields, so Response
 * carries only what its base class holds.
 */
package com.selrador.mobile.module.internet.fm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ChannelContentList {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {

    }

}
