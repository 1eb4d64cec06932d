/*
 * Response holder for adding to a fag list, where the reply carries one integer Result.
 */
package com.selrador.mobile.module.internet.fag;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class FagListAdd {

    public static class Response extends BaseBeanResponse {

        public int Result;

    }
}
