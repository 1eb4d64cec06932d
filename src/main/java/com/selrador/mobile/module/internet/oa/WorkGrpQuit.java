/*
 * The Response for quitting a group adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class WorkGrpQuit {

    public static class Response extends BaseBeanResponse {
    }

    public static class ResultBean {

    }
}
