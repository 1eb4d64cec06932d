/*
 * Maps a reply whose Result is a single BaseOABean. The Request declares no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OADetail {
    public static class Request {
    }

    public static class Response extends BaseBeanResponse {

        public BaseOABean Result;

    }
}
