package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 完成报价
 */
public class GetQuotePriceDeal {
    /**
     * Has no fields beyond the base response.
     */
    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
