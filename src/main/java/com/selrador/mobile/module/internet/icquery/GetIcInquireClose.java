/*
 * Declares a response with no fields of its own; no request type is declared here.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 关闭获取回复
 */
public class GetIcInquireClose {
    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
