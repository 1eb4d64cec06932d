/*
 * Both request and response are empty, and the response adds nothing to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 手动关闭指标的建议
 */
public class TargetProgressReportClose_Net {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
    }
}
