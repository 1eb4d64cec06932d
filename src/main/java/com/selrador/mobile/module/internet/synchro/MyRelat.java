/*
 * Holds the request and reply shapes for syncing the user's related contacts by timestamp. Request
 * wraps a RequestBean under the key RelatUser, so it serialises as RelatUser:{LastModifyTime:n}.
 * The reply nests its items the same way, and each ItemBean converts to a RelatUserT.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.RelatUserT;

import java.io.Serializable;
import java.util.List;

public class MyRelat {
    // Field names are the server's compact JSON keys.
    public static class ItemBean {

        public long A; // user sign
        public String B; // user name
        public String C; // icon url
        public int D; // status
        public String E; // pin yin

        /**
         * Passes the five wire fields to RelatUserT's constructor in letter order A to E. Unlike
         * the other converters in this package, it does not set CurrentUserSign itself.
         */
        public RelatUserT convert() {

            RelatUserT rt = new RelatUserT(A, B, C, D, E);

            return rt;
        }
    }

    public static class RelatUserBean {

        public long LastModifyTime;
        public long LocalDataOptType;
        public List<ItemBean> Items;
    }

    public static class ResultBean {
        public RelatUserBean RelatUser;
    }

    public static class Response extends BaseBeanResponse {
        public ResultBean Result;
    }

    public static class RequestBean {
        public long LastModifyTime;

        public RequestBean(long lastModifyTime) {
            this.LastModifyTime = lastModifyTime;
        }
    }

    public static class Request implements Serializable {
        /**
         * RelatUser : {"LastModifyTime":0}
         */

        RequestBean RelatUser;

        /**
         * Builds the nested RequestBean here, so RelatUser is never null in a constructed Request.
         */
        public Request(long lastModifyTime) {
            this.RelatUser = new RequestBean(lastModifyTime);
        }

    }

}
