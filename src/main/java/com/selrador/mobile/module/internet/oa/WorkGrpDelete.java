package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * Response only carries the base status fields; ResultBean has no fields.
 */
public class WorkGrpDelete {
    public static class Response extends BaseBeanResponse {

    }

    public static class ResultBean {
    }

}
