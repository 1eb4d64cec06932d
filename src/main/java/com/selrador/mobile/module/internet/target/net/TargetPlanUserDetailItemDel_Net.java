/*
 * Only a response type is defined here, and it adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 删除指标的日、周、月计划某个条目
 */
public class TargetPlanUserDetailItemDel_Net {
    public static class Response extends BaseBeanResponse {
    }
}
