/*
 * The request carries only the scan task's DocEntry, and the response adds no fields beyond the
 * shared base.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 关闭扫描任务
 */
public class ScanTaskClose {
    public static class Request{
        public long DocEntry;
    }
    public static class Response extends BaseBeanResponse{

    }

}
