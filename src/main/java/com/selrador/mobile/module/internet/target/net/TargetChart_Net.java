/*
 * Request and response for the chart call: the request carries an ID and a time filter code, and
 * the response adds a TargetChartResult to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetChartResult;

import java.io.Serializable;

// TargetChart_Net 图表接口的封装类
public class TargetChart_Net {

    public static class Request implements Serializable {

        public Request(long id, int filter1) {
            ID = id;
            Filter1 = filter1;
        }

        public long ID;

        // 时间筛选
        public int Filter1;
    }


    public static class Response extends BaseBeanResponse {

        public TargetChartResult Result;
    }


}
