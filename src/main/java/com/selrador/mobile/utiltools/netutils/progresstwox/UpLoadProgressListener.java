package com.selrador.mobile.utiltools.netutils.progresstwox;

/**
 * Called repeatedly during an upload; progress never needs to reach total before done is true.
 */
public interface UpLoadProgressListener {
    /**
     * @param progress 文件上传进度
     * @param total    文件总大小
     * @param done     文件是否上传完毕
     */
    void onProgress(long progress, long total, boolean done);
}
