/*
 * Plays FM radio episodes through a MediaBrowserCompat connected to MusicService and shows four
 * panels: playback, the broadcaster's channel page, transport controls and an episode list. When
 * onStart connects the browser, connectToSession registers mCallback, and from then on every
 * playback-state or metadata change updates the views, the isClick gate and the download icon. The
 * episode list (adapterList) is rebuilt from FMDataPlayListUtils. Previous/next and list taps map
 * list entries to media ids by hashing each AudioUrl, while downloads are tracked per URL through
 * the okserver DownloadManager. The seek bar advances on a single-thread scheduler whose ticks are
 * posted to the main-thread Handler, and EventBus delivers the channel-page response to test().
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.android.uamp.MusicService;
import com.example.android.uamp.ui.FullScreenPlayerActivity;
import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.example.android.uamp.utils.LogHelper;
import com.example.android.uamp.utils.MediaIDHelper;
import com.example.android.uamp.utils.NetworkHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.seekbar.MediaSeekBar;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.fm.ChannelMainList;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters here. initUI builds the adapter and the MediaBrowserCompat, onStart
 * connects and sets up downloads, and onStop and onDestroy undo those steps in reverse.
 */
public class FMRadioPlayActivity extends CommonActivity {


    /**
     * The id is stored under the extra key "mMediaId", which initSelectList reads back to decide
     * which browser node to subscribe to.
     */
    public static void navToFMRadioPlayActivity(Context context,String MediaID ){
        Intent intent = new Intent(context,FMRadioPlayActivity.class);
        intent.putExtra("mMediaId",MediaID);
        context.startActivity(intent);
    }
    /**
     * The count travels under the extra key spelled "palyCount". initSelectList reads it with a
     * default of -1, and any other value replaces the count shown from metadata.
     */
    public static void navToFMRadioPlayActivity(Context context,String MediaID,int PlayCount){
        Intent intent=new Intent(context,FMRadioPlayActivity.class);
        intent.putExtra("mMediaId",MediaID);
        intent.putExtra("palyCount",PlayCount);
        context.startActivity(intent);
    }

    /**
     * Only the empty string triggers the toast and finish(). finish() does not stop the caller, so
     * initSelectList keeps running after this returns.
     */
    public void isTheCorrentMediaId(String id)
    {
        if(id.equals(""))
        {
            ToastUtils.showToast(getActivity(),getResources().getString(R.string.fm_radio_play_list_error));
            finish();
        }
    }


    private static final String TAG = LogHelper.makeLogTag(FullScreenPlayerActivity.class);

    /**
     * Period between seek-bar ticks, in milliseconds; one tick per second matches the seconds
     * shown in mStart.
     */
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;

    /**
     * Delay in milliseconds before the first tick, so the bar catches up about 0.1 s after
     * playback resumes instead of waiting a full second.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;

    @Bind(R.id.play_content_background_image)
    ImageView play_content_background_image;

    @Bind(R.id.play_content_background_image_bg)
    ImageView play_content_background_image_bg;

    /**
     * Receives progress in milliseconds. Its max is set to the track duration in updateDuration.
     */
    @Bind(R.id.play_content_seekBar1)
    SeekBar mSeekbar;


    /**
     * Mirrors mSeekbar: updateProgress writes the same position to both. Its listener also seeks,
     * and every seek is gated by isClick.
     */
    @Bind(R.id.play_content_seekBar_msb1sf)
    MediaSeekBar mseekBar_msb1sf;


    @Bind(R.id.play_content_startText)
    TextView mStart;

    @Bind(R.id.play_content_endText)
    TextView mEnd;


    @Bind(R.id.play_content_comond)
    RelativeLayout play_content_comond;

    @Bind(R.id.play_content_down)
    RelativeLayout play_content_down;

    @Bind(R.id.play_content_download_icon)
    ImageView  play_content_download_icon;


    @Bind(R.id.play_content_share)
    RelativeLayout play_content_share;

    @Bind(R.id.play_content_shut_down)
    RelativeLayout play_content_shut_down;

    @Bind(R.id.play_content_name)
    TextView play_content_name;


    @Bind(R.id.play_content_fm_time)
    TextView play_content_fm_time;

    @Bind(R.id.play_content_fm_count)
    TextView play_content_fm_count;


    @Bind(R.id.play_content_content)
    TextView play_content_content;

    @Bind(R.id.play_content_progressBar1)
    ProgressBar mLoading;

    @Bind(R.id.play_content_loading)
    RelativeLayout play_content_loading;


    @Bind(R.id.play_content_errortext)
    TextView play_content_errortext;

    @Bind(R.id.play_mine_background_image_bg)
    ImageView play_mine_background_image_bg;

    @Bind(R.id.play_mine_background_image)
    ImageView play_mine_background_image;

    @Bind(R.id.play_mine_dingyue)
    TextView play_mine_dingyue;

    @Bind(R.id.play_mine_fensi)
    TextView play_mine_fensi;

    @Bind(R.id.play_mine_fensi_count)
    TextView play_mine_fensi_count;


    @Bind(R.id.play_mine_mubiaozhubo)
    TextView play_mine_mubiaozhubo;

    @Bind(R.id.play_mine_resume)
    TextView play_mine_resume;


    @Bind(R.id.play_mine_resume_content)
    TextView play_mine_resume_content;

    @Bind(R.id.play_mine_channel_count)
    TextView play_mine_channel_count;

    @Bind(R.id.play_mine_list)
    MeasureListView play_mine_list;

    /**
     * Its drawable switches between mPauseDrawable while playing and mPlayDrawable while paused or
     * stopped, as set in updatePlaybackState.
     */
    @Bind(R.id.play_control_play_pause)
    ImageView mPlayPause;

    @Bind(R.id.play_control_prev)
    ImageView mSkipPrev;

    @Bind(R.id.play_control_prev_prev)
    ImageView play_control_prev_prev;


    @Bind(R.id.play_control_next_next)
    ImageView play_control_next_next;

    @Bind(R.id.play_control_next)
    ImageView mSkipNext;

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
     * These four containers are the panels. Click handlers toggle their visibility to move between
     * playback, the mine page and the episode list.
     */
    @Bind(R.id.fm_play_content)
    LinearLayout fm_play_content;

    @Bind(R.id.fm_play_mine)
    LinearLayout fm_play_mine;

    @Bind(R.id.fm_play_control)
    RelativeLayout fm_play_control;

    @Bind(R.id.fm_play_select)
    LinearLayout fm_play_select;
    /**
     * Created in initSelectList. Controller callbacks and the connectivity receiver call
     * notifyDataSetChanged on it, so it must exist before the browser connects.
     */
    FMRadioPlaySelectAdapter adapter;
    /**
     * Created with the activity, so it posts to the main thread. Scheduler ticks pass through it
     * because views may only be touched there.
     */
    private final Handler mHandler = new Handler();



    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * One worker thread drives the progress ticks. It is shut down in onDestroy, after which
     * scheduleSeekbarUpdate stops scheduling.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();

    /**
     * Holds the current repeating tick, if any. stopSeekbarUpdate cancels it, and
     * scheduleSeekbarUpdate replaces it.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * The last state seen in updatePlaybackState. updateProgress extrapolates the position from
     * it, and the mine list reads it to report whether playback is running.
     */
    private PlaybackStateCompat mLastPlaybackState;
    private MediaBrowserCompat mMediaBrowser;

    private Drawable mPauseDrawable;
    private Drawable mPlayDrawable;
    /**
     * The browser node whose children make up the episode list; it comes from the launching
     * intent.
     */
    private String mMediaId="";
    private String mCurrentMediaId; //当前正在播放的子项id
    private String mCurrentMediaIdUrl=""; //当前正在播放的子项url
    /**
     * The episode code parsed from the artist field of the current metadata. The download icon,
     * the share call and each entry's playStatus are all matched against it.
     */
    public long CurrentPlayCode;
    /**
     * Filled from the local user table when metadata arrives; getChannelMainlist requests the
     * channel page for this value.
     */
    private long mCurrentUserSign=0;
    /**
     * -1 means no override; any other value replaces the metadata-based play count text.
     */
    private int playCount=-1;
    public boolean change=true;
    /**
     * Set to false only while buffering and back to true in the playing, paused and stopped
     * states. Most click handlers do nothing while it is false.
     */
    private boolean isClick=true;




    /**
     * Runs once the browser connects to MusicService. A RemoteException while building the
     * controller is caught, and the screen then simply never receives session updates.
     */
    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    try {
                        connectToSession(mMediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                    }
                }
            };

    private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        //改变状态
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            LogHelper.d(TAG, "onPlaybackstate changed", state);
            updatePlaybackState(state);
            checkForUserVisibleErrors(false);
            adapter.notifyDataSetChanged();//更新view
        }
        //当一首新歌曲开始播放
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata != null) {
                updateMediaDescription(metadata,metadata.getDescription());
                updateDuration(metadata);
            }
            if(metadata!=null)
            {
                refreshDownStatus();
                setPreNextImage();

            }
        }
    };


    /**
     * EventBus calls this on the main thread with the channel-page response. The loading dialog is
     * closed whatever the result; the list is filled and the flag set only when Code is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void test(ChannelMainList.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            initPlayMineList(result.Result);
            MainPageIsGetData=true;
        }
    }

    /**
     * Once true, later taps on play_control_next_next show the mine panel without fetching again.
     */
    private boolean MainPageIsGetData=false;
    /**
     * Fills the mine panel from the response. ChannelItemList keeps the items so the row click
     * handler can read each one's CodeX.
     */
    private void initPlayMineList(ChannelMainList.ChannelMainResultBean body) {
        play_mine_mubiaozhubo.setText(body.UserName);
        play_mine_fensi_count.setText(body.SubCount+"");
        FMRadioPlayMineAdapter adapter = new FMRadioPlayMineAdapter();
        play_mine_list.setAdapter(adapter);
        ChannelItemList = body.ChannelItem;
        adapter.setData(getActivity(),ChannelItemList);
        play_mine_channel_count.setText(getResources().getString(R.string.fm_radio_paly_channel_count)+"("+body.ChannelItem.size()+")");
        play_mine_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(ChannelItemList!=null)
                {
                    Bundle bundle=new Bundle();
                    bundle.putLong("bundle_key_channelcode", ChannelItemList.get(position).CodeX);
                    bundle.putString("bundle_key_codeurl",mCurrentMediaIdUrl);
                    // fag ends up true when a state exists and is neither STOPPED nor PAUSED. For
                    // example, STATE_PLAYING leaves the switch with false and is flipped to true,
                    // while STATE_PAUSED sets true and is flipped to false. With no state yet it
                    // stays false.
                    boolean fag=false; //false 是暂停 true 是播放
                    if(mLastPlaybackState!=null)
                    {
                        int state=mLastPlaybackState.getState();

                        switch (state) {
                            case PlaybackStateCompat.STATE_STOPPED:
                            case PlaybackStateCompat.STATE_PAUSED:
                                fag=true;

                                break;
                        }

                        if(fag)
                        {
                            fag=false;

                            LogUtils.I("fmdebug", "获取播放信息--暂停");
                        }
                        else
                        {
                            fag=true;
                        }
                    }
                    // Passes the channel code, the current stream URL and the playing flag to the
                    // screen opened by StartUtils.Go with request code 678.
                    bundle.putBoolean("bundle_key_state",fag);
                    StartUtils.Go(getActivity(), bundle, 678);
                }

            }
        });
    }


    /**
     * Items of the broadcaster's channel page, set by initPlayMineList and indexed by row position
     * in its click handler.
     */
    List<ChannelMainList.ChannelMainChannelItemBean> ChannelItemList;
    /**
     * The one list object the episode adapter displays. getSelectPlayList refills it in place
     * instead of replacing it, so the adapter and the download code all see the same entries.
     */
    List<ChannelT> adapterList=new ArrayList<>();
    /**
     * Reads both intent extras, then builds the adapter and its click handlers. It runs before
     * initPlay, so adapter exists before any controller callback can arrive.
     */
    private void initSelectList(){
        mMediaId=getIntent().getStringExtra("mMediaId");
        isTheCorrentMediaId(mMediaId);
        playCount=getIntent().getIntExtra("palyCount",-1);
        adapter = new FMRadioPlaySelectAdapter();
        play_select_list.setAdapter(adapter);
        play_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelT channelT=adapterList.get(position);

                // A row position maps to a media id through getID, which hashes that entry's
                // AudioUrl, so the list order must match the order the ids are built from.
                paly(getID(adapterList, position));

                // Records the chosen episode through FMRadioPlayUtils with a start time of
                // "00:00".
                FMRadioPlayUtils.SaveChannelLog(channelT.Code,1,"00:00");
            }
        });

        /**
         * 下载
         */
        adapter.setDownOnClickListener(new FMRadioPlaySelectAdapter.DownHomeOnClickListener() {
            @Override
            public void downOnClick(int position) {
                downItem(position);
            }
        });
    }
    /**
     *  列表onStart
     */
    public void  SelectListonStart(){
        if (mMediaBrowser.isConnected()) {
            mMediaBrowser.unsubscribe(mMediaId);
            mMediaBrowser.subscribe(mMediaId, mSubscriptionCallback);
        }
        getActivity().registerReceiver(mConnectivityChangeReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


    /**
     * The try block absorbs the IllegalArgumentException that unregisterReceiver throws when the
     * receiver was never registered. That happens when connectToSession returned early because
     * there was no metadata, so SelectListonStart never ran.
     */
    public void  SelectListonStop(){
        try{
            if (mMediaBrowser != null && mMediaBrowser.isConnected() && mMediaId != null) {
                mMediaBrowser.unsubscribe(mMediaId);
            }
            getActivity().unregisterReceiver(mConnectivityChangeReceiver);
        }catch(Exception e)
        {

        }

    }

    private final MediaBrowserCompat.SubscriptionCallback mSubscriptionCallback =
            new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(@NonNull String parentId,
                                             @NonNull List<MediaBrowserCompat.MediaItem> children) {
                    try {
                        // An empty child list forces the generic error text, unless being offline
                        // or a playback error message takes precedence.
                        checkForUserVisibleErrors(children.isEmpty());
                       // The list shown comes from FMDataPlayListUtils, not from `children`; the
                       // children only decide whether an error is shown.
                       getSelectPlayList();
                        // With 5 entries the header reads the fm_radio_play_channel string
                        // followed by "(5)"; with none, only the string is shown.
                        int count = adapterList.size();
                        if (count > 0) {
                            play_select_count.setText(
                                    getResources().getString(R.string.fm_radio_play_channel) + "(" + adapterList.size() + ")");
                        } else {
                            play_select_count.setText(
                                    getResources().getString(R.string.fm_radio_play_channel));
                        }
                    } catch (Throwable t) {
                        LogHelper.e(TAG, "Error on childrenloaded", t);
                    }
                }

                @Override
                public void onError(@NonNull String id) {
                    LogHelper.e(TAG, "browse fragment subscription onError, id=" + id);
                    Toast.makeText(getActivity(), R.string.error_loading_media,
                            Toast.LENGTH_LONG).show();
                    // Forces the error text to show when the subscription itself fails.
                    checkForUserVisibleErrors(true);
                }
            };

    private final BroadcastReceiver mConnectivityChangeReceiver = new BroadcastReceiver() {
        // Starts as false, so the first broadcast received while online counts as a change and
        // triggers a refresh.
        private boolean oldOnline = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignore network changes while no media ID is set
            if (mMediaId != null) {
                // Only a change in connectivity reacts. Repeated broadcasts with the same online
                // state are ignored.
                boolean isOnline = NetworkHelper.isOnline(context);
                if (isOnline != oldOnline) {
                    oldOnline = isOnline;
                    checkForUserVisibleErrors(false);
                    if (isOnline) {
                        // The list is redrawn only on coming back online; going offline just shows
                        // the no-connection text through checkForUserVisibleErrors.
                        adapter.notifyDataSetChanged();//更新view
                    }
                }
            }
        }
    };

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_play;
    }

    /**
     * EventBus registers here and unregisters in onDestroy. initSelectList must come before
     * initPlay, as explained on the adapter field.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        initHelper();
        EventBus.getDefault().register(this);
        initSelectList(); //初始化播放列表
        initPlay(savedInstanceState);
    }

    @Override
    public void onStart() //程序Start的时候马上进行操作

    {
        super.onStart();
        // The browser is created in initPlay. Connecting leads to mConnectionCallback and then
        // connectToSession.
        if(mMediaBrowser!=null) {mMediaBrowser.connect();}
        // Runs on every start, so the target folder follows the current user path each time the
        // screen comes back.
        InitDownManager();//初始化下载管理器

    }

    @Override
    public void onStop() {
        super.onStop();
        // The list subscription and receiver are released before disconnecting, while the browser
        // still reports itself as connected.
        SelectListonStop();//列表停止订阅
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        // Unregistering mCallback stops state updates from reaching this activity while it is not
        // visible; a later onStart registers it again through connectToSession.
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(mCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending tick is cancelled before the executor shuts down, and the isShutdown check
        // then stops any later scheduling.
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放控制关闭
     */
    @OnClick(R.id.play_content_background_image)
    public void play_content_background_image()
    {
        getActivity().finish();
    }

    /**
     * 播放我的界面返回
     */
    @OnClick(R.id.play_mine_background_image)
    public void play_mine_background_image()
    {
        // Returns from the mine panel to the playback panel.
        fm_play_mine.setVisibility(View.GONE);
        fm_play_content.setVisibility(View.VISIBLE);
    }

    /**
     * 弹出我的直播间界面
     */
    @OnClick(R.id.play_control_next_next)
    public void play_control_next_next(){
        if(isClick) {
            fm_play_mine.setVisibility(View.VISIBLE);
            fm_play_content.setVisibility(View.GONE);
            // The channel page is fetched only until one successful response arrives; the answer
            // comes back through test().
            if (!MainPageIsGetData) {
                getChannelMainlist();
            }
        }
    }

    /**
     * 弹出选集列表
     */
    @OnClick(R.id.play_control_prev_prev)
    public void play_control_prev_prev(){
        if(isClick) {
            // The list is rebuilt from the shared playlist before the panel opens, so it shows the
            // current entries and their download states.
            getSelectPlayList();
            fm_play_select.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.play_select_shut_down)
    public void play_select_shut_down(){
        fm_play_select.setVisibility(View.GONE);
    }


    @OnClick(R.id.play_select_top)
    public void play_select_top(){
        fm_play_select.setVisibility(View.GONE);
    }

    /**
     * 点击下载
     */
    @OnClick(R.id.play_content_down)
    public void play_content_down(){
        if(isClick) {
            // Downloads the list entry whose code equals CurrentPlayCode. Nothing happens if no
            // entry matches.
            downItemConverstaion();
        }

    }


    /**
     * 点击分享
     */
    @OnClick(R.id.play_content_share)
    public void play_content_share(){
        if(isClick) {
            // Shares the current episode by its code. The listener's callbacks take no action.
            ShareUtils.GoUMengShareFM(CurrentPlayCode, getActivity(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        }
    }

    /**
     * 点击评论
     */
    @OnClick(R.id.play_content_comond)
    public void play_content_comond(){
    }

    /**
     * 关闭
     */
    @OnClick(R.id.play_content_shut_down)
    public void play_content_shut_down() {
    }

    /**
     * Sets up the controls, the two seek bars and the browser object. It does not connect; onStart
     * does that.
     */
    public void initPlay(Bundle savedInstanceState){
        mseekBar_msb1sf.setVisibility(View.VISIBLE);
        mStart.setVisibility(View.VISIBLE);
        mEnd.setVisibility(View.VISIBLE);
        mPauseDrawable = ContextCompat.getDrawable(this, R.mipmap.fm_radio_flow_play_pause);
        mPlayDrawable = ContextCompat.getDrawable(this, R.mipmap.fm_radio_flow_play_play);

        //下一首
        mSkipNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClick) {
                    // Measures how long palyNext takes, in milliseconds, and writes it to the
                    // fmdebug log.
                    long Timess1=System.currentTimeMillis();
                    palyNext();
                    long Timess2=System.currentTimeMillis();
                    LogUtils.I("fmdebug", (Timess2 - Timess1) + "毫秒");
                }
            }
        });
        //上一首
        mSkipPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClick) {
                    long Timess1=System.currentTimeMillis();
                    palyPre();
                    long Timess2=System.currentTimeMillis();
                    LogUtils.I("fmdebug",(Timess2-Timess1)+"毫秒");
                }
            }
        });
        //播放 暂停
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClick) {
                    // Reads the controller on each tap, so it requires a session connection; a tap
                    // with no playback state does nothing.
                    PlaybackStateCompat stateObj = MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getPlaybackState();
                    if (stateObj != null) {
                        final int state = stateObj.getState();
                        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getTransportControls();
                        switch (state) {
                            // Toggles by current state: paused or stopped starts playback and
                            // ticks, playing or buffering pauses and stops ticks. Other states are
                            // only logged.
                            case PlaybackStateCompat.STATE_PAUSED:
                            case PlaybackStateCompat.STATE_STOPPED:
                                controls.play();
                                scheduleSeekbarUpdate();
                                break;

                            case PlaybackStateCompat.STATE_PLAYING:
                            case PlaybackStateCompat.STATE_BUFFERING:
                                controls.pause();
                                stopSeekbarUpdate();
                                break;
                            default:
                                LogHelper.d(TAG, "onClick with state ", state);
                        }
                    }
                }
            }
        });


        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds: 125000 becomes 125 seconds, which formatElapsedTime
                // shows as "02:05".
                mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops ticks while the finger is down so they do not fight the drag. They are
                // scheduled again after seeking on release.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getTransportControls()
                        .seekTo(seekBar.getProgress());
                scheduleSeekbarUpdate();
            }
        });

        // Every callback is ignored while isClick is false. Drag updates only move the text, while
        // release, change and thumb tap each seek and restart the ticks.
        mseekBar_msb1sf.setMediaSeekBarListener(new MediaSeekBar.MediaSeekBarListener() {
            @Override
            public void onStartDragThumb(int progress) {
                if(isClick) {
                    stopSeekbarUpdate();
                }
            }

            @Override
            public void onDraggingThumb(int progress) {
                if(isClick) {
                    mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
                }
            }

            @Override
            public void onStopDragThumb(int progress) {
                if(isClick) {
                    MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getTransportControls()
                            .seekTo(progress);
                    scheduleSeekbarUpdate();
                    mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
                }
            }

            @Override
            public void onProgressChange(int progress) {
                if(isClick) {
                    MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getTransportControls()
                            .seekTo(progress);
                    scheduleSeekbarUpdate();
                    mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
                }
            }

            @Override
            public void onThumbClick(int progress) {
                if(isClick) {
                    MediaControllerCompat.getMediaController(FMRadioPlayActivity.this).getTransportControls()
                            .seekTo(progress);
                    scheduleSeekbarUpdate();
                }
            }
        });

        // Shows the description passed by the launcher only on a fresh start. After a state
        // restore, the session's metadata fills the views instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                MediaDescriptionCompat description =
                        intent.getParcelableExtra("com.example.android.uamp.CURRENT_MEDIA_DESCRIPTION");
                if (description != null) {
                    updateMediaDescription(null,description);
                }
            }
        }
        // Only constructs the browser for MusicService; the connection is made in onStart.
        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), mConnectionCallback, null);
    }

    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        setSupportMediaController(mediaController);
        // The callback is registered before the early return, so even with no current metadata,
        // later metadata arrives through onMetadataChanged.
        mediaController.registerCallback(mCallback);

        // With no metadata yet, the progress update and the list subscription are both skipped.
        if (mediaController.getMetadata() == null) {
            return;
        }

        PlaybackStateCompat state = mediaController.getPlaybackState();
        updatePlaybackState(state);
        MediaMetadataCompat metadata = mediaController.getMetadata();


        if (metadata != null) {
            updateMediaDescription(metadata,metadata.getDescription());
            updateDuration(metadata);
        }
        updateProgress();
        SelectListonStart();//列表订阅

    }

    /**
     * With metadata null, only the title, subtitle and icon change. The date, count, ids, user
     * avatar and previous/next states need metadata.
     */
    private void updateMediaDescription(MediaMetadataCompat metadata,MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }
        play_content_name.setText(description.getTitle());
        play_content_content.setText(description.getSubtitle());
        if(metadata!=null) {
            // METADATA_KEY_DATE holds a UTC date string, converted here to the yyyy-MM-dd form for
            // display.
            String temp=DateFormatUtils.translateUTCToDate(metadata.getString(MediaMetadataCompat.METADATA_KEY_DATE), "yyyy-MM-dd");
            play_content_fm_time.setText(temp);
            play_content_fm_count.setText(metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR) + getResources().getString(R.string.fm_radio_play_count));
            // When the intent gave a play count, it replaces the count just taken from
            // METADATA_KEY_YEAR.
            if(playCount!=-1)
            {
                play_content_fm_count.setText(playCount+ getResources().getString(R.string.fm_radio_play_count));
            }
            mCurrentMediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            mCurrentMediaIdUrl = metadata.getString("__SOURCE__");
            // The artist field must hold a decimal number, because Long.valueOf throws otherwise.
            // The value becomes the code matched against list entries.
            CurrentPlayCode=Long.valueOf(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));

        }
        // The catch also covers a missing icon URI, where toString() would throw, and leaves the
        // default background in place.
        try{
            GlideUtils.getInstance().loadIcon(getActivity(), description.getIconUri().toString(), R.mipmap
                    .fm_radio_play_mine_bg, play_content_background_image_bg);
        }
        catch(Exception e)
        {
           //图片不存在时忽略报错
        }

        if(metadata!=null) {
            // The disc-number field carries the broadcaster's user sign. Only when the local table
            // has that user are mCurrentUserSign and the avatar updated.
            long UserSign=metadata.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER);
            List<UserT> list= DbUtils.query_User_By_UserSign(UserSign);
            if(list!=null&&list.size()>=1) {
                mCurrentUserSign=list.get(0).getUserSign();
                GlideUtils.getInstance().loadUserCircularIcon(getActivity(),list.get(0).getIconUrl(),play_control_next_next);
            }
        }

        setPreNextImage();

    }


    /**
     * Duration is in milliseconds. For 185000 both bars get max 185000 and mEnd shows "03:05",
     * while mStart resets to "00:00".
     */
    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }

        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        mSeekbar.setMax(duration);

        mseekBar_msb1sf.setMaxProgress(duration);

        mEnd.setText(DateUtils.formatElapsedTime(duration / 1000));
        mStart.setText("00:00");
        // A duration of zero or less hides the seek bar and both time texts through
        // errorTip(true).
        if(duration<=0) {errorTip(true);}
        else {
            mseekBar_msb1sf.setVisibility(View.VISIBLE);
            mStart.setVisibility(View.VISIBLE);
            mEnd.setVisibility(View.VISIBLE);
        }
    }

    private void updatePlaybackState(PlaybackStateCompat state) {
        // mLoading is null until the views are bound, so this returns early for calls made before
        // binding.
        if (state == null || mLoading==null) {
            return;
        }
        try{
        mLastPlaybackState = state;

        //暂时不处理投屏
        if (MediaControllerCompat.getMediaController(this) != null
                && MediaControllerCompat.getMediaController(this).getExtras() != null) {
            String castName =
                    MediaControllerCompat.getMediaController(this).getExtras().getString("com.example.android.uamp.CAST_NAME");
        }

        // Only BUFFERING disables the panel and seek bar and clears isClick. PLAYING, PAUSED,
        // STOPPED and NONE all re-enable them, and only PLAYING restarts the ticks.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                //恢复播放
                mLoading.setVisibility(View.INVISIBLE);
                play_content_loading.setVisibility(View.INVISIBLE);
                fm_play_content.setEnabled(true);
                mseekBar_msb1sf.setEnabled(true);
                isClick=true;
                // Only the PLAYING case sets change, to true; no other state clears it here.
                change=true;
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(mPauseDrawable);
                fm_play_control.setVisibility(View.VISIBLE);
                scheduleSeekbarUpdate();

                break;
            case PlaybackStateCompat.STATE_PAUSED:
                //暂停
                fm_play_control.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.INVISIBLE);
                play_content_loading.setVisibility(View.INVISIBLE);
                fm_play_content.setEnabled(true);
                mseekBar_msb1sf.setEnabled(true);
                isClick=true;
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(mPlayDrawable);
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                //停止
                mLoading.setVisibility(View.INVISIBLE);
                play_content_loading.setVisibility(View.INVISIBLE);
                fm_play_content.setEnabled(true);
                mseekBar_msb1sf.setEnabled(true);
                isClick=true;
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(mPlayDrawable);
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                //缓冲
                mLoading.setVisibility(View.VISIBLE);
                play_content_loading.setVisibility(View.VISIBLE);
                fm_play_content.setEnabled(false);
                mseekBar_msb1sf.setEnabled(false);
                isClick=false;
                stopSeekbarUpdate();
                break;
            default:
                LogHelper.d(TAG, "Unhandled state ", state.getState());
        }

        // The next and previous buttons are hidden when the session does not offer those actions.
        // For example, actions without the ACTION_SKIP_TO_NEXT bit give INVISIBLE.
        mSkipNext.setVisibility((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == 0
                ? View.INVISIBLE : View.VISIBLE);
        mSkipPrev.setVisibility((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                == 0 ? View.INVISIBLE : View.VISIBLE);}catch(Exception e){}
    }

    private void updateProgress() {
        try {


            // With no state received yet, the bars keep their current values.
            if (mLastPlaybackState == null) {
                return;
            }
            long currentPosition = mLastPlaybackState.getPosition();
            if (mLastPlaybackState.getState() != PlaybackStateCompat.STATE_PAUSED) {
                // Calculate the elapsed time between the last position update and now and unless
                // paused, we can assume (delta * speed) + current position is approximately the
                // latest position. This ensure that we do not repeatedly call the getPlaybackState()
                // on MediaControllerCompat.
                long timeDelta = SystemClock.elapsedRealtime() -
                        mLastPlaybackState.getLastPositionUpdateTime();
                // The (int) cast applies to timeDelta before it is multiplied. For example, a
                // position of 30000 updated 1500 ms ago at speed 1.0 gives 31500.
                currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
            }
            // Both bars take the same extrapolated position, in milliseconds.
            mSeekbar.setProgress((int) currentPosition);
            mseekBar_msb1sf.setCurrentProgress((int) currentPosition);
            int NewSeconds = (int)(mseekBar_msb1sf.getMaxProgress()/1000-currentPosition/1000);
        }catch(Exception eSon) {}

    }


    /**
     * Cancelling first means at most one repeating tick exists at a time. Each tick only posts
     * mUpdateProgressTask to the main thread.
     */
    private void scheduleSeekbarUpdate() {
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, PROGRESS_UPDATE_INITIAL_INTERVAL,
                    PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // Passing false lets a tick that is already running finish, while later ticks are
            // cancelled.
            mScheduleFuture.cancel(false);
        }
    }



    private void paly(String mediaid){
            // The state and metadata read right after this call can still describe the previous
            // item. Later changes arrive through mCallback.
            MediaControllerCompat.getMediaController(this).getTransportControls()
                    .playFromMediaId(mediaid, null);
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
        if (mediaController != null) {

            PlaybackStateCompat state = mediaController.getPlaybackState();
            updatePlaybackState(state);
            MediaMetadataCompat metadata = mediaController.getMetadata();
            if (null != metadata) {
                updateMediaDescription(metadata,metadata.getDescription());
                updateDuration(metadata);
                // Records the episode whose id matches the metadata's media id.
                clickPLay(metadata.getDescription().getMediaId());
            }
            updateProgress();
        }

    }

    /**
     * Adds the "__BY_GENRE__/Rock|" prefix when it is missing, then compares against an id built
     * from each entry's AudioUrl hash. Every matching entry is logged, so duplicate URLs log more
     * than once.
     */
    public void clickPLay(String DescriptionId)
    {
        String s2="__BY_GENRE__/Rock|";
        if(!DescriptionId.contains("__BY_GENRE__/Rock|"))
        {
            DescriptionId=s2+DescriptionId;
        }
        for(int i=0;i<adapterList.size();i++)
        {
            ChannelT channelT=adapterList.get(i);
            String mediaurl=channelT.AudioUrl;
            String id= MediaIDHelper.createMediaID(String.valueOf(mediaurl.hashCode()), "__BY_GENRE__", "Rock");

            if(id.equals(DescriptionId))
            {
                FMRadioPlayUtils.SaveChannelLog( adapterList.get(i).Code,1,"");
            }
        }
    }
    private void palyPre(){
        int position=-1;
        List<ChannelT> Listss= FMRadioPlayUtils.FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        // Finds the index of the current item. If several entries match, the last one wins.
        for(int i=0;i<Listss.size();i++)
        {
            ChannelT channel=Listss.get(i);
            String media= MediaIDHelper.createMediaID(String.valueOf(channel.getAudioUrl().hashCode()), "__BY_GENRE__", "Rock");
            String s2="__BY_GENRE__/Rock|";
            if(!media.contains("__BY_GENRE__/Rock|"))
            {
                media=s2+media;
            }
            // Prefixes mCurrentMediaId in place. After the first pass the field keeps the prefix,
            // so later checks leave it unchanged.
            if(!mCurrentMediaId.contains("__BY_GENRE__/Rock|"))
            {
                mCurrentMediaId=s2+mCurrentMediaId;
            }
            if(media.equals(mCurrentMediaId))
            {
                position=i;
            }
        }
        // If the current item is not in the list, nothing plays.
        if(position!=-1) {
            String mediaid = "";
            // At index 0 the first entry is played again; otherwise the one before it. In a list
            // of 3 with the current item at index 2, index 1 plays.
            if (position == 0) {
                mediaid = getID(Listss,0);
            } else {
                mediaid = getID(Listss,(position-1));
            }
           paly(mediaid);
        }
    }

    private void palyNext(){
        int position=-1;
        List<ChannelT> Listss=FMRadioPlayUtils.FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        for(int i=0;i<Listss.size();i++)
        {
            ChannelT channel=Listss.get(i);
            String media= MediaIDHelper.createMediaID(String.valueOf(channel.getAudioUrl().hashCode()), "__BY_GENRE__", "Rock");
            String s2="__BY_GENRE__/Rock|";
            if(!media.contains("__BY_GENRE__/Rock|"))
            {
                media=s2+media;
            }
            if(!mCurrentMediaId.contains("__BY_GENRE__/Rock|"))
            {
                mCurrentMediaId=s2+mCurrentMediaId;
            }
            if(media.equals(mCurrentMediaId))
            {
                position=i;
            }
        }
        if(position!=-1) {
            String mediaid="";
            // At the last index that same entry is played again; otherwise the next one. In a list
            // of 3, index 0 leads to index 1.
            if (position == Listss.size()-1) {
                mediaid=getID(Listss,position);
            } else {
                mediaid=getID(Listss,(position+1));
            }
            paly(mediaid);
        }
    }
    /**
     * Builds an id the same way the lookup loops do: the hash of the entry's AudioUrl passed to
     * createMediaID, then the prefix if it is missing. The position must be within the list.
     */
    private String getID(List<ChannelT> Listss,int Position ){
        String mediaid="";
        ChannelT channel=Listss.get(Position);
        mediaid += MediaIDHelper.createMediaID(String.valueOf(channel.getAudioUrl().hashCode()), "__BY_GENRE__", "Rock");
        String s2="__BY_GENRE__/Rock|";
        if(!mediaid.contains("__BY_GENRE__/Rock|"))
        {
            mediaid=s2+mediaid;
        }
        return mediaid;
    }


    private void setPreNextImage() {
        int position=-1;
        ChannelT channel=null;
        List<ChannelT> Listss=FMRadioPlayUtils.FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        for(int i=0;i<Listss.size();i++)
        {
            channel=Listss.get(i);
            String media= MediaIDHelper.createMediaID(String.valueOf(channel.getAudioUrl().hashCode()), "__BY_GENRE__", "Rock");
            String s2="__BY_GENRE__/Rock|";
            if(!media.contains("__BY_GENRE__/Rock|"))
            {
                media=s2+media;
            }
            if(!mCurrentMediaId.contains("__BY_GENRE__/Rock|"))
            {
                mCurrentMediaId=s2+mCurrentMediaId;
            }
            if(media.equals(mCurrentMediaId))
            {
                position=i;
            }
        }
        // The current item's position sets the dimming. The first item dims previous, the last
        // dims next, and any other item enables both. When no item matches, -1 takes the final
        // branch, except in an empty list, where -1 equals size-1.
        if(position==0)
        {
            mSkipNext.setAlpha(1f);
            mSkipPrev.setAlpha(0.3f);
            mSkipNext.setClickable(true);
            mSkipPrev.setClickable(false);
        }
        else if(position==Listss.size()-1)
        {
            mSkipNext.setAlpha(0.3f);
            mSkipPrev.setAlpha(1f);
            mSkipNext.setClickable(false);
            mSkipPrev.setClickable(true);
        }
        else
        {
            mSkipNext.setAlpha(1f);
            mSkipPrev.setAlpha(1f);
            mSkipNext.setClickable(true);
            mSkipPrev.setClickable(true);
        }

        // A single-entry list falls into the first branch above, but this block then dims and
        // disables both buttons.
        if( Listss.size()==1){
            mSkipNext.setAlpha(0.3f);
            mSkipPrev.setAlpha(0.3f);
            mSkipNext.setClickable(false);
            mSkipPrev.setClickable(false);
        }


    }


    /**
     * true hides the seek bar and time texts; false restarts the current stream.
     */
    private void errorTip(boolean fag){
        if(fag) {
            mseekBar_msb1sf.setVisibility(View.GONE);
            mStart.setVisibility(View.GONE);
            mEnd.setVisibility(View.GONE);
        }
        else
        {
            try {
                // Playback restarts only when a stream URL is known: it stops, rebuilds the id
                // from that URL's hash and plays it.
                if (mCurrentMediaIdUrl != null && !"".equals(mCurrentMediaIdUrl)) {
                    MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(this).getTransportControls();
                    controls.stop();
                    String mediaid = MediaIDHelper.createMediaID(String.valueOf(mCurrentMediaIdUrl.hashCode()), "__BY_GENRE__", "Rock");
                    if (!mediaid.contains("__BY_GENRE__/Rock|")) {
                        mediaid = "__BY_GENRE__/Rock|" + mediaid;
                    }
                    paly(mediaid);
                }
            }catch(Exception e){
                // If the restart throws, for example because there is no controller, a dialog is
                // shown and confirming it closes the screen.
                DialogUtils.get().showPositiveDialog(this, getResources().getString(R.string.fm_radio_play_error_try), "确定", new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        finish();
                    }
                });
                }
        }

    }

    /**
     * 获取个人直播间接口
     */

    public void getChannelMainlist(){
        UserConfig userConfig = UserConfig.getInstance();
        long userSign = userConfig.getUserSign();
        // Requests the channel page for the broadcaster of the current item. The response arrives
        // in test(), which closes this loading dialog.
        NetFMControl.GET_CHANNEL_MAIN(mCurrentUserSign);
        DialogUtils.get().showLoadDialog(this,getString(R.string.dialog_waitting));
    }

    private DownloadManager downloadManager;
    public void InitDownManager()
    {
        downloadManager = DownloadService.getDownloadManager();
        // Downloads go to the current user's FM folder.
        downloadManager.setTargetFolder(UserConfig.getInstance().getUserPath().getUserFMFilePath());
    }

    public void downItemConverstaion()
    {
        for(int i=0;i<adapterList.size();i++)
        {
            // Only the first entry whose code equals CurrentPlayCode is downloaded.
            if(CurrentPlayCode== adapterList.get(i).getCode())
            {
                downItem(i);
                break;
            }
        }
    }
    /**
     * 下载
     */
    private void downItem(int position){
        ChannelT channelT = adapterList.get(position);

        // The toast appears for every status except 4, including 0 just before that download is
        // started.
        if(channelT!=null) {
            // 4: 已下载完成
            if (channelT.downStatus == 4) {

                setCurrent();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.fm_radio_play_in_down_list), Toast.LENGTH_SHORT).show();
                setCurrent();
            }
            //初始状态
            if (channelT.downStatus == 0) {
                // Only status 0 starts a request. Setting 2 first makes setCurrent switch the icon
                // to the in-progress image at once.
                channelT.downStatus = 2;
                setCurrent();
                requestDown(channelT);
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void requestDown(ChannelT channelT){
        // Logs the download with OptType 3 before the task is queued.
        SaveChannelLog.Request mRequest=new SaveChannelLog.Request();
        mRequest.EpisodeCode=channelT.Code;
        mRequest.OptType= 3;
        mRequest.PrePlayTime="";
        NetFMControl.POST_SAVE_CHANNELLOG(mRequest);
        GetRequest request = OkGo.get(channelT.AudioUrl)
                .headers("headerKey1", "headerValue1")
                .headers("headerKey2", "headerValue2")
                .params("paramKey1", "paramValue1")
                .params("paramKey2", "paramValue2");


        // The task is keyed by AudioUrl, and getDownloadInfo and refreshDownStatus look it up by
        // that same URL.
        downloadManager.addTask(channelT.AudioUrl,channelT, request, null);
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(channelT.AudioUrl);
        // Only onFinish has an effect here: it rereads every entry's status so the list and icon
        // show the completed download.
        downloadInfo.setListener(new DownloadListener(){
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
    private void refreshDownStatus(){
        if (adapterList == null)
            return;
        for (ChannelT bean : adapterList) {
            DownloadInfo downloadInfo = DownloadService.getDownloadManager().getDownloadInfo(bean.AudioUrl);
            // An entry with no download task gets 0; otherwise it gets the manager's state value,
            // which setCurrent maps to an icon.
            bean.downStatus = downloadInfo == null ? 0 : downloadInfo.getState() ;
            // Marks only entries whose code equals CurrentPlayCode as playing, so the adapter can
            // highlight them.
            if(bean.getCode() ==CurrentPlayCode)
            {
                bean.playStatus=1;
            }
            else
            {
                bean.playStatus=0;
            }
        }
        adapter.setData(getActivity(),adapterList);
        setCurrent();
    }
    public void setCurrent()
    {
        try{
            // With no matching entry the state stays 0, which shows the plain download icon.
            int state=0;
            for(int i=0;i<adapterList.size();i++)
            {
                if(CurrentPlayCode== adapterList.get(i).getCode())
                {
                    state= adapterList.get(i).downStatus;
                }
            }

            // 0 shows the download icon, 1, 2, 3 or 5 show the in-progress icon, and 4 shows the
            // completed icon. Any other value leaves the icon unchanged.
            if(state==0)
            {
                play_content_download_icon.setImageResource(R.mipmap.fm_radio_download_icon);
            }
            else if(state==1||state==2||state==3||state==5)
            {
                play_content_download_icon.setImageResource(R.mipmap.fm_radio_download2_icon);
            }
            else if(state==4)
            {
                play_content_download_icon.setImageResource(R.mipmap.fm_radio_download3_icon);
            }
        }
        catch (Exception e){

        }

    }

    /**
     * 获取选集列表
     */
    public void getSelectPlayList()
    {
        List<ChannelT> listesss=FMRadioPlayUtils.FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        // Clears and refills the same list object so the adapter and download code keep their
        // reference, then statuses are recomputed.
        adapterList.clear();
        adapterList.addAll(listesss);
        refreshDownStatus();
    }
    private void checkForUserVisibleErrors(boolean forceError) {
        // The checks below run in order: being offline wins, then a STATE_ERROR message from the
        // session, then the caller's forceError.
        boolean showError = forceError;
        int errorcode=-1;
        String errorTip="";
        // If offline, message is about the lack of connectivity:
        if (!NetworkHelper.isOnline(getActivity())) {
            play_select_error.setText(R.string.error_no_connection);
            showError = true;
        } else {
            // otherwise, show the error of the current playback state, if any
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
            // errorcode and errorTip change only in this branch. Elsewhere they stay -1 and empty,
            // so the restart check further down cannot pass.
            if (mediaController != null && mediaController.getMetadata() != null
                    && mediaController.getPlaybackState() != null
                    && mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR
                    && mediaController.getPlaybackState().getErrorMessage() != null) {
                errorcode=mediaController.getPlaybackState().getErrorCode();
                errorTip=mediaController.getPlaybackState().getErrorMessage().toString();
                play_select_error.setText(mediaController.getPlaybackState().getErrorMessage());
                showError = true;
            }
            else if (forceError) {
                // Finally, if the caller requested to show error, show a generic message:
                play_select_error.setText(R.string.error_loading_media);
                showError = true;
            }
        }
        // When none of the checks apply, the error text is hidden.
        play_select_error.setVisibility(showError ? View.VISIBLE : View.GONE);
        LogHelper.d(TAG, "checkForUserVisibleErrors. forceError=", forceError,
                " showError=", showError,
                " isOnline=", NetworkHelper.isOnline(getActivity())+"errorcode"+errorcode);

        if(errorTip==null){errorTip="";}

        // A session error with code 0 and a non-empty message while online triggers
        // errorTip(false), which restarts the current stream.
        if(NetworkHelper.isOnline(getActivity())&&errorcode==0&&!errorTip.equals("")){
            errorTip(false);
        }
        LogUtils.I("fmdebug","checkForUserVisibleErrors. forceError="+forceError+" showError="+showError+
                " isOnline="+NetworkHelper.isOnline(getActivity())+"errorcode"+errorcode+"errorTip"+errorTip);
    }





}
