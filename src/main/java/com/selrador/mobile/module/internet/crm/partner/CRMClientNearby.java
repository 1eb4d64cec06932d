/*
 * Nearby-client query. The request sends paging values and a longitude/latitude pair, and the
 * response reuses CRMClientHomeList.Response unchanged.
 */
package com.selrador.mobile.module.internet.crm.partner;

import com.selrador.mobile.module.internet.crm.CRMClientHomeList;

public class CRMClientNearby {

    public static class Request {

        public int CurrentPage;
        public int LastRowNum;
        public double Lng;
        public double Lat;

    }

    /**
     * Subclassing without additions keeps the result shape identical to the client home list.
     */
    public static class Response extends CRMClientHomeList.Response {

    }
}
