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
     * Every field is public, as in the other responses of this package.
     */
    public static class Response extends BaseBeanResponse{

        public int PageSize ;
        public int CurrentPage ;
        public int ReadOver ;
        public List<MerchantModel> Result ;
    }

}
