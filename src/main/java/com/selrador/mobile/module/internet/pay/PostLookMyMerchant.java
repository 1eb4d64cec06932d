package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostLookMyMerchant 查看我的商户
 */
public class PostLookMyMerchant {

    public static class Request {
        /**
         * Paging starts at 1.
         */
        public int CurrentPage;//当前页，从1开始
    }

    /**
     * As in PostLookMyAgent, these fields are private and cannot be read from outside.
     */
    public static class Response extends BaseBeanResponse {

        private int PageSize;
        private int CurrentPage;
        private int ReadOver;
        private List<MerchantModel> Result;
    }
}
