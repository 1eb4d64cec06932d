/*
 * Company-info reply whose Result reuses AccountUserInfo.Companies, so both replies share one
 * company shape.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class AccountUserCompanyInfo {

    public static class Response extends BaseBeanResponse {

        public List<AccountUserInfo.Companies> Result;
    }




}
