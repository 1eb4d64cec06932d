/*
 * Sends one remark text as the only field of Request; Response returns an int Result.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 询报价新增备注
 */
public class InquiryCommonDescAdd {
    public static class Request implements Serializable {
        public String Description;
        /**
         * The parameter shares the field's name, so this.Description is needed to set the field.
         */
        public Request(String Description){
            this.Description = Description;
        }
    }

    public static class Response extends BaseBeanResponse implements Serializable {
        public int Result;
    }
}
