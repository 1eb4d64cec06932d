/*
 * Callbacks a dictation session reports through: volume and speech-boundary events, the final
 * joined text, errors, and the saved audio path.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import com.iflytek.cloud.SpeechError;

public interface xFlyVoiceUtilsNoUIListener {

    //监听语音音量
    void onVolumeChanged(int i, byte[] bytes);
    //开始语音监听
    void onBeginOfSpeech();
    //结束语音监听
    void onEndOfSpeech();
    //监听语音结果
    void onResult(String result);
    //报错
    void onError(SpeechError speechError);
    //返回语音文件路径
    void  voiceFilePath(String voiceFilePath);
}
