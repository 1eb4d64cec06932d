/*
 * The request sends a search text, a target user sign, a DataPoint string and an IsGetNew flag;
 * the response adds nothing to the base fields.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class PostQuotePriceListForModel {

    public static class Request implements Serializable {
        public String SearchText;
        public long TargetUserSign;
        public String DataPoint;
        public int IsGetNew;

    }

    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
