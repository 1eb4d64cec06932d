/*
 * Describes the reply of an incremental sync: Response carries a long timestamp and a ResultBean.
 * The ResultBean bundles the company UI, the user's home layout and an address-book delta whose
 * beans AddressList converts into table rows.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IncSyncData {
    public static class ResultBean {
        public CompanyUIBean MobileUI;
        public WorkHomeUIBean UserLayout;

        public AddressList.ResultBean AddressList;

    }

    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public ResultBean Result;
    }
}
