/*
 * Response carries a GetLogisticsDetail.LogisticDetail in Result; Request declares no fields of
 * its own.
 */
package com.selrador.mobile.module.internet.logistics;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class PostLogisticsItemComplete {/*提交车辆完成工单*/


    public static class Request {

    }


    public static class Response extends BaseBeanResponse {
        public  GetLogisticsDetail.LogisticDetail Result;


    }
}
