/*
 * Runs the FM radio home screen, made up of three tabbed lists for channels, subscriptions and
 * history, a search box that filters the selected tab, a floating now-playing bar and a slide-up
 * current play list with per-item download. Player events arrive through the callBack field. Its
 * handlers keep currentPlayUrl, currentPlayStates and adapterList in step and push each row's play
 * status to the list adapter and the history fragment. Taps go the other way through
 * fmRadioPlayUtils, and the next player event corrects the icon and rows. Downloads are queued in
 * the shared download manager keyed by audio URL, and the same key is used to read their state
 * back into each row.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FMRadioHomeActivity extends FmCommonActivity {
    @Bind(R.id.fragment_fm_radio_CommonTitleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_fm_radio_home_searchView)
    SearchView searchView;
    @Bind(R.id.fragment_fm_radio_home_tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.fragment_fm_radio_home_viewPager)
    ViewPager viewPager;
    @Bind(R.id.fragment_fm_radio_home_ll_flow_container)
    LinearLayout llFlowContainer;
    @Bind(R.id.fragment_fm_radio_home_ll_flow_container_center)
    LinearLayout fragment_fm_radio_home_ll_flow_container_center;
    @Bind(R.id.fragment_fm_radio_home_play_caption)
    TextView fragment_fm_radio_home_play_caption;
    @Bind(R.id.fragment_fm_radio_home_play_channel)
    TextView fragment_fm_radio_home_play_channel;
    @Bind(R.id.fragment_fm_radio_home_play_pause)
    ImageView fragment_fm_radio_home_play_pause;
    @Bind(R.id.fm_home_select)
    LinearLayout fm_home_select;
    @Bind(R.id.play_select_top)
    LinearLayout play_select_top;
    @Bind(R.id.play_select_error)
    TextView play_select_error;
    @Bind(R.id.play_select_count)
    TextView play_select_count;
    @Bind(R.id.play_select_shut_down)
    TextView play_select_shut_down;
    @Bind(R.id.play_select_list)
    ListView play_select_list;
    /**
     * Tab indices; they match the order the fragments are added to the pager in initUI, and search
     * relies on that to choose the fragment for selectPosition.
     */
    public static final int CHANNEL = 0;
    public static final int SUBSCRIBE = 1;
    public static final int HISTORY = 2;
    private FMRadioChannelFragment fmRadioChannelFragment;
    private FMRadioSubscribeFragment fmRadioSubscribeFragment;
    private FMRadioHistoryFragment fmRadioHistoryFragment;
    private DownloadManager downloadManager;
    FMRadioPlaySelectAdapter adapter;//正在播放的列表
    /**
     * Rows shown by adapter; callbacks clear and refill this same list object, and each entry's
     * playStatus and downStatus are rewritten in place before it is handed to the adapter again.
     */
    List<ChannelT> adapterList = new ArrayList<>();
    /**
     * Selected tab index, starting at 0 (channels); onPageSelected updates it only after resetting
     * the search on the tab being left.
     */
    public int selectPosition;
    /**
     * Set by the play/pause tap and overwritten by every player state or info callback, so it can
     * briefly differ from the player after a tap.
     */
    boolean currentPlayStates = false;// 当前播放控制
    /**
     * Starts empty; getCurrentPlayListCallback uses the empty value to ask for play info before
     * marking any row as playing.
     */
    String currentPlayUrl = "";// 当前播放音频
    /**
     * Pairs each fragment with the title at the same index; titleList must be at least as long as
     * fragmentList, because getPageTitle indexes it by the pager position.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<String> titleList;
        private List<Fragment> fragmentList;

        ViewPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragmentList alone; a null list yields an empty pager.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList == null ? "" : titleList.get(position);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_home_and_play;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initHelper();
        initTitle();
        List<Fragment> fragmentList = new ArrayList<>();
        fmRadioChannelFragment = new FMRadioChannelFragment();
        fmRadioSubscribeFragment = new FMRadioSubscribeFragment();
        fmRadioHistoryFragment = new FMRadioHistoryFragment();
        fragmentList.add(fmRadioChannelFragment);
        fragmentList.add(fmRadioSubscribeFragment);
        fragmentList.add(fmRadioHistoryFragment);


        // Titles come from a string array resource and must be listed in the same order as
        // fragmentList: channel, subscribe, history.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(getResources().getStringArray(R.array.fm_radio_home_title_array)), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages and a limit of three, every fragment stays alive once created, so the
        // search reset in onPageSelected can still reach the tab just left.
        viewPager.setOffscreenPageLimit(3);
        setListener();
        initSelectList();
        InitDownManager();
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Both title buttons act only when isNoDouble is true, so a rejected tap neither
                // opens the exit flow nor the next screen.
                if (isNoDouble) {
                    isExitFM();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (isNoDouble) {
                    StartUtils.Go(getActivity(), 154);
                }
            }
        });
        ImageView rightImage = commonTitleView.getRightImg();
        //设置右边图片
        rightImage.setImageResource(R.mipmap.fm_radio_mine);
        //设置右边图片大小
        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        // The sizes are given in dp and converted to pixels for this device, so the icon keeps the
        // same physical size on any screen density.
        layoutParams.width = ScreenUtils.dp2px(getActivity(), 18.3f);
        layoutParams.height = ScreenUtils.dp2px(getActivity(), 29.7f);
        rightImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置监听
     */
    private void setListener() {

        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                // Filters on every text change; search routes the text to whichever tab
                // selectPosition names.
                search(searchView.getInputText());
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSearch() {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectPosition still holds the tab being left at this point, so search("")
                // clears that tab's filter before selectPosition moves. Example: typing on tab 0
                // and swiping to tab 1 restores tab 0's full list, and tab 1 opens unfiltered.
                if (!TextUtils.isEmpty(searchView.getInputText())) {
                    //tab切换时 重置搜索框
                    searchView.initDefaultSearchView();
                    //eidittext中输入为空触发的搜索显示正常不再单独做处理
                    search("");
                }
                selectPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void search(String inputText) {
        // An index outside 0 to 2 matches no case and does nothing; a null fragment is skipped
        // rather than called.
        switch (selectPosition) {
            case CHANNEL:
                if (fmRadioChannelFragment != null) {
                    fmRadioChannelFragment.searchChannel(inputText);
                }
                break;
            case SUBSCRIBE:
                if (fmRadioSubscribeFragment != null) {
                    fmRadioSubscribeFragment.searchSubscribe(inputText);
                }
                break;
            case HISTORY:
                if (fmRadioHistoryFragment != null) {
                    fmRadioHistoryFragment.searchHistory(inputText);
                }
                break;

        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FMRadioHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取当前信息
     */
    public void getPlayInfo() {
        fmRadioPlayUtils.getCurrentPlayInfo();
    }

    /**
     * 通知历史页当前播放信息
     */
    public void currentPlayInfoCallback(String cPlayUrl, boolean cPlayStates) {
        // Must be called only after initUI, which creates fmRadioHistoryFragment.
        fmRadioHistoryFragment.currentPlayInfoCallback(cPlayUrl, cPlayStates);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        fmRadioPlayUtils.setCurrentPlayOrPause(false);
    }

    /**
     * 继续播放
     */
    public void play() {
        fmRadioPlayUtils.setCurrentPlayOrPause(true);
    }

    /**
     * 点击播放改变播放状态
     */
    public void initClickPlay(List<ChannelT> fmMusicBeanlist, ChannelT ChannelTurl) {
        // Starts the clicked item within the given list and logs a play for its code with an empty
        // start time.
        fmRadioPlayUtils.clickPlayCurrent(fmMusicBeanlist, ChannelTurl.getAudioUrl(), false);
        FMRadioPlayUtils.SaveChannelLog(ChannelTurl.Code, 1, "");
    }

    /**
     * 当前播放列表数据
     */
    public void currentPlayDataCallback(String cPlayUrl, boolean cPlayStates) {
        fmRadioHistoryFragment.currentPlayDataCallback(cPlayUrl, cPlayStates);
    }

    /**
     * 当前播放列表状态
     */
    public void currentPlayStatesCallback(String cPlayUrl, boolean cPlayStates) {
        fmRadioHistoryFragment.currentPlayStatesCallback(cPlayUrl, cPlayStates);
    }



    void initSelectList() {
        adapter = new FMRadioPlaySelectAdapter();
        play_select_list.setAdapter(adapter);

        //播放
        play_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index maps directly into adapterList, the list last passed to the
                // adapter's setData.
                ChannelT channel = adapterList.get(i);
                fmRadioPlayUtils.clickPlayCurrent(adapterList, channel.getAudioUrl());
                // Unlike initClickPlay, this play log sends "00:00" as the start time.
                FMRadioPlayUtils.SaveChannelLog(channel.Code, 1, "00:00");
            }
        });
        // 点击下载当前item
        adapter.setDownOnClickListener(new FMRadioPlaySelectAdapter.DownHomeOnClickListener() {
            @Override
            public void downOnClick(int position) {
                downItem(position);

            }
        });

    }


    /**
     * 点击播放列表
     */
    @OnClick(R.id.fragment_fm_radio_home_play_list)
    public void fragment_fm_radio_home_play_list() {
        // The panel is shown first; its rows are replaced whenever getCurrentPlayListCallback
        // receives a list.
        fm_home_select.setVisibility(View.VISIBLE);
        fmRadioPlayUtils.getCurrentPlayList();
    }

    /**
     * 关闭播放列表
     */
    @OnClick(R.id.play_select_shut_down)
    public void play_select_shut_down() {
        fm_home_select.setVisibility(View.GONE);
    }

    /**
     * 点击播放列表顶部关闭播放列表
     */
    @OnClick(R.id.play_select_top)
    public void play_select_top() {
        fm_home_select.setVisibility(View.GONE);
    }


    /**
     * 点击暂停或播放
     */
    @OnClick(R.id.fragment_fm_radio_home_play_pause)
    public void fragment_fm_radio_home_play_pause() {
        // Toggles from the local flag without waiting for the player;
        // onPlaybackStateChangedCallback later resets both the flag and the icon from the state
        // the player reports.
        if (currentPlayStates) {// 当前播放
            fmRadioPlayUtils.setCurrentPlayOrPause(false);
            fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_pause));
            currentPlayStates = false;
        } else {
            fmRadioPlayUtils.setCurrentPlayOrPause(true);
            fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_play));
            currentPlayStates = true;
        }
    }


    /**
     * 点击后到播放详情页
     */
    @OnClick(R.id.fragment_fm_radio_home_ll_flow_container_center)
    public void fragment_fm_radio_home_ll_flow_container_center() {
        FMRadioPlayUtils.StartFMActivity(getActivity());
    }

    /**
     * Recomputes each row's playStatus from currentPlayUrl and currentPlayStates: a matching row
     * gets 1 while playing or 2 otherwise, and every other row gets 0. Example: rows A and B with
     * currentPlayUrl B and currentPlayStates false become 0 and 2.
     */
    public void refresh() {
        for (int i = 0; i < adapterList.size(); i++) {
            // 设置播放的状态
            if (adapterList.get(i).AudioUrl.equals(currentPlayUrl)) {
                if (currentPlayStates) {
                    adapterList.get(i).playStatus = 1;
                } else {
                    adapterList.get(i).playStatus = 2;
                }
            } else {
                adapterList.get(i).playStatus = 0;
            }
        }
        // adapter is null only before initSelectList runs, so an early call updates the rows but
        // skips the display.
        if (adapter != null) {
            adapter.setData(getActivity(), adapterList);
            refreshAdapterCount(adapter);
        }
    }

    /**
     * 刷新计数
     */
    public void refreshAdapterCount(FMRadioPlaySelectAdapter mBrowserAdapter) {
        // Example: three rows give the label followed by "(3)", while zero rows show the label
        // with no count.
        int radioCount = mBrowserAdapter.getCount();
        if (radioCount > 0) {
            play_select_count.setText(getResources().getString(R.string.fm_radio_play_channel) + "(" + mBrowserAdapter.getCount() + ")");
        } else {
            play_select_count.setText(getResources().getString(R.string.fm_radio_play_channel));
        }
        //在播放列表数据更新之后，刷新一下下载状态的刷新
        refreshDownStatus();
    }



    // 播放回调
    @Override
    protected FMRadioPlayCallBack getCallback() {
        // Supplies callBack as this screen's player callback; all play state on this screen is
        // driven through its handlers.
        return callBack;
    }

    /**
     * 播放的控制
     */
    FMRadioPlayCallBack callBack = new FMRadioPlayCallBack() {
        // Any play-list change triggers a fresh fetch; isHavePlayList is not consulted.
        @Override
        public void refreshPlayListCallback(boolean isHavePlayList) {
            //重新获取播放列表
            fmRadioPlayUtils.getCurrentPlayList();
            LogUtils.I("fm_radio", "刷新播放列表");
        }

        @Override
        public void getCurrentPlayListCallback(List<ChannelT> mediaMetadataCompats) {
            // The loop only logs captions; the list itself is copied into adapterList below.
            for (int i = 0; i < mediaMetadataCompats.size(); i++) {
                ChannelT ms = mediaMetadataCompats.get(i);
                LogUtils.I("fm_radio", "播放列表--" + ms.Caption);
            }
            // Clearing and refilling keeps adapterList the same object, so no other reference to
            // it goes stale.
            adapterList.clear();
            adapterList.addAll(mediaMetadataCompats);
            // Without a current URL, refresh would mark every row 0, so play info is requested
            // first. Otherwise the statuses are recomputed straight away.
            if (currentPlayUrl.equals("")) {
                fmRadioPlayUtils.getCurrentPlayInfo();
            } else {
                refresh();
            }
        }

        // Replaces the row whose AudioUrl equals the new metadata with the metadata object itself,
        // carrying the current play status, and resets every other row to 0. If no row matches,
        // all rows end at 0 and currentPlayUrl keeps its old value.
        @Override
        public void onMetadataChangedCallback(ChannelT metadata) {
            if (currentPlayStates) {
                metadata.playStatus = 1;
            } else {
                metadata.playStatus = 2;
            }
            int index = -1;
            for (int i = 0; i < adapterList.size(); i++) {
                // 播放的状态
                if (adapterList.get(i).AudioUrl.equals(metadata.getAudioUrl())) {
                    currentPlayUrl = metadata.getAudioUrl();
                    index = i;
                } else {
                    adapterList.get(i).playStatus = 0;
                }
            }
            if (index != -1) {
                adapterList.set(index, metadata);
            }
            adapter.setData(getActivity(), adapterList);
            refreshAdapterCount(adapter);
            // The history fragment is told last, so it receives the URL this handler may have just
            // updated.
            currentPlayDataCallback(currentPlayUrl,currentPlayStates);
        }

        @Override
        public void onPlaybackStateChangedCallback(int state) {
            boolean isSuccess = false;
            // Only paused and stopped count as not playing; any other state, including buffering
            // or error, sets the playing flag.
            switch (state) {
                case PlaybackStateCompat.STATE_PAUSED:
                    isSuccess = true;
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    isSuccess = true;
                    break;
                default:
                    break;
            }
            if (isSuccess) {// 当前暂停
                currentPlayStates = false;
                LogUtils.I("fm_radio", "播放状态改变--" + "暂停");
                fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_play));
            } else {// 当前播放
                currentPlayStates = true;
                LogUtils.I("fm_radio", "播放状态改变--" + "播放");
                fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_pause));
            }
            // refresh reapplies the new flag to the row for currentPlayUrl before the history
            // fragment is told.
            refresh();
            currentPlayStatesCallback(currentPlayUrl,currentPlayStates);
        }

        @Override
        public void isHaveMediaPlayInfoCallback(boolean isHaveMediaInfo) {
            LogUtils.I("fm_radio", "是否存在媒体播放--" + isHaveMediaInfo);
            // Visibility changes only when it differs, and isShowControl follows the floating bar;
            // isExitFM reads it to decide whether to ask before leaving.
            if (isHaveMediaInfo) {
                fmRadioPlayUtils.getCurrentPlayInfo();
                if (llFlowContainer.getVisibility() == View.GONE) {
                    llFlowContainer.setVisibility(View.VISIBLE);
                    isShowControl = true;
                }
            } else {
                if (llFlowContainer.getVisibility() == View.VISIBLE) {
                    llFlowContainer.setVisibility(View.GONE);
                    isShowControl = false;
                }
            }
        }

        @Override
        public void getCurrentPlayInfoCallback(FMRadioPlayUtils.MediaPlayInfo mediaPlayInfo) {
            try {
                if (mediaPlayInfo != null) {
                    // currentPlayUrl is set before the row loop, so it names the playing item even
                    // when that item is not in adapterList, unlike in onMetadataChangedCallback.
                    currentPlayUrl = mediaPlayInfo.getChannelItemBean().getAudioUrl();
                    LogUtils.I("fm_radio", "获取播放信息--" + mediaPlayInfo.getChannelItemBean().Caption);
                    fragment_fm_radio_home_play_caption.setText((mediaPlayInfo.getChannelItemBean().Caption));
                    fragment_fm_radio_home_play_channel.setText((mediaPlayInfo.getChannelItemBean().ChannelName));
                    boolean isOver = false;
                    // Paused and stopped mean not playing; an error is only logged and, like any
                    // other state, leaves isOver false, so the flag and icon take the playing
                    // branch.
                    switch (mediaPlayInfo.playbackStateCompat.getState()) {
                        case PlaybackStateCompat.STATE_PAUSED:
                            isOver = true;
                            break;
                        case PlaybackStateCompat.STATE_STOPPED:
                            isOver = true;
                            break;
                        case PlaybackStateCompat.STATE_ERROR:
                            LogUtils.I("fm_radio", "获取播放信息--" + mediaPlayInfo.playbackStateCompat.getErrorMessage());
                            break;
                    }
                    if (isOver) {// 当前暂停
                        currentPlayStates = false;
                        LogUtils.I("fm_radio", "获取播放信息--" + "暂停");
                        fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_play));
                    } else {// 当前播放
                        currentPlayStates = true;
                        LogUtils.I("fm_radio", "获取播放信息--" + "播放");
                        fragment_fm_radio_home_play_pause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.fm_radio_flow_play_pause));
                    }
                    if (currentPlayStates) {
                        mediaPlayInfo.getChannelItemBean().playStatus = 1;
                    } else {
                        mediaPlayInfo.getChannelItemBean().playStatus = 2;
                    }
                    // This is the same row merge as in onMetadataChangedCallback: the matching row
                    // is replaced by the info's item, and every other row drops to status 0.
                    int index = -1;
                    for (int i = 0; i < adapterList.size(); i++) {
                        // 播放的状态
                        if (adapterList.get(i).AudioUrl.equals(mediaPlayInfo.getChannelItemBean().getAudioUrl())) {
                            currentPlayUrl = mediaPlayInfo.getChannelItemBean().getAudioUrl();
                            index = i;
                        } else {
                            adapterList.get(i).playStatus = 0;
                        }
                    }
                    if (index != -1) {
                        adapterList.set(index, mediaPlayInfo.getChannelItemBean());
                    }
                    adapter.setData(getActivity(), adapterList);
                    refreshAdapterCount(adapter);
                   currentPlayInfoCallback(currentPlayUrl,currentPlayStates);
                }
            }catch (Exception e){
                
            }

        }
    };


    /**
     * 下载初始化工作
     */
    public void InitDownManager() {
        //获取下载管理器
        downloadManager = DownloadService.getDownloadManager();
        //设置下载路径
        downloadManager.setTargetFolder(UserConfig.getInstance().getUserPath().getUserFMFilePath());
        // Limits the download manager's thread pool to one core thread.
        downloadManager.getThreadPool().setCorePoolSize(1);

    }

    /**
     * position indexes the adapter's rows. A download starts only at downStatus 0, which
     * refreshDownStatus assigns when the manager has no record for the URL; any other status just
     * shows a toast.
     */
    private void downItem(int position) {
        ChannelT channelT = adapter.getItem(position);
        if (channelT != null) {
            // Status 4 picks one message and every other status the other, so a newly started
            // download also shows the second message.
            if (channelT.downStatus == 4) {
                Toast.makeText(getActivity(), getResources().getString(R.string.fm_radio_paly_downed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.fm_radio_play_in_down_list), Toast.LENGTH_SHORT).show();
            }
            if (channelT.downStatus == 0) {
                // Marking status 2 before the request means a second tap fails the 0 check and
                // cannot queue the URL twice, and the row updates at once; refreshDownStatus later
                // overwrites it with the manager's state.
                channelT.downStatus = 2;
                adapter.notifyDataSetChanged();
                requestDown(channelT);
            }
        }
    }

    private void requestDown(ChannelT channelT) {

        //上传下载记录
        SaveChannelLog.Request mRequest = new SaveChannelLog.Request();
        // The log is posted before the task is queued, so it is sent whatever happens to the
        // download.
        mRequest.EpisodeCode = channelT.Code;
        mRequest.OptType = 3;//上传下载SaveChannelLog
        mRequest.PrePlayTime = "";
        NetFMControl.POST_SAVE_CHANNELLOG(mRequest);

        //创建请求并设置相关内容
        GetRequest request = OkGo.get(channelT.AudioUrl)
                .headers("headerKey1", "headerValue1")
                .headers("headerKey2", "headerValue2")
                .params("paramKey1", "paramValue1")
                .params("paramKey2", "paramValue2");

        // Tasks are keyed by AudioUrl, the same key refreshDownStatus reads. The listener is
        // attached right after addTask, relying on addTask having registered the info under that
        // key.
        downloadManager.addTask(channelT.AudioUrl, channelT, request, null);
        downloadManager.getDownloadInfo(channelT.AudioUrl).setListener(new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {

            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                // On finish every row's status is re-read, not only this task's.
                refreshDownStatus();
            }


            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {


            }
        });

    }


    /*
        刷新相应item的下载状态用
         */
    private void refreshDownStatus() {
        // Rows with no download record get status 0; the others take the manager's state number as
        // it is.
        if (adapterList != null) {
            for (ChannelT bean : adapterList) {
                DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(bean.AudioUrl);
                int status = 0;
                if (downloadInfo == null) {
                    status = 0;
                } else {
                    status = downloadInfo.getState();
                }
                bean.downStatus = status;
            }
            // Notifies once after the loop rather than once per row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 退出
     */
    private void isExitFM() {
        // With the floating bar hidden there is nothing shown as playing, so the screen closes
        // without asking.
        if (isShowControl) {
            DialogUtils.get().showTipsDialog(FMRadioHomeActivity.this, true, getResources().getString(R.string.fm_radio_play_exit_tip), getResources().getString(R.string.fm_radio_paly_back),
                    getResources().getString(R.string.fm_radio_play_cancel), new DialogUtils.DialogCallBack() {
                        @Override
                        public void negativeClick() {
                            // This choice shuts FM down before closing; the other only closes the
                            // screen.
                            FMRadioPlayUtils.shutDownFM(getActivity());
                            getActivity().finish();
                        }

                        @Override
                        public void positiveClick() {
                            FMRadioHomeActivity.this.finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely here: super is skipped, so the default back action never runs
        // and leaving goes through isExitFM alone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExitFM();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
