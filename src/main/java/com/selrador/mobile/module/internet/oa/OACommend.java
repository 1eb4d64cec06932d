/*
 * Maps a reply whose Result is a single int, which the sample shows as 1.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OACommend {
    public static class Response extends BaseBeanResponse {

        /**
         * StatusCode : 0
         * StatusMsg : null
         * Result : 1
         */

        public int Result;
    }
}
