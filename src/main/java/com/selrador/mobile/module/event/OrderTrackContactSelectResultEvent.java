/*
 * Returns the selected OrderTrackBean.Cntcts contact, held in the field cashResult, together with
 * the eventTag of the request.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;

/**
 * 订单跟踪 联系人选择event
 */
public class OrderTrackContactSelectResultEvent {

    public long eventTag;
    public OrderTrackBean.Cntcts cashResult;

    public OrderTrackContactSelectResultEvent(long eventTag, OrderTrackBean.Cntcts cashResult) {
        this.eventTag = eventTag;
        this.cashResult = cashResult;
    }
}
