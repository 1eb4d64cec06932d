/*
 * No request type is defined; the response carries a single long Result alongside the
 * BaseBeanResponse fields.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 解决方案分解成任务，指标分解成指标
 */
public class TargetSplitProjectCreate_Net {
    public static class Response extends BaseBeanResponse {
        public long Result;//任务Code

    }

}
