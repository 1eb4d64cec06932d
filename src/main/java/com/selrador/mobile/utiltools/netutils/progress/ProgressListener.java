/*
 * Callback receiving bytes transferred so far, total bytes and a completion flag.
 */
package com.selrador.mobile.utiltools.netutils.progress;

public interface ProgressListener {
    //定义上传和下载进度的方法
    /**
     * progress是上传进度
     * total是总共要传的字节
     */
    void onProgress(long progress, long total, boolean done);
}
