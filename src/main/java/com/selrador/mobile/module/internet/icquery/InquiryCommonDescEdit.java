/*
 * Declares only a response with an int Result; no request type is declared here.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 询报价编辑备注
 */
public class InquiryCommonDescEdit {

    public static class Response extends BaseBeanResponse implements Serializable {
        public int Result;
    }

}
