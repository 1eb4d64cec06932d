/*
 * Shows one FM channel's episodes in a paged list, with a header holding the episode count and a
 * footer row that loads more, and keeps each episode's play and download marks up to date. initUI
 * reads the channel code from the arguments and sends a request. The reply comes back through
 * EventBus to hanldeResult, which matches it to the request by a timestamp tag and appends the
 * items. Scrolling to the footer while more pages remain sends the next request. The playStatus
 * and downStatus values are kept on the ChannelT objects in beans, which the adapter draws. Taps
 * change them and call the fmRadioPlayUtils helper, while player callbacks and download completion
 * rewrite them. The EventBus registration made in initUI is undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.example.android.uamp.utils.NetworkHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.adatper.FmChannelRecordAdapter;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMRadioChannelDetailRecordFragment extends FmBaseFragment {


    @Bind(R.id.id_stickynavlayout_innerscrollview)
    public ListView listView;
    @Bind(R.id.fragment_fm_radio_channel_record_empty)
    public LinearLayout emptyView;

    /**
     * Name and code from the first successful reply, copied onto every episode loaded afterwards,
     * including later pages.
     */
    public String ChannelName;

    public long ChannelCode;

    View headView;

    RelativeLayout headLayout;

    LinearLayout downView;

    View footView;

    FmChannelRecordAdapter adapter;

    TextView episodeTextView;

    RelativeLayout footLayout;


    /**
     * 是否正在加载、首次
     */
    boolean firstDone;

    boolean isLoding;


    /**
     * Code taken from the arguments and sent with every request; 0 means none was given, so
     * nothing is requested.
     */
    long channalCode;

    /**
     * Timestamp of the latest request; replies carrying another tag are ignored, and 0 means
     * nothing has been requested yet.
     */
    long eventTag;


    /**
     * False once CurrentPage reaches TotalPage; moreItem checks it before paging.
     */
    boolean haveMore;

    /**
     * List shared with the adapter; its items also carry the per-episode playStatus and downStatus
     * that the adapter draws.
     */
    List<ChannelT> beans;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_channel_record;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for requestDown, which adds tasks to it.
        downloadManager = DownloadService.getDownloadManager();
    }

    /**
     * The bundle keys must match the ones initUI reads back.
     */
    public static FMRadioChannelDetailRecordFragment newInstance(long channalCode, String currentPlayUrl, boolean currentPlayStates) {
        FMRadioChannelDetailRecordFragment fragment = new FMRadioChannelDetailRecordFragment();
        Bundle args = new Bundle();
        args.putLong("bundle_key_channelcode", channalCode);
        args.putString("bundle_key_codeurl", currentPlayUrl);
        args.putBoolean("bundle_key_state", currentPlayStates);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // Registered before the first request so the reply can reach hanldeResult; reset
        // unregisters.
        EventBus.getDefault().register(this);
        // Must run before initListView, which attaches headView and footView.
        initHeadFootView();
        initListView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            channalCode = bundle.getLong("bundle_key_channelcode", 0);
            currenturl = bundle.getString("bundle_key_codeurl");
            currentPlayState = bundle.getBoolean("bundle_key_state");
        }
        // Without a channel code nothing is loaded and the list stays empty.
        if (channalCode != 0) {
            request();
        }
    }

    private void initListView() {
        beans = new ArrayList<>();
        adapter = new FmChannelRecordAdapter(getActivity(), beans);
        // The header takes adapter position 0 and the footer the position after the last episode,
        // so list positions are one ahead of beans indexes.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        //设置listview条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example with 5 episodes: position 0 is the header, positions 1..5 map to beans
                // indexes 0..4, and position 6 is the footer, which is ignored.
                if (position > 0 && position <= beans.size()) {//因为添加了头部和尾部
                    itemClick(position - 1);
                }
            }
        });

        //设置声音播放/暂停事件
        adapter.setAvatarOnClickListener(new FmChannelRecordAdapter.AvatarOnClickListener() {
            @Override
            public void avatarOnClick(int position) {
                playItem(position);
            }
        });
        //设置下载事件
        adapter.setDownOnClickListener(new FmChannelRecordAdapter.DownOnClickListener() {
            @Override
            public void downOnClick(int position) {
                downItem(position);
            }
        });
        //设置listview滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//停止滚动
                    // getCount includes the header and the footer, so this fires when the footer
                    // row is the last one visible.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {//是否是最后一条
                        moreItem();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //nothing
            }
        });

    }

    private void initHeadFootView() {
        headView = View.inflate(getActivity(), R.layout.fragment_fm_radio_channel_record_head, null);
        headLayout = (RelativeLayout) headView.findViewById(R.id.frag_fm_chnnel_record_episode_layout);
        episodeTextView = (TextView) headView.findViewById(R.id.frag_fm_chnnel_record_episode);
        downView = (LinearLayout) headView.findViewById(R.id.frag_fm_chnnel_record_down);
        footView = View.inflate(getActivity(), R.layout.fragment_fm_radio_channel_record_foot, null);
        footLayout = (RelativeLayout) footView.findViewById(R.id.fragment_fm_radio_channel_record_foot_layout);
        // Hidden until a reply reports further pages.
        footLayout.setVisibility(View.GONE);
    }


    /**
     * The new tag makes any reply to an earlier request stale, and isLoding blocks paging until
     * the reply arrives.
     */
    public void request() {
        isLoding = true;
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetFMControl.GET_CHANNELBYCODE(eventTag, channalCode);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(final GetChannelByCode.Response response) {
        // Drops replies tagged for another request, and every reply while eventTag is still 0.
        if (eventTag == 0 || eventTag != response.eventTag) {
            return;
        }

        // Cleared even on an error code, so a later scroll can retry.
        isLoding = false;
        if (response.Code == 0) {
            if (response.Result != null) {

                // The header text and channel identity come from the first successful reply only.
                // An empty first page shows the empty view and hides the episode header.
                if (!firstDone) {
                    firstDone = true;
                    ChannelName = response.Result.ChannelName;
                    ChannelCode = response.Result.Code;
                    episodeTextView.setText("全部集数(" + response.Result.EpisodeCount + ")");
                    if (response.Result.ContentItem == null || response.Result.ContentItem.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        headLayout.setVisibility(View.GONE);
                    }
                }
                List<ChannelT> list = response.Result.ContentItem;

                if (list != null) {
                    //给beans添加channelCode和sign
                    for (ChannelT channel : list) {
                        channel.ChannelName = ChannelName;
                        channel.ChannelCode = ChannelCode;
                        channel.UserSign = response.Result.UserSign;
                    }
                    beans.addAll(list);
                    // Download states are looked up again for the whole list, not only for the new
                    // page.
                    refreshDownStatus();
                    adapter.notifyDataSetChanged();
                    // Asks the player for its current item so the new rows get their play marks,
                    // then hands the whole list built so far to the player.
                    getPlayInfo();
                    refreshPlayList(beans);
                }
            }

            // Example: CurrentPage 2 of TotalPage 3 keeps the footer visible; CurrentPage 3 of 3
            // hides it.
            haveMore = (response.CurrentPage >= response.TotalPage) ? false : true;
            if (haveMore) {
                footLayout.setVisibility(View.VISIBLE);
            } else {
                footLayout.setVisibility(View.GONE);
            }

        } else {
            // A non-zero Code hides the footer, and haveMore keeps its previous value.
            footLayout.setVisibility(View.GONE);
        }
    }

    private void moreItem() {
        // Does nothing while a request is pending or after the last page.
        if (!isLoding && haveMore) {
            request();
        }
    }

    /**
     * 下载第position条上客
     *
     * @param position
     */
    private void downItem(int position) {
        ChannelT channelT = adapter.getItem(position);
        if (channelT != null) {
            // Status 4 gets the already-downloaded toast and every other status gets the
            // task-added toast, but only status 0 starts a download.
            if (channelT.downStatus == 4) {
                Toast.makeText(getActivity(), "已下载", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "任务已添加到下载列表", Toast.LENGTH_SHORT).show();
            }
            if (channelT.downStatus == 0) {
                // Set to 2 before the request so a second tap does not add the task again;
                // refreshDownStatus later replaces it with the download manager's state.
                channelT.downStatus = 2;
                adapter.notifyDataSetChanged();
                requestDown(channelT);
            }
        }

    }

    /**
     * 请求下载该条音频
     *
     * @param channelT
     */
    private void requestDown(final ChannelT channelT) {
        // Saves a channel log with OptType 3 for the episode before the download is queued.
        SaveChannelLog.Request mRequest = new SaveChannelLog.Request();
        mRequest.EpisodeCode = channelT.Code;
        mRequest.OptType = 3;
        mRequest.PrePlayTime = "";
        NetFMControl.POST_SAVE_CHANNELLOG(mRequest);

        GetRequest request = OkGo.get(channelT.AudioUrl)
                .headers("headerKey1", "headerValue1")
                .headers("headerKey2", "headerValue2")
                .params("paramKey1", "paramValue1")
                .params("paramKey2", "paramValue2");

        // The task is keyed by AudioUrl, the same key refreshDownStatus looks up, and only
        // completion triggers a refresh of the marks.
        downloadManager.addTask(channelT.AudioUrl, channelT, request, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                refreshDownStatus();
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            }
        });
    }

    /**
     * 刷新beans中所有的下载状态
     */
    private void refreshDownStatus() {
        if (beans != null) {
            for (ChannelT bean : beans) {
                DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(bean.AudioUrl);
                // Episodes with no task get 0, which lets downItem start them.
                bean.downStatus = (downloadInfo == null ? 0 : downloadInfo.getState());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新beans中所有的播放状态
     */
    private void refreshPlayStatus(String url, int playStates) {
        // Every episode is reset to 0, then each one whose AudioUrl equals url gets playStates.
        // With no match, the whole list shows as not playing.
        if (beans != null) {
            //清空其他status
            for (ChannelT bean : beans) {
                bean.playStatus = 0;
            }
            for (ChannelT bean : beans) {
                if (bean.AudioUrl.equals(url)) {
                    bean.playStatus = playStates;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * 播放/暂停第position条音乐,，状态为准备播放时，把其他音乐的播放状态清除，本地音乐不需要初始化播放
     *
     * @param position
     */
    private void playItem(int position) {
        // The status is read before the reset because it decides the action: 0 starts playback
        // through initClickPlay, 2 resumes and 1 pauses. If initClickPlay refuses, every row stays
        // 0.
        int currentStatus = beans.get(position).playStatus;
        //清空其他status
        for (ChannelT bean : beans) {
            bean.playStatus = 0;
        }
        //播放该条条音乐
        if (currentStatus == 0) {
            if (initClickPlay(beans, beans.get(position))) {
                beans.get(position).playStatus = 1;
            }
        } else if (currentStatus == 2) {
            beans.get(position).playStatus = 1;
            play();
        } else if (currentStatus == 1) {
            //暂停
            beans.get(position).playStatus = 2;
            pause();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据当前播放地址初始化各条音乐的播放状态
     * <p>
     * playStatus      0准备播放  1播放   2暂停
     */

    private void initPlayStatus(String cPlayUrl, boolean cPlayStates) {
        // All rows are cleared, then each row matching cPlayUrl gets 1 when cPlayStates is true
        // and 2 when it is false.
        if (beans != null) {
            //清空其他status
            for (ChannelT bean : beans) {
                bean.playStatus = 0;
            }
            for (ChannelT bean : beans) {
                if (bean.AudioUrl.equals(cPlayUrl)) {
                    if (cPlayStates) {
                        bean.playStatus = 1;
                    } else {
                        bean.playStatus = 2;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Works like playItem but opens the player screen with the episode's play count instead of
     * pausing. If initClickPlay refuses the URL, no screen opens.
     */
    private void itemClick(int position) {
        if(beans != null){
            ChannelT bean = beans.get(position);
            if (bean.playStatus == 0) {
                if (initClickPlay(beans, bean)) {
                    bean.playStatus = 1;
                    StartFMActivity(getActivity(),beans.get(position).getPlayCount());
                }
            } else if (bean.playStatus == 2) {
                bean.playStatus = 1;
                play();
                StartFMActivity(getActivity(),beans.get(position).getPlayCount());
            } else {
                StartFMActivity(getActivity(),beans.get(position).getPlayCount());
            }
        }

    }

    /*******************************************************音乐播放暂停等操作*********************/
    @Override
    protected void reset() {
        super.reset();
        // Pairs with the registration in initUI, so no further replies are delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again for the player's current item so the rows match it after the fragment
        // resumes.
        getPlayInfo();
    }


    /**
     * 获取当前播放 信息
     */
    public void getPlayInfo() {
        fmRadioPlayUtils.getCurrentPlayInfo();
    }

    public void currentPlayInfoCallback(String cPlayUrl, boolean cPlayStates) {
        LogUtils.D("Ryan", "初始化播放状态 PlayUrl: " + cPlayUrl + " PlayStates: " + cPlayStates);
        // A null URL means the player reported no current item, so the URL and state from the
        // arguments are used instead.
        if (cPlayUrl == null) {
            initPlayStatus2();
        } else {
            initPlayStatus(cPlayUrl, cPlayStates);
        }
    }

    /**
     * 暂停当前播放
     */
    public void pause() {
        fmRadioPlayUtils.setCurrentPlayOrPause(false);
    }

    /**
     * 播放当前暂停
     */
    public void play() {
        fmRadioPlayUtils.setCurrentPlayOrPause(true);
    }

    /**
     * 点击item播放
     *
     * @param fmMusicBeanlist
     * @param
     */
    public boolean initClickPlay(List<ChannelT> fmMusicBeanlist, ChannelT ChannelTurl) {
        boolean flag = true;
        // An unreachable resource shows a toast and returns false, so the caller leaves the row
        // unmarked. Otherwise the whole list goes to the player with this URL as current, and a
        // log with type 1 is saved.
        if (FMRadioPlayUtils.netRourceAccessable(ChannelTurl.AudioUrl)) {
            fmRadioPlayUtils.clickPlayCurrent(fmMusicBeanlist, ChannelTurl.getAudioUrl());
            FMRadioPlayUtils.SaveChannelLog(ChannelTurl.Code,1,"");
        } else {
            ToastUtils.showToast(getActivity(), "该资源出错，请返回重试！");
            flag = false;
        }
        return flag;
    }


    public void currentPlayDataCallback(String cPlayUrl, boolean cPlayStates) {
        // Maps the player's boolean onto the row codes: true gives 1 and false gives 2.
        if (cPlayStates) {
            refreshPlayStatus(cPlayUrl, 1);
        } else {
            refreshPlayStatus(cPlayUrl, 2);
        }
    }

    /**
     * Same mapping as currentPlayDataCallback, called on playback state changes rather than on
     * item changes.
     */
    public void currentPlayStatesCallback(String cPlayUrl, boolean cPlayStates) {
        if (cPlayStates) {
            refreshPlayStatus(cPlayUrl, 1);
        } else {
            refreshPlayStatus(cPlayUrl, 2);
        }
    }


    /**
     * 打开FMRadioPlayActivity
     *
     * @param
     */

    public static void StartFMActivity(Context c) {
        // Both overloads open the player screen on the shared play-list constant; the second one
        // also passes a play count.
        FMRadioPlayActivity.navToFMRadioPlayActivity(c, FMDataPlayListUtils.FMPLAYLISTCONTANTS);
    }

    public static void StartFMActivity(Context c, int playcount) {
        FMRadioPlayActivity.navToFMRadioPlayActivity(c, FMDataPlayListUtils.FMPLAYLISTCONTANTS, playcount);
    }


    /**
     * 刷新播放列表
     *
     * @param fmMusicBeanlist
     */
    public void refreshPlayList(List<ChannelT> fmMusicBeanlist) {
        // Converts the episodes to the player's item type before replacing the player's list.
        fmRadioPlayUtils.refreshPlayList(FMRadioPlayUtils.channelItemBeanToFmMusic(fmMusicBeanlist));
    }


    @Override
    protected FMRadioPlayCallBack getCallback() {
        return callBack;
    }

    /**
     * Player callbacks keep currentPlayUrl and currentPlayStates in step with the player and push
     * them onto the rows.
     */
    FMRadioPlayCallBack callBack = new FMRadioPlayCallBack() {

        @Override
        public void isHaveMediaPlayInfoCallback(boolean isHave) {
            LogUtils.I("roy", "是否存在媒体播放--" + isHave);
            if (isHave) {
                isShowControl = true;
            } else {
                isShowControl = false;
            }
        }

        @Override
        public void onMetadataChangedCallback(ChannelT metadata) {
            LogUtils.I("roy", "播放数据改变--" + metadata.Caption);
            // The new item takes the last known play state, its URL becomes current, and the rows
            // are marked again.
            if (currentPlayStates) {
                metadata.playStatus = 1;
            } else {
                metadata.playStatus = 2;
            }
            currentPlayUrl = metadata.getAudioUrl();
            currentPlayDataCallback(currentPlayUrl, currentPlayStates);
            checkForUserVisibleErrors(false);
        }

        @Override
        public void onPlaybackStateChangedCallback(int state) {
            // Only PAUSED and STOPPED count as not playing. BUFFERING, PLAYING and any other state
            // leave enablePlay false, so the row is marked as playing.
            boolean enablePlay = false;
            switch (state) {
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_STOPPED:
                    enablePlay = true;
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_PLAYING:
                    enablePlay = false;
                    break;
            }
            if (enablePlay) {
                currentPlayStates = false;
                LogUtils.I("roy", "播放状态改变--" + "暂停");
            } else {
                currentPlayStates = true;
                LogUtils.I("roy", "播放状态改变--" + "播放");
            }
            // Uses the URL from the last metadata or info callback; if none has arrived, it is
            // empty and no row matches.
            currentPlayStatesCallback(currentPlayUrl, currentPlayStates);
        }

        @Override
        public void getCurrentPlayListCallback(List<ChannelT> mediaMetadataCompats) {
            for (int i = 0; i < mediaMetadataCompats.size(); i++) {
                ChannelT ms = mediaMetadataCompats.get(i);
                LogUtils.I("roy", "播放列表--" + ms.Caption);
            }
            // An empty URL means no current item is known yet, so the current info is requested.
            if (currentPlayUrl.equals("")) {
                fmRadioPlayUtils.getCurrentPlayInfo();
            }
        }

        @Override
        public void refreshPlayListCallback(boolean isSuccess) {
            LogUtils.I("roy", "刷新播放列表");
        }

        @Override
        public void getCurrentPlayInfoCallback(FMRadioPlayUtils.MediaPlayInfo mediaPlayInfo) {
            try {
                if (mediaPlayInfo != null) {
                    LogUtils.I("roy", "获取播放信息--" + mediaPlayInfo.getChannelItemBean().Caption);
                    currentPlayUrl = mediaPlayInfo.getChannelItemBean().getAudioUrl();
                    boolean enablePlay = false;
                    // STOPPED and PAUSED map to not playing. PLAYING, ERROR and any other state
                    // map to playing, and ERROR only adds a log line.
                    switch (mediaPlayInfo.playbackStateCompat.getState()) {
                        case PlaybackStateCompat.STATE_STOPPED:
                        case PlaybackStateCompat.STATE_PAUSED:
                            enablePlay = true;
                            break;
                        case PlaybackStateCompat.STATE_PLAYING:
                            enablePlay = false;
                            break;
                        case PlaybackStateCompat.STATE_ERROR:
                            LogUtils.I("roy", "获取播放信息--" + mediaPlayInfo.playbackStateCompat.getErrorMessage());

                    }
                    if (enablePlay) {
                        currentPlayStates = false;
                        LogUtils.I("roy", "获取播放信息--" + "暂停");
                    } else {
                        currentPlayStates = true;
                        LogUtils.I("roy", "获取播放信息--" + "播放");
                    }
                    currentPlayInfoCallback(currentPlayUrl, currentPlayStates);
                } else {
                    // With no info, the row marks fall back to the URL and state from the
                    // arguments.
                    currentPlayInfoCallback(null, false);

                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Last URL and state reported by the player, changed only by the callbacks above.
     */
    boolean currentPlayStates = false;
    String currentPlayUrl = "";

    /**
     * URL and state from the arguments, used only when the player reports no current item.
     */
    private String currenturl = "";
    private boolean currentPlayState = false;


    private void checkForUserVisibleErrors(boolean forceError) {
        // showError becomes true when offline, when the controller has metadata and reports
        // STATE_ERROR with an error message, or when forceError is set; the result is only logged.
        boolean showError = forceError;
        // If offline, message is about the lack of connectivity:
        if (!NetworkHelper.isOnline(getActivity())) {
            showError = true;
        }



        else {
            // otherwise, if state is ERROR and metadata!=null, use playback state error message:
            MediaControllerCompat controller =MediaControllerCompat.getMediaController(getActivity());
            if (controller != null
                    && controller.getMetadata() != null
                    && controller.getPlaybackState() != null
                    && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR
                    && controller.getPlaybackState().getErrorMessage() != null) {
                showError = true;
            } else if (forceError) {
                // Finally, if the caller requested to show error, show it (usually non UI error).
                showError = true;
            }
        }
        LogUtils.I("roy","checkForUserVisibleErrors. forceError="+forceError
                +" showError="+showError
                +" isOnline="+NetworkHelper.isOnline(getActivity()));
    }

    private DownloadManager downloadManager;

    private void initPlayStatus2() {
        // A null or empty argument URL leaves the rows as they are.
        if(currenturl != null && !currenturl.equals("")){
            initPlayStatus(currenturl, currentPlayState);
        }
    }

}
