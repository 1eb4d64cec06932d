/*
 * Gives FM fragments a playback helper that follows the fragment's life. initUI creates
 * FMRadioPlayUtils with the callback the subclass returns, and onStart and onStop forward to it,
 * so both depend on initUI having run. callBackDown turns a play-info report into a URL and a
 * playing flag. It hands them to currentPlayInfoCallbackDown, an empty hook that subclasses may
 * override.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.List;

public abstract class FmBaseFragment extends BaseFragment {
    FMRadioPlayUtils fmRadioPlayUtils;
    boolean isShowControl = false;
    boolean currentPlayStatesDown = false;
    String currentPlayUrlDown = "";

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        fmRadioPlayUtils = new FMRadioPlayUtils();
        fmRadioPlayUtils.init(getActivity(), getCallback());
    }

    protected abstract FMRadioPlayCallBack getCallback();

    @Override
    public void onStart() {
        super.onStart();
        fmRadioPlayUtils.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fmRadioPlayUtils.onStop();
    }

    /**
     * Does nothing by default; callBackDown calls it with the URL and the playing flag.
     */
    public void currentPlayInfoCallbackDown(String currentPlayUrl, boolean currentPlayStates) {
    }

    /**
     * Starts the list at the given URL through the helper, then opens the player screen.
     */
    public void clickPlayWithDown(Context context, List<ChannelT> fmMusicBeanlist, String url) {
        fmRadioPlayUtils.clickPlayCurrent(fmMusicBeanlist, url, false);
        StartFMActivityDown(context);
    }

    public static void StartFMActivityDown(Context context) {
        FMRadioPlayActivity.navToFMRadioPlayActivity(context, FMDataPlayListUtils.FMPLAYLISTCONTANTS);
    }

    FMRadioPlayCallBack callBackDown = new FMRadioPlayCallBack() {
        @Override
        public void isHaveMediaPlayInfoCallback(boolean isHaveMediaPlayInfo) {
            LogUtils.I("roy", "是否存在媒体播放--" + isHaveMediaPlayInfo);
        }

        @Override
        public void getCurrentPlayInfoCallback(FMRadioPlayUtils.MediaPlayInfo mediaPlayInfo) {
            if (mediaPlayInfo != null) {
                LogUtils.I("roy", "获取播放信息--" + mediaPlayInfo.getChannelItemBean().Caption);
                // These locals shadow the fields currentPlayUrlDown and currentPlayStatesDown, so
                // those fields are not written here.
                String currentPlayUrlDown = mediaPlayInfo.getChannelItemBean().getAudioUrl();
                boolean currentPlayState = false;
                // Only STOPPED and PAUSED set the flag. ERROR just logs, and it counts as playing,
                // as every other state does.
                switch (mediaPlayInfo.playbackStateCompat.getState()) {
                    case PlaybackStateCompat.STATE_ERROR:
                        LogUtils.I("roy", "获取播放信息--" + mediaPlayInfo.playbackStateCompat.getErrorMessage());
                        break;
                    case PlaybackStateCompat.STATE_STOPPED:
                    case PlaybackStateCompat.STATE_PAUSED:
                        currentPlayState = true;
                        break;
                }

                boolean currentPlayStatesDown;
                // The flag is inverted for the hook: PAUSED gives false, while PLAYING or ERROR
                // gives true.
                if (currentPlayState) {
                    currentPlayStatesDown = false;
                    LogUtils.I("roy", "获取播放信息--" + "暂停");
                } else {
                    currentPlayStatesDown = true;
                    LogUtils.I("roy", "获取播放信息--" + "播放");
                }
                currentPlayInfoCallbackDown(currentPlayUrlDown, currentPlayStatesDown);
            } else {
                // With no play info, the hook gets a null URL and false.
                currentPlayInfoCallbackDown(null, false);
            }
        }

        // The remaining callbacks do nothing.
        @Override
        public void getCurrentPlayListCallback(List<ChannelT> channelItemBeanList) {
        }

        @Override
        public void refreshPlayListCallback(boolean isSuccess) {

        }

        @Override
        public void onPlaybackStateChangedCallback(int state) {

        }

        @Override
        public void onMetadataChangedCallback(ChannelT metadataCompat) {

        }
    };
}
