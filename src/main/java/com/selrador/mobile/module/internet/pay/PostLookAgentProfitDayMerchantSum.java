/*
 * Fetches one page of per-merchant profit sums for an agent: the request names a page, and the
 * response returns PageSize, CurrentPage, ReadOver and a list of MerchantModel entries.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostLookAgentProfitDayMerchantSum	查看代理商某月商户分润汇总
 */
public class PostLookAgentProfitDayMerchantSum {
    public static class Request {
        public int CurrentPage;//当前页，从1开始
    }

    public static class Response extends BaseBeanResponse {
        public int CurrentPage;
        public int PageSize;
        public int ReadOver;
        public List<MerchantModel> Result;
    }
}
