/*
 * Response carries a full GetLogisticsDetail.LogisticDetail in Result, the same shape the detail
 * call returns.
 */
package com.selrador.mobile.module.internet.logistics;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class PostLogisticsItemConfirm {

    public static class Response  extends BaseBeanResponse{

        public GetLogisticsDetail.LogisticDetail Result;

    }
}
