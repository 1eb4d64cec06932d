/*
 * Describes the agent home-page call: an empty request, and a response whose ResultBean holds two
 * int profit totals and three MerchantModel lists.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_GetLookAgentMain 代理商主页
 */

public class GetLookAgentMain {
    public static class Request {

    }

    public static class Response extends BaseBeanResponse {
        /**
         * Result : {"MyWaitApproveMerchants":[],"MyWaitConfirmMerchants":[],"MyPassMerchants":[],"CumProfit":0,"UnIssuedProfit":0}
         */
        private ResultBean Result;

    }

    /**
     * The three lists split merchants into the waiting-approve, waiting-confirm and passed groups
     * named by the fields; in the sample, an empty group arrives as [].
     */
    public static class ResultBean {
        /**
         * MyWaitApproveMerchants : []
         * MyWaitConfirmMerchants : []
         * MyPassMerchants : []
         * CumProfit : 0
         * UnIssuedProfit : 0
         */

        public int CumProfit;
        public int UnIssuedProfit;
        public List<MerchantModel> MyWaitApproveMerchants;
        public List<MerchantModel> MyWaitConfirmMerchants;
        public List<MerchantModel> MyPassMerchants;
    }
}
