/*
 * Both request and response are empty here, and the response adds nothing to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 指标的日/周/月的汇报记录删除
 */
public class TargetProgressReportDel_Net  {

    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
    }
}
