/*
 * Maps a reply whose Result is one BaseOABean. The Request declares no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAPlatformMarkRead {
    public static class Response extends BaseBeanResponse {

        public BaseOABean Result;
    }

    public static class Request {
    }
}
