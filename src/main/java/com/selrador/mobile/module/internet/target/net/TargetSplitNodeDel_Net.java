/*
 * Only a response type, with no fields beyond BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 删除任务 或 指标
 */
public class TargetSplitNodeDel_Net {

    public static class Response extends BaseBeanResponse {

    }
}
