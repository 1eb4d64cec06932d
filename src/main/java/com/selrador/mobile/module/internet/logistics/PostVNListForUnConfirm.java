/*
 * Paged listing of unconfirmed records. Request carries DataPoint, IsGetNew and search text, and
 * Response returns ReadOver, DataPoint and a list that reuses GetLogisticsDetail's UnConfirmBean.
 */
package com.selrador.mobile.module.internet.logistics;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class PostVNListForUnConfirm {

    public static class Request {


        /**
         * DataPoint : 635900308000760000
         * IsGetNew : 1
         * SearchText : 搜索条件
         */

        public long DataPoint;
        public int IsGetNew;
        public String SearchText;
    }


    public static class Response  extends BaseBeanResponse {


        public int ReadOver;
        public long DataPoint;
        public List<GetLogisticsDetail.LogisticDetail.UnConfirmBean> Result;

    }


}
