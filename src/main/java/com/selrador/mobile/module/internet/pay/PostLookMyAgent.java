package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostLookMyAgent   查看我的代理
 */
public class PostLookMyAgent {
    public static class Request {
        /**
         * Paging starts at 1.
         */
        public int CurrentPage;//当前页，从1开始
     }

    /**
     * Every field is private and there are no getters, so nothing outside can read them.
     */
    public static class Response extends BaseBeanResponse{

        private int PageSize ;
        private int CurrentPage ;
        private int ReadOver ;
        private List<MerchantModel> Result ;
    }

}
