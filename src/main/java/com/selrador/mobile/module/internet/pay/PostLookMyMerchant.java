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
     * As in PostLookMyAgent, the fields are public, as in the other responses of this package.
     */
    public static class Response extends BaseBeanResponse {

        public int PageSize;
        public int CurrentPage;
        public int ReadOver;
        public List<MerchantModel> Result;
    }
}
