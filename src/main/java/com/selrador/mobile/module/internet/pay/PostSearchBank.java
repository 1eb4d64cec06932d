/*
 * Searches bank branches by keyword one page at a time; the response lists PayBankInfo code and
 * name pairs along with paging fields.
 */
package com.selrador.mobile.module.internet.pay;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 * S_PostSearchBank	检索银行支行
 */
public class PostSearchBank {
    public static class Request {
        public String SearchText;//检索关键字
        public int CurrentPage;//当前页，从1开始
    }

    public static class Response extends BaseBeanResponse {
        public int PageSize;
        public int CurrentPage;
        public int ReadOver;
        public List<PayBankInfo> Result;
    }
    public  static class PayBankInfo {
        public String BankCode;
        public String BankName;

        /**
         * As the only constructor, it means a PayBankInfo must be built with a code and a name
         * passed in.
         */
        public PayBankInfo(String bankCode, String bankName) {
            BankCode = bankCode;
            BankName = bankName;
        }
    }
}
