/*
 * The lifecycle a recorder follows: ready, start and stop in that order, then reading or deleting
 * the resulting file; AudioRecorder implements it.
 */
package com.selrador.mobile.frame.widget.replyview.record;

/**
 * 录音操作：准备、开始、结束、删除录音文件，取当前音量和录音文件路径
 */
public interface RecordStrategy {
    /**
     * 准备录音（生成录音文件名）
     */
    void ready();

    void start();

    void stop();

    /**
     * 删除本次录音文件（取消或录音太短时）
     */
    void deleteOldFile();

    /**
     * 当前音量（分贝），未录音时为 0
     */
    double getAmplitude();

    String getFilePath();
}
