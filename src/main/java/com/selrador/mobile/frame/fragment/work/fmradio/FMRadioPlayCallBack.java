package com.selrador.mobile.frame.fragment.work.fmradio;

import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

/**
 * Callbacks from FMRadioPlayUtils that report player connection, current item, playlist and
 * playback state to the screen.
 */
public interface FMRadioPlayCallBack {

    /**
     * 是否有媒体播放，没有就创建
     *
     * @param isSuccess 是否注册成功
     */
    void isHaveMediaPlayInfoCallback(boolean isSuccess);

    /**
     * 获取媒体播放相关信息，媒体id，播放状态，当前播放进度等
     *
     * @param mediaPlayInfo
     */
    void getCurrentPlayInfoCallback(FMRadioPlayUtils.MediaPlayInfo mediaPlayInfo);

    /**
     * 获取媒体播放的列表
     *
     * @param mediaMetadataCompats
     */
    void getCurrentPlayListCallback(List<ChannelT> mediaMetadataCompats);

    /**
     * 刷新播放列表时候，会重新连接，查找是否连接
     *
     * @param isSuccess
     */
    void refreshPlayListCallback(boolean isSuccess);

    /**
     * 播放信息发生变化
     *
     * @param metadata
     */
    void onMetadataChangedCallback(ChannelT metadata);

    /**
     * 播放状态盖变化
     *
     * @param state
     */
    void onPlaybackStateChangedCallback(int state);
}
