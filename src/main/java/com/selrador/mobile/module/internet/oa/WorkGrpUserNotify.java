/*
 * The Response for a group user notice adds no fields, so only what BaseBeanResponse carries comes
 * back.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class WorkGrpUserNotify {

    public static class Response extends BaseBeanResponse {
    }

    public static class ResultBean {

    }
}
