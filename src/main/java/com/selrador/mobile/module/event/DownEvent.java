/*
 * Carries a download outcome as a success flag plus an optional file path.
 */
package com.selrador.mobile.module.event;

/**
 * 附件下载eventbus
 */
public class DownEvent {
    public String path;
    public boolean isSuccess;

    public DownEvent(String path, boolean isSuccess) {
        this.path = path;
        this.isSuccess = isSuccess;
    }

    /**
     * Leaves path null; only isSuccess is set.
     */
    public DownEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }


}
