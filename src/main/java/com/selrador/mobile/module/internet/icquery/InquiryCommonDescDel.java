/*
 * Request carries only the Description text, with no line number, and Response adds no fields.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 询报价删除备注
 */
public class InquiryCommonDescDel {
    public static class Request implements Serializable {
        public String Description;
    }

    public static class Response extends BaseBeanResponse implements Serializable {

    }
}
