/*
 * Maps a create call whose reply Result is a long. Its Request declares no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OACreate {
    public static class Request {

    }


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : 1
     */

    public static class Response extends BaseBeanResponse{
        public long Result;
    }
}
