/*
 * Shows the user's FM listening history as a paged, pull-to-refresh list and keeps each row's play
 * button in step with the player run by the hosting FMRadioHomeActivity. loadData, a pull, a
 * load-more, a search or a resume each edit one shared request and post it through NetFMControl.
 * ChannelLogList.Response events then arrive on the main thread, are turned into ChannelT rows,
 * and either replace or extend the adapter's list. Row clicks and the activity's playback
 * callbacks both rewrite playStatus across the list and redraw it. The EventBus registration made
 * in initUI is dropped again in reset.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.module.internet.fm.ChannelLogList;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容:Fm主页面历史订阅Fragment
 */
public class FMRadioHistoryFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_fm_radio_history_pullableListView)
    PullableListView listView;
    @Bind(R.id.fragment_fm_radio_history_pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;

    /**
     * Shared paging and search state: every request path edits this one object, and
     * receiveHistoryList compares its CurrentPage against the reply's TotalPage. It is created
     * only in loadData, so searchHistory, the pull listener and onResume need loadData to have run
     * first.
     */
    private ChannelLogList.Request request;

    private Adapter adapter;

    /**
     * Set true by onLoadMore and back to false at the end of every receiveHistoryList call, so a
     * reply is handled as an append only when it answers a load-more.
     */
    private boolean isLoad; //是否是加载 true 加载
    /**
     * Cast from getActivity() in initUI, so any other host activity makes that cast throw. Play,
     * pause and playback-state queries all go through it.
     */
    private FMRadioHomeActivity activity;
    /**
     * Becomes true on the first loadData and is never cleared here; onResume uses it to skip
     * reloading before any data has been fetched.
     */
    private boolean isLoadData;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_history;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Replies reach receiveHistoryList only while this registration lasts.
        EventBus.getDefault().register(this);

        // Both pull directions start enabled; receiveHistoryList turns load-more off once the last
        // page has been shown.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);

        setRefreshListener();

        adapter = new Adapter();
        listView.setAdapter(adapter);

        activity = (FMRadioHomeActivity) getActivity();
    }

    @Override
    protected void loadData() {
        isLoadData = true;

        LogUtils.I("dragon", "FMRadioHistoryFragment loadData");
        // A fresh request starts at page 1. isLoad is still false unless a load-more is pending,
        // so the reply replaces the whole list.
        request = new ChannelLogList.Request();
        request.CurrentPage = 1;
        requestHistoryList();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isLoadData) {
            //已经加载过数据,且当前被显示
            //判断订阅历史数据是否为空
            //再次刷新
            if (activity != null) {
                // Reloads only when this page is the selected one (selectPosition 2) and the empty
                // tip is showing, so a populated list is left untouched. The search text is
                // cleared so that the retry fetches the full history.
                if (activity.selectPosition == 2 && llTipContainer.getVisibility() == View.VISIBLE) {
                    LogUtils.I("dragon", "FMRadioHistoryFragment onResume");
                    request.CurrentPage = 1;
                    request.SearchText = "";
                    requestHistoryList();
                }
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI; without it the bus would keep a reference to
        // this fragment and keep delivering replies to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the search from page 1. isLoad is left as it is, so the reply replaces the list just
     * as a refresh does. The search text stays in request and is reused by later pulls and
     * load-mores until onResume clears it.
     */
    public void searchHistory(String searchText) {
        request.CurrentPage = 1;
        request.SearchText = searchText;
        requestHistoryList();
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always restarts at page 1 and keeps the current SearchText.
                isLoad = false;
                request.CurrentPage = 1;
                requestHistoryList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // Page number advances before the response arrives; a failed load-more steps
                // CurrentPage back in receiveHistoryList, so the next load-more retries that page.
                request.CurrentPage += 1;
                requestHistoryList();
            }
        });
    }

    private void requestHistoryList() {
        NetFMControl.POST_CHANNEL_LOGLIST(request);
    }

    /**
     * Handles every ChannelLogList.Response posted on the bus, on the main thread. A Code of 0
     * updates the list and the paging; a non-zero Code or a null response only ends the spinner
     * with a failure and, for a load-more, steps CurrentPage back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHistoryList(ChannelLogList.Response response) {
        if (response != null) {
            if (response.Code == 0) {
                List<ChannelLogList.Result> resultList = response.Result;
                // Load-more is switched off once the page just received is the last one. With
                // TotalPage 3, pages 1 and 2 leave it on and page 3 turns it off. Only equality is
                // tested.
                if (response.TotalPage == request.CurrentPage) {
                    listView.setIsCanLoad(false);
                } else {
                    listView.setIsCanLoad(true);
                }
                // An append adds rows below the current ones; an empty page keeps the list as it
                // is and shows a no-more-data toast.
                if (isLoad) {
                    if (resultList != null && !resultList.isEmpty()) {
                        adapter.addList(toChannelT(resultList));
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
                    }
                } else {
                    // A refresh or search replaces the list. An empty result hides the list and
                    // shows the empty tip instead, which is the state onResume checks for.
                    if (resultList != null && !resultList.isEmpty()) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        llTipContainer.setVisibility(View.GONE);
                        adapter.setData(toChannelT(resultList));
                    } else {
                        tvTipText.setText(getString(R.string.empty));
                        pullToRefreshLayout.setVisibility(View.GONE);
                        llTipContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Ends whichever gesture started the request; 0 is passed on every success path
                // here and 1 on every failure path.
                if (isLoad) {
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                } else {
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                }
                // Each reply builds new ChannelT rows, so the current playback state is requested
                // from the activity again and applied to them through currentPlayInfoCallback.
                getPlayInfo();
            } else {
                if (isLoad) {
                    // Undoes the advance made in onLoadMore: a failed load from page 2 to page 3
                    // returns CurrentPage to 2, so the next load-more asks for page 3 again.
                    request.CurrentPage -= 1;
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
                } else {
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
                }
            }
        } else {
            if (isLoad) {
                // Same rollback when the response itself is null.
                request.CurrentPage -= 1;
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
            }
        }
        // Cleared after every reply, so a later reply that no onLoadMore preceded is treated as a
        // refresh.
        isLoad = false;
    }

    /**
     * Copies nine fields of each result into a new ChannelT. playStatus is not copied, so rows
     * keep ChannelT's starting value until a playback callback sets it. A null or empty input
     * gives an empty, non-null list.
     */
    private List<ChannelT> toChannelT(List<ChannelLogList.Result> resultList) {
        List<ChannelT> channelList = new ArrayList<>();
        if (resultList != null && !resultList.isEmpty()) {
            for (ChannelLogList.Result result : resultList) {
                ChannelT channelT = new ChannelT();

                channelT.Code = result.Code;
                channelT.ChannelName = result.ChannelName;
                channelT.Caption = result.Caption;
                channelT.AudioUrl = result.AudioUrl;
                channelT.ImageUrl = result.ImageUrl;
                channelT.PrePlayTime = result.PrePlayTime;
                channelT.PlayTimeCount = result.PlayTimeCount;
                channelT.PlayCount = result.PlayCount;
                channelT.UserSign = result.UserSign;
                channelList.add(channelT);
            }
        }
        return channelList;
    }

    /**
     * List adapter over ChannelT rows. historyList is null until setData is first called, and
     * getCount then reports 0. setData replaces the list reference, while addList appends into the
     * current list in place.
     */
    private class Adapter extends BaseAdapter {
        private List<ChannelT> historyList;

        public void addList(List<ChannelT> resultList) {
            if (resultList != null) {
                historyList.addAll(resultList);
                notifyDataSetChanged();
            }
        }

        public void setData(List<ChannelT> data) {
            this.historyList = data;
            notifyDataSetChanged();
        }

        public List<ChannelT> getList() {
            return historyList;
        }

        @Override
        public int getCount() {
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public ChannelT getItem(int position) {
            return historyList == null ? null : historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its ViewHolder stored in the tag only when
            // convertView is null; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_home_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ChannelT item = getItem(position);
            if (item != null) {
                GlideUtils.getInstance().loadCircularIcon(getContext(), item.ImageUrl, R.mipmap.channal_default_icon2, holder.ivIcon);
                // Empty text fields are blanked on purpose, so a recycled row never shows the
                // previous item's caption, channel or last play time.
                holder.tvCaption.setText(TextUtils.isEmpty(item.Caption) ? "" : item.Caption);
                holder.tvChannelName.setText(TextUtils.isEmpty(item.ChannelName) ? "" : String.format("频道: %s", item.ChannelName));
                holder.tvPlayLocation.setText(TextUtils.isEmpty(item.PrePlayTime) ? "" : String.format("上次播放时间: %s", item.PrePlayTime));
            }

            if (item != null) {
                // playStatus 0 shows the play icon and hides the animation, 1 shows pause with the
                // animation running, and 2 shows play with the animation visible but stopped. Any
                // other value changes neither view, leaving whatever the recycled row last showed.
                if (item.playStatus == 0) {
                    //播放按钮
                    holder.imgPlayAnimation.setVisibility(View.GONE);
                    holder.imgPlay.setImageResource(R.mipmap.play_start);
                } else if (item.playStatus == 1) {
                    //暂停按钮   正在播放
                    holder.imgPlay.setImageResource(R.mipmap.play_pause);
                    holder.imgPlayAnimation.setVisibility(View.VISIBLE);
                    startAnim(holder.imgPlayAnimation);
                } else if (item.playStatus == 2) {
                    //播放按钮 正在暂停
                    holder.imgPlay.setImageResource(R.mipmap.play_start);
                    holder.imgPlayAnimation.setVisibility(View.VISIBLE);
                    stopAnim(holder.imgPlayAnimation);
                }
            }

            // Listeners are set again on every bind, so a recycled row acts on its current item
            // and not on the one it was first built for.
            holder.flPlayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        // The old status is read before every row is reset to 0, because the reset
                        // also clears this item. A playing item (1) becomes 2 and pause is called.
                        // An idle one (0) becomes 1 and the whole list is handed to the activity
                        // to start playback. A paused one (2) becomes 1 and play resumes.
                        int currentStatus = item.playStatus;
                        for (ChannelT channelT : historyList) {
                            channelT.playStatus = 0;
                        }

                        if (currentStatus == 0) {
                            item.playStatus = 1;
                            //更新播放标识
                            initClickPlay(Adapter.this.historyList, item);
                        } else if (currentStatus == 2) {
                            //正在暂停，现在播放
                            item.playStatus = 1;
                            play();
                        } else if (currentStatus == 1) {
                            //正在播放，则暂停播放
                            item.playStatus = 2;
                            pause();
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            holder.llRightPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        int currentStatus = item.playStatus;
                        // A row that is already playing or paused opens the player screen without
                        // touching playback. An idle row is first made the only playing row and
                        // started, and then the player screen opens.
                        if (currentStatus == 1 || currentStatus == 2) {
                            //正在播放，或者正在暂停
                            FMRadioPlayActivity.navToFMRadioPlayActivity(getActivity(), FMDataPlayListUtils.FMPLAYLISTCONTANTS, item.getPlayCount());
                            return;
                        } else {
                            //初始化的状态，点击，则全部重新初始化状态，并启动播放当前
                            for (ChannelT channelT : historyList) {
                                channelT.playStatus = 0;
                            }
                            item.playStatus = 1;
                            //更新播放标识
                            initClickPlay(Adapter.this.historyList, item);
                        }
                        notifyDataSetChanged();
                        FMRadioPlayActivity.navToFMRadioPlayActivity(getActivity(), FMDataPlayListUtils.FMPLAYLISTCONTANTS, item.getPlayCount());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views; the constructor fills every annotated field from the row view through
     * ButterKnife.bind.
     */
    public class ViewHolder {
        @Bind(R.id.item_fm_radio_home_history_fl_play_container)
        FrameLayout flPlayContainer;
        @Bind(R.id.item_fm_radio_home_history_iv_icon)
        ImageView ivIcon;
        @Bind(R.id.item_fm_radio_home_history_img_play)
        ImageView imgPlay;
        @Bind(R.id.item_fm_radio_home_history_img_animation)
        ImageView imgPlayAnimation;

        @Bind(R.id.item_fm_radio_home_history_ll_right_part)
        LinearLayout llRightPart;
        @Bind(R.id.item_fm_radio_home_history_tv_Caption)
        TextView tvCaption;
        @Bind(R.id.item_fm_radio_home_history_tv_ChannelName)
        TextView tvChannelName;
        @Bind(R.id.item_fm_radio_home_history_tv_play_location)
        TextView tvPlayLocation;
        @Bind(R.id.item_fm_radio_home_history_tv_continue_play)
        TextView tvContinuePlay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void stopAnim(ImageView imgPlayAnimation) {
        // Called for paused rows. The cast needs the view's background to be an AnimationDrawable,
        // and stop is called only while the animation is running.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgPlayAnimation.getBackground();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void startAnim(final ImageView img) {
        //注意这里，获取到的该是imageView，而不是linearLayout
        AnimationDrawable anim = (AnimationDrawable) img.getBackground();
        anim.start();
    }


    /**
     * 获取当前播放状态信息
     */
    private void getPlayInfo() {
        if (activity != null) {
            activity.getPlayInfo();
        }
    }

    /**
     * 播放信息返回在此接口中，FMRadioHomeActivity转发
     */
    public void currentPlayInfoCallback(String cPlayUrl, boolean cPlayStates) {
        // A null url leaves every row as it is; otherwise initPlayStatus marks the matching rows.
        if (cPlayUrl != null) {
            initPlayStatus(cPlayUrl, cPlayStates);
        }
    }

    /**
     * 初始化播放状态，历史订阅界面，可能创建了当前就完成了播放
     */
    private void initPlayStatus(String cPlayUrl, boolean cPlayStates) {
        // Resets every row to 0, then marks each row whose AudioUrl equals cPlayUrl as 1 when
        // playing or 2 when paused, so more than one row can match. An empty or not yet filled
        // list is left alone.
        if (adapter != null) {
            List<ChannelT> list = adapter.getList();
            if (list != null && !list.isEmpty()) {
                for (ChannelT channelT : list) {
                    channelT.playStatus = 0;
                }
                for (ChannelT bean : list) {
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
    }

    /**
     * 开始点击播放
     */
    private void initClickPlay(List<ChannelT> historyList, ChannelT channelAudioUrl) {
        // Playback is started by the activity with the whole list and the chosen item; without an
        // activity the click changes only the row icons.
        if (activity != null) {
            activity.initClickPlay(historyList, channelAudioUrl);
        }
    }


    private void play() {
        if (activity != null) {
            activity.play();
        }
    }


    private void pause() {
        if (activity != null) {
            activity.pause();
        }
    }


    /**
     * 初始化播放，首页历史订阅中有一个播放的回调，在这里处理
     * 处理状态即可
     */
    public void currentPlayDataCallback(String cPlayUrl, boolean cPlayStates) {
        // true maps to status 1 (playing) and false to status 2 (paused);
        // currentPlayStatesCallback uses the same mapping.
        if (cPlayStates) {
            //正在播放
            refreshPlayStatus(cPlayUrl, 1);
        } else {
            refreshPlayStatus(cPlayUrl, 2);
        }
    }


    /**
     * 处理 播放更新回调接口的实现，刷新界面即可
     */
    public void currentPlayStatesCallback(String cPlayUrl, boolean cPlayStates) {
        if (cPlayStates) {
            //正在播放
            refreshPlayStatus(cPlayUrl, 1);
        } else {
            refreshPlayStatus(cPlayUrl, 2);
        }
    }

    /**
     * Same reset-then-mark pass as initPlayStatus, but with the status already chosen. With a null
     * url no row matches, since String.equals returns false for null, so every row ends at 0.
     */
    private void refreshPlayStatus(String url, int playStates) {
        if (adapter != null) {
            List<ChannelT> list = adapter.getList();
            if (list != null && !list.isEmpty()) {
                for (ChannelT channelT : list) {
                    channelT.playStatus = 0;
                }
                for (ChannelT bean : list) {
                    if (bean.AudioUrl.equals(url)) {
                        bean.playStatus = playStates;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
