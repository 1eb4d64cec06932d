/*
 * Request carries the new Subject string, and Response adds nothing to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class WorkGrpRename {

    public static class Response extends BaseBeanResponse {
    }

    public static class Request {
        public String Subject;
    }

    public static class ResultBean {

    }
}
