/*
 * A test screen that drives FMRadioPlayUtils by hand and logs what comes back. initUI creates the
 * utility and hands it the activity plus callBack, and onStart and onStop forward the fragment
 * lifecycle to it. Each test button calls one of the utility's query or control methods. Answers
 * arrive through callBack, whose methods only write log lines under the fmradio tag. testPlay2 and
 * testPlay3 build fixed FmMusicBean lists for use as a sample playlist.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import butterknife.OnClick;

import com.example.android.uamp.model.FmMusicBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试播放器
 */
public class FMRadioPlayFragment extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_playtest;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // fmRadioPlayUtils is created only here, so onStart and the button methods assume initUI
        // has already run; before that they would hit a null field.
        fmRadioPlayUtils = new FMRadioPlayUtils();
        fmRadioPlayUtils.init(getActivity(), callBack);
    }

    @Override
    protected void reset() {
        super.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the start of the visible lifecycle to the utility. onStop forwards the matching
        // stop, keeping the two calls paired.
        fmRadioPlayUtils.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fmRadioPlayUtils.onStop();
    }

    FMRadioPlayUtils fmRadioPlayUtils;

    /**
     * This is a field initializer, so callBack exists before initUI passes it to init.
     */
    FMRadioPlayCallBack callBack = new FMRadioPlayCallBack() {
        @Override
        public void isHaveMediaPlayInfoCallback(boolean isSuccess) {
            LogUtils.I("fmradio", "是否存在媒体播放--" + isSuccess);
        }

        @Override
        public void getCurrentPlayInfoCallback(FMRadioPlayUtils.MediaPlayInfo mediaPlayInfo) {
            // Reads getChannelItemBean().Caption without a null check, so this callback expects
            // info with a channel attached.
            LogUtils.I("fmradio", "获取播放信息--" + mediaPlayInfo.getChannelItemBean().Caption);
            boolean playingOrPause = false;
            // Stopped and paused both count as paused, and every other state falls through to the
            // playing line. Example: STATE_ERROR logs the error text, leaves the flag false, then
            // logs the playing message.
            switch (mediaPlayInfo.playbackStateCompat.getState()) {
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    playingOrPause = true;
                    break;
                case PlaybackStateCompat.STATE_ERROR:
                    LogUtils.I("fmradio", "获取播放信息--" + mediaPlayInfo.playbackStateCompat.getErrorMessage());
                    break;
            }
            if (playingOrPause) {
                LogUtils.I("fmradio", "获取播放信息--暂停");
            } else {
                LogUtils.I("fmradio", "获取播放信息--播放");
            }
        }

        @Override
        public void getCurrentPlayListCallback(List<ChannelT> mediaMetadataCompats) {
            // Logs the Caption of each channel in list order; the list must not be null.
            for (int i = 0; i < mediaMetadataCompats.size(); i++) {
                ChannelT ms = mediaMetadataCompats.get(i);
                LogUtils.I("fmradio", "播放列表--" + ms.Caption);
            }
        }

        @Override
        public void refreshPlayListCallback(boolean bool) {
            LogUtils.I("fmradio", "刷新播放列表");
        }

        @Override
        public void onMetadataChangedCallback(ChannelT metadata) {
            LogUtils.I("fmradio", "播放数据改变--" + metadata.Caption);
        }

        @Override
        public void onPlaybackStateChangedCallback(int state) {
            // Uses the same mapping as getCurrentPlayInfoCallback: STATE_STOPPED and STATE_PAUSED
            // log as paused, and anything else as playing, with no separate error case.
            boolean playingOrPause = false;
            switch (state) {
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    playingOrPause = true;
                    break;
            }
            if (playingOrPause) {
                LogUtils.I("fmradio", "播放状态改变--暂停");
            } else {
                LogUtils.I("fmradio", "播放状态改变--播放");
            }
        }
    };

    @OnClick(R.id.test0)
    public void test0() {
        fmRadioPlayUtils.getCurrentPlayInfo();
    }

    @OnClick(R.id.test1)
    public void test1() {
        fmRadioPlayUtils.getCurrentPlayList();
    }

    /**
     * test2 and test3 differ only in the flag they pass to setCurrentPlayOrPause.
     */
    @OnClick(R.id.test2)
    public void test2() {
        fmRadioPlayUtils.setCurrentPlayOrPause(true);
    }

    @OnClick(R.id.test3)
    public void test3() {
        fmRadioPlayUtils.setCurrentPlayOrPause(false);
    }

    @OnClick(R.id.test4)
    public void test4() {
        // Builds the three sample beans and converts them to ChannelT with
        // FmMusicToChannelItemBean. It then starts playback, passing the same source string as the
        // first sample bean.
        List<FmMusicBean> hshh = testPlay2();
        List<ChannelT> test = FMRadioPlayUtils.FmMusicToChannelItemBean(hshh);
        fmRadioPlayUtils.clickPlayCurrent(test, "http://storage.googleapis.com/automotive-media/Home.mp3");
    }

    @OnClick(R.id.test8)
    public void test8() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    /**
     * Each call builds fresh beans: three entries that share album, artist, genre and track fields
     * and differ in source, title, duration and image, with site left empty.
     */
    public static List<FmMusicBean> testPlay2() {
        List<FmMusicBean> fmMusicBeanlist = new ArrayList<>();
        FmMusicBean fmMusicBean = new FmMusicBean();
        fmMusicBean.setSource("http://storage.googleapis.com/automotive-media/Home.mp3");
        fmMusicBean.setTitle("test3213");
        fmMusicBean.setAlbum("Youtube Audio Library Rock");
        fmMusicBean.setArtist("Letter Box");
        fmMusicBean.setDuration(213L);
        fmMusicBean.setGenre("Rock");
        fmMusicBean.setTotalTrackCount(7L);
        fmMusicBean.setTrackNumber(7L);
        fmMusicBean.setImage("http://storage.googleapis.com/automotive-media/album_art_2.jpg");
        fmMusicBean.setSite("");
        fmMusicBeanlist.add(fmMusicBean);
        FmMusicBean fmMusicBeans = new FmMusicBean();
        fmMusicBeans.setSource("http://storage.googleapis.com/automotive-media/The_Coldest_Shoulder.mp3");
        fmMusicBeans.setTitle("test4160");
        fmMusicBeans.setAlbum("Youtube Audio Library Rock");
        fmMusicBeans.setArtist("Letter Box");
        fmMusicBeans.setDuration(160L);
        fmMusicBeans.setGenre("Rock");
        fmMusicBeans.setTotalTrackCount(7L);
        fmMusicBeans.setTrackNumber(7L);
        fmMusicBeans.setImage("http://storage.googleapis.com/automotive-media/album_art_3.jpg");
        fmMusicBeans.setSite("");
        fmMusicBeanlist.add(fmMusicBeans);

        FmMusicBean fmMusicBeanss = new FmMusicBean();
        fmMusicBeanss.setSource("http://media-host.example:36002/DocManage/downloadfile/137eca4c8494494e86bf7212d39d5802_2017_4_28_a4ea760639bf439398cca2c4ce5fd14b.m4a");
        fmMusicBeanss.setTitle("diytest");
        fmMusicBeanss.setAlbum("Youtube Audio Library Rock");
        fmMusicBeanss.setArtist("Letter Box");
        fmMusicBeanss.setDuration(198L);
        fmMusicBeanss.setGenre("Rock");
        fmMusicBeanss.setTotalTrackCount(7L);
        fmMusicBeanss.setTrackNumber(7L);
        fmMusicBeanss.setImage("http://media-host.example:36002/DocManage/downloadfile/137eca4c8494494e86bf7212d39d5802_2017_4_28_dde7e8fb7bed467ca817a48615e644f3.ico");
        fmMusicBeanss.setSite("");
        fmMusicBeanlist.add(fmMusicBeanss);
        return fmMusicBeanlist;
    }

    /**
     * Returns the same first two entries as testPlay2, without the third.
     */
    public static List<FmMusicBean> testPlay3() {
        List<FmMusicBean> fmMusicBeanlist = new ArrayList<>();
        FmMusicBean fmMusicBean = new FmMusicBean();
        fmMusicBean.setSource("http://storage.googleapis.com/automotive-media/Home.mp3");
        fmMusicBean.setTitle("test3213");
        fmMusicBean.setAlbum("Youtube Audio Library Rock");
        fmMusicBean.setArtist("Letter Box");
        fmMusicBean.setDuration(213L);
        fmMusicBean.setGenre("Rock");
        fmMusicBean.setTotalTrackCount(7L);
        fmMusicBean.setTrackNumber(7L);
        fmMusicBean.setImage("http://storage.googleapis.com/automotive-media/album_art_2.jpg");
        fmMusicBean.setSite("");
        fmMusicBeanlist.add(fmMusicBean);
        FmMusicBean fmMusicBeans = new FmMusicBean();
        fmMusicBeans.setSource("http://storage.googleapis.com/automotive-media/The_Coldest_Shoulder.mp3");
        fmMusicBeans.setTitle("test4160");
        fmMusicBeans.setAlbum("Youtube Audio Library Rock");
        fmMusicBeans.setArtist("Letter Box");
        fmMusicBeans.setDuration(160L);
        fmMusicBeans.setGenre("Rock");
        fmMusicBeans.setTotalTrackCount(7L);
        fmMusicBeans.setTrackNumber(7L);
        fmMusicBeans.setImage("http://storage.googleapis.com/automotive-media/album_art_3.jpg");
        fmMusicBeans.setSite("");
        fmMusicBeanlist.add(fmMusicBeans);
        return fmMusicBeanlist;
    }


}
