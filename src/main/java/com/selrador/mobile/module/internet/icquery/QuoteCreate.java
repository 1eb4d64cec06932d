package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * Request body for creating a quote. The response carries only the base fields.
 */
public class QuoteCreate {
    public static class Request implements Serializable {

        /**
         * DeliveryDay : string
         * Year : string
         * ReplyQty : 0
         * UnitPrice : 0
         * Currency : string
         * TaxRate : string
         * CurrencyDesc : string
         * TaxRateDesc : string
         * DeliveryAddr : string
         * Remark : string
         */

        public String DeliveryDay;
        /**
         * The year and the delivery day are strings here, not numbers.
         */
        public String Year;
        public int ReplyQty;
        /**
         * A floating-point price, so decimal rounding can occur.
         */
        public double UnitPrice;
        public String Currency;
        /**
         * The tax rate is sent as a string, next to its description.
         */
        public String TaxRate;
        public String CurrencyDesc;
        public String TaxRateDesc;
        public String DeliveryAddr;
        public String Remark;
    }

    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
