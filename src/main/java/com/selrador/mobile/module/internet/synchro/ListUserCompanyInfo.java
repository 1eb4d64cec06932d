/*
 * Holds the request and reply shapes for listing a user's company contacts, plus a conversion of
 * each result into a RelatUserT row. RequestBean is built from a user sign only, with the company
 * ID fixed at 0.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.RelatUserT;

import java.util.List;

public class ListUserCompanyInfo {
    public static class RequestBean {

        private long UserSign;
        private int CompanyID;

        public RequestBean(long UserSign) {
            this.CompanyID = 0;
            this.UserSign = UserSign;

        }

    }

    public static class ResultBean {
        public long UserSign;
        String UserName;
        String PinYin;
        public String IconUrl;
        public int Status;
        String FirstPinYin;
        int CompanyID;

        /**
         * Copies sign, name, icon, status and pin yin into a new RelatUserT and stamps it with the
         * signed-in user's sign from UserConfig. FirstPinYin and CompanyID are read from the reply
         * but not carried into the row.
         */
        public RelatUserT convert() {
            RelatUserT ut = new RelatUserT();
            ut.CurrentUserSign = UserConfig.getInstance().getUserSign();
            ut.UserSign = this.UserSign;
            ut.UserName = this.UserName;
            ut.IconUrl = this.IconUrl;
            ut.Status = this.Status;
            ut.PinYin = this.PinYin;
            return ut;
        }
    }

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
    }
}
