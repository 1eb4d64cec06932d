/*
 * Connects a screen to the media browser service that plays FM audio and relays its playback
 * events to one FMRadioPlayCallBack. init builds the browser, onStart connects it, and on
 * connection a media controller is set on the hosting CommonActivity and observed; metadata and
 * state changes are turned into show/hide signals plus ChannelT-based callbacks. Playlist changes
 * go through refreshPlayList, which stores the list in FMDataPlayListUtils and re-subscribes; when
 * the children load, a URL held in currentString is played. Static helpers convert between
 * ChannelT, FmMusicBean and media metadata, matching items by the hash code of their audio URL.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AppCompatActivity;

import com.example.android.uamp.MusicService;
import com.example.android.uamp.model.FmMusicBean;
import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.example.android.uamp.utils.LogHelper;
import com.example.android.uamp.utils.MediaIDHelper;
import com.example.android.uamp.utils.NetworkHelper;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FMRadioPlayUtils {
    private static final String TAG = "FMRadioPlayUtils";
    /**
     * Holds the init context; every controller lookup casts it to CommonActivity, so null or a
     * non-CommonActivity context breaks those paths.
     */
    private Context mContext;
    private MediaBrowserCompat mMediaBrowser;
    /**
     * Single listener for all results; every call site checks it for null, so events are silently
     * dropped when none is set.
     */
    FMRadioPlayCallBack fmRadioPlayCallBack;


    /**
     * The context is cast to CommonActivity throughout to reach the support media controller, so
     * it must be one. Call this before onStart, which connects the browser created here.
     */
    public void init(Context context, FMRadioPlayCallBack fmCallBack) {
        mContext = context;
        this.fmRadioPlayCallBack = fmCallBack;
        // The browser binds to MusicService; mConnectionCallback is an instance field initialised
        // at construction, so it is already non-null here even though it is declared further down.
        mMediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, MusicService.class), mConnectionCallback, null);
    }

    public void onStart() {
        LogHelper.d(TAG, "Activity onStart");

        // Connection is asynchronous; the controller only exists after
        // mConnectionCallback.onConnected runs connectToSession.
        mMediaBrowser.connect();
    }

    public void onStop() {
        LogHelper.d(TAG, "Activity onStop");

        // The callback is removed before disconnecting so no controller events reach this object
        // after the screen stops.
        if (((CommonActivity) mContext).getSupportMediaController() != null) {
            ((CommonActivity) mContext).getSupportMediaController().unregisterCallback(mMediaControllerCallback);
        }
        mMediaBrowser.disconnect();


    }

    // Connects to the MediaSession with the supplied token.
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        // The controller is stored on the activity rather than in a field, which is how every
        // other method finds it through getSupportMediaController.
        MediaControllerCompat mediaController = new MediaControllerCompat(mContext, token);
        ((CommonActivity) mContext).setSupportMediaController(mediaController);
        mediaController.registerCallback(mMediaControllerCallback);

        // Decides the initial visibility at once, because the session may already hold metadata
        // and a state before any change callback arrives.
        if (shouldShowControls()) {
            showPlaybackControls();
        } else {
            LogHelper.d(TAG, "connectionCallback.onConnected: " + "hiding controls because metadata is null");
            hidePlaybackControls();
        }

    }

    /**
     * Both handlers first recompute visibility from the controller's current values, then forward
     * the event itself to the listener.
     */
    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            if (shouldShowControls()) {
                showPlaybackControls();
            } else {
                LogHelper.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: " +
                        "hiding controls because state is ", state.getState());
                hidePlaybackControls();
            }
            onPlaybackStateChangedCallBacks(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (shouldShowControls()) {
                showPlaybackControls();
            } else {
                LogHelper.d(TAG, "mediaControllerCallback.onMetadataChanged: " +
                        "hiding controls because metadata is null");
                hidePlaybackControls();
            }
            onMetadataChangedCallBacks(metadata);
        }
    };

    /**
     * Forwards only non-null metadata; the ChannelT passed on is looked up in the stored playlist
     * and is null when no entry's URL hash matches the media id.
     */
    private void onMetadataChangedCallBacks(MediaMetadataCompat metadata) {
        LogHelper.d(TAG, "onMetadataChanged ", metadata);
        if (mContext == null) {
            LogHelper.w(TAG, "onMetadataChanged called when getActivity null," +
                    "this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (metadata == null) {
            return;
        }
        if (fmRadioPlayCallBack != null) {
            fmRadioPlayCallBack.onMetadataChangedCallback(MediaDataToChannelItemBean(metadata));
        }

    }

    private void onPlaybackStateChangedCallBacks(PlaybackStateCompat state) {
        LogHelper.d(TAG, "onPlaybackStateChanged ", state);
        if (mContext == null) {
            LogHelper.w(TAG, "onPlaybackStateChanged called when getActivity null," +
                    "this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (state == null) {
            return;
        }
        // enablePlay is set for stopped and paused states but not read further; errors are only
        // logged.
        boolean enablePlay = false;
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                enablePlay = true;
                break;
            case PlaybackStateCompat.STATE_ERROR:
                LogUtils.I("roy", "error playbackstate: " + state.getErrorMessage());
                break;
        }


        MediaControllerCompat controller = ((CommonActivity) mContext).getSupportMediaController();
        if (controller != null && controller.getExtras() != null) {
            String castName = controller.getExtras().getString("com.example.android.uamp.CAST_NAME");
            if (castName != null) {
                String castInfo = mContext.getResources()
                        .getString(R.string.casting_to_device, castName);

            }
        }
        // The raw PlaybackStateCompat state constant is passed on, not the whole state object.
        if (fmRadioPlayCallBack != null) {
            fmRadioPlayCallBack.onPlaybackStateChangedCallback(state.getState());
        }
    }

    private final MediaBrowserCompat.SubscriptionCallback mSubscriptionCallback =
            new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(@NonNull String parentId,
                                             @NonNull List<MediaBrowserCompat.MediaItem> children) {
                    try {
                        LogHelper.d(TAG, "fragment onChildrenLoaded, parentId=" + parentId +
                                "  count=" + children.size());
                        // An empty child list is treated as a forced error, so a refresh that
                        // yields no items reports failure.
                        checkForUserVisibleErrors(children.isEmpty());

                    } catch (Throwable t) {
                        LogHelper.e(TAG, "Error on childrenloaded", t);
                    }
                }

                @Override
                public void onError(@NonNull String id) {
                    LogHelper.e(TAG, "browse fragment subscription onError, id=" + id);
                    checkForUserVisibleErrors(true);
                }
            };

    /**
     * Returns true only when a controller, its metadata and its playback state all exist and the
     * state is not error, none or stopped; playing, paused, buffering and other states show
     * controls.
     */
    protected boolean shouldShowControls() {
        MediaControllerCompat mediaController = ((CommonActivity) mContext).getSupportMediaController();
        if (mediaController == null ||
                mediaController.getMetadata() == null ||
                mediaController.getPlaybackState() == null) {
            return false;
        }
        switch (mediaController.getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_ERROR:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }

    protected void showPlaybackControls() {
        LogHelper.d(TAG, "showPlaybackControls");
        // The visible signal is sent only when online; offline, nothing is sent, so the listener
        // keeps whatever it last received.
        if (NetworkHelper.isOnline(mContext)) {
            if (fmRadioPlayCallBack != null) {
                fmRadioPlayCallBack.isHaveMediaPlayInfoCallback(true);
            }
        }

    }

    protected void hidePlaybackControls() {
        LogHelper.d(TAG, "hidePlaybackControls");
        if (fmRadioPlayCallBack != null) {
            fmRadioPlayCallBack.isHaveMediaPlayInfoCallback(false);
        }
    }


    /**
     * 获取当前播放信息，表面上是获取，实际上是通过回调返回
     * 这里能获取当前的播放信息
     */
    public MediaPlayInfo getCurrentPlayInfo() {
        // Returns the info and also delivers it through getCurrentPlayInfoCallback, including null
        // when there is no controller or no metadata.
        MediaPlayInfo mediaPlayInfo = null;
        MediaControllerCompat mediaController = ((CommonActivity) mContext).getSupportMediaController();
        LogHelper.d(TAG, "onConnected, mediaController==null? ", mediaController == null);
        if (mediaController == null || mediaController.getMetadata() == null) {
            if (fmRadioPlayCallBack != null) {
                fmRadioPlayCallBack.getCurrentPlayInfoCallback(null);
            }
            return null;
        } else {
            // The playback state may be null here, since only the metadata was checked.
            mediaPlayInfo = new MediaPlayInfo(MediaDataToChannelItemBean(mediaController.getMetadata()), mediaController.getPlaybackState());
        }
        if (fmRadioPlayCallBack != null) {
            fmRadioPlayCallBack.getCurrentPlayInfoCallback(mediaPlayInfo);
        }
        return mediaPlayInfo;
    }

    /**
     * Pairs the playing ChannelT with its playback state; the ChannelT field keeps the name
     * mediaMetadataCompat.
     */
    public static class MediaPlayInfo {
        ChannelT mediaMetadataCompat;//当前播放信息
        PlaybackStateCompat playbackStateCompat; //当前播放状态

        public MediaPlayInfo(ChannelT mediaMetadataCompat, PlaybackStateCompat playbackStateCompat) {
            this.mediaMetadataCompat = mediaMetadataCompat;
            this.playbackStateCompat = playbackStateCompat;
        }

        public ChannelT getChannelItemBean() {
            return mediaMetadataCompat;
        }

        public void setMediaMetadataCompat(ChannelT mediaMetadataCompat) {
            this.mediaMetadataCompat = mediaMetadataCompat;
        }

    }

    /**
     * 获取当前播放列表，通过回调返回
     */
    public void getCurrentPlayList() {
        // The list comes from the stored FMDataPlayListUtils playlist, converted back to ChannelT;
        // a null stored list gives an empty list.
        if (fmRadioPlayCallBack != null) {
            fmRadioPlayCallBack.getCurrentPlayListCallback(FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean()));
        }
    }


    /**
     * Only the flag picks the action: true calls play and false calls pause; the state read from
     * the controller is only logged. Any exception, including a missing controller, is swallowed.
     */
    public void setCurrentPlayOrPause(boolean pause) {
        try {
            MediaControllerCompat controller = ((CommonActivity) mContext).getSupportMediaController();
            PlaybackStateCompat stateObj = controller.getPlaybackState();
            final int state = stateObj == null ? PlaybackStateCompat.STATE_NONE : stateObj.getState();
            LogUtils.I("roy", "Button pressed, in state " + pause + "---" + state);
            int isPlay = pause ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            switch (isPlay) {
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_CONNECTING:
                    controller.getTransportControls().play();
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_NONE:
                    controller.getTransportControls().pause();
                    break;
                case PlaybackStateCompat.STATE_ERROR:
                    controller.getTransportControls().stop();
                    break;
            }
        } catch (Exception e) {

        }
    }


    public FMRadioPlayUtils() {

    }

    /**
     * URL waiting to be played once the refreshed list has loaded; an empty string means nothing
     * is pending.
     */
    public String currentString = "";

    /**
     * Net effect: error when forced, when offline, or when the controller reports STATE_ERROR with
     * a message. Otherwise success is reported and a pending currentString is played.
     */
    private void checkForUserVisibleErrors(boolean forceError) {
        boolean showError = forceError;
        // Online status is checked with the application context, not the init context.
        if (!NetworkHelper.isOnline(SpdApplication.mContext)) {
            showError = true;
        } else {
            MediaControllerCompat controller = ((CommonActivity) mContext).getSupportMediaController();
            if (controller != null
                    && controller.getMetadata() != null
                    && controller.getPlaybackState() != null
                    && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR
                    && controller.getPlaybackState().getErrorMessage() != null) {
                showError = true;
            } else if (forceError) {
                showError = true;
            }
        }
        if (showError) {
            if (fmRadioPlayCallBack != null) {
                fmRadioPlayCallBack.refreshPlayListCallback(false); // 接着列表为空 也报了这个
            }
        } else {

            if (fmRadioPlayCallBack != null) {
                fmRadioPlayCallBack.refreshPlayListCallback(true);
            }
            // Playing here is what completes a play request that had to wait for a new list;
            // clickPlayCurrent also clears currentString.
            if (!currentString.equals("")) {
                clickPlayCurrent(currentString);
            }
        }
    }

    /**
     * The media id is fixed, so every list lives under the same browse parent and replacing the
     * list replaces the whole queue.
     */
    public void refreshPlayList(List<FmMusicBean> fmMusicBeanlist) {
        try {
            String mMediaId = "__BY_GENRE__/Rock";
            FMDataPlayListUtils.setOrUpdatePlayList(fmMusicBeanlist);
            // Unsubscribing first makes the new subscription a fresh one, so onChildrenLoaded runs
            // again for the updated list and checkForUserVisibleErrors follows.
            mMediaBrowser.unsubscribe(mMediaId);
            mMediaBrowser.subscribe(mMediaId, mSubscriptionCallback);
            // Clears any pending URL; callers that want one played must set currentString after
            // this call.
            currentString = "";
        } catch (Exception e) {
            LogUtils.I("roy", "刷新播放列表失败！");
        }
    }

    public void clickPlayCurrent(String url) {
        // The media id is built from the URL's hash code, the same value the lookup methods below
        // compare against, so the URL must equal an entry's AudioUrl in the stored playlist.
        String hierarchyAwareMediaID = MediaIDHelper.createMediaID(String.valueOf(url.hashCode()), "__BY_GENRE__", "Rock");
        ((CommonActivity) mContext).getSupportMediaController().getTransportControls().
                playFromMediaId(hierarchyAwareMediaID, null);
        currentString = "";
    }

    /**
     * If the URL is already queued it plays at once; otherwise the given list replaces the queue
     * and the URL waits in currentString until the children load.
     */
    public void clickPlayCurrent(List<ChannelT> fmMusicBeanlist, String url) {
        if (isHaveInCurrenPlayList(url)) {
            clickPlayCurrent(url);
        } else {
            refreshPlayList(channelItemBeanToFmMusic(fmMusicBeanlist));
            // Set after refreshPlayList because that call resets currentString to empty.
            currentString = url;
        }

    }

    /**
     * Always replaces the queue, even when the URL is already in it, then waits for the load to
     * play the URL; the flag is not read.
     */
    public void clickPlayCurrent(List<ChannelT> fmMusicBeanlist, String url, boolean fag) {
        refreshPlayList(channelItemBeanToFmMusic(fmMusicBeanlist));
        currentString = url;
    }

    public static void StartFMActivity(Context context) {
        FMRadioPlayActivity.navToFMRadioPlayActivity(context, FMDataPlayListUtils.FMPLAYLISTCONTANTS);
    }

    /**
     * Scans the whole stored playlist with exact string comparison of AudioUrl; a null or empty
     * playlist gives false.
     */
    public static boolean isHaveInCurrenPlayList(String url) {
        boolean resutl = false;
        List<ChannelT> temp = FMRadioPlayUtils.FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        if (temp != null) {
            for (int i = 0; i < temp.size(); i++) {
                ChannelT temps = temp.get(i);
                if (temps.AudioUrl.equals(url)) {
                    resutl = true;
                }
            }
        }
        return resutl;
    }


    public static boolean netRourceAccessable(String source) {
        return source != null && (source.startsWith("http://") || source.startsWith("https://"));
    }

    /**
     * On success the session is bound; if the token cannot be used, controls are hidden so the
     * listener does not expect playback info.
     */
    final private MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    LogHelper.d(TAG, "onConnected");
                    try {
                        connectToSession(mMediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                        LogHelper.e(TAG, e, "could not connect media controller");
                        hidePlaybackControls();
                    }
                }
            };

    /**
     * Stops MusicService with a command intent and then cancels every notification this app has
     * posted; errors are logged, not thrown.
     */
    public static void shutDownFMServer(Context mContext) {
        try {
            Intent i = new Intent(mContext, MusicService.class);
            i.setAction("com.example.android.uamp.ACTION_CMD");
            i.putExtra("CMD_NAME", "CMD_STOP_CASTING");
            mContext.stopService(i);
            clearNotification();
        } catch (Exception e) {
            LogUtils.I("roy", e.toString());
        }
    }

    /**
     * Stops through the current controller's transport controls; a context that is not a
     * CommonActivity or has no controller ends in the caught exception.
     */
    public static void shutDownFM(Context mContext) {
        try {
            MediaControllerCompat.TransportControls stf = ((CommonActivity) mContext).getSupportMediaController().getTransportControls();
            if (stf != null) {
                stf.stop();
            }
        } catch (Exception e) {
            LogUtils.I("roy", e.toString());
        }
    }

    public static void clearNotification() {

        // Uses the application context, so this works without any activity.
        NotificationManager notificationManager = (NotificationManager) SpdApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * OptType 0 builds the request but never sends it; any other value posts it through
     * NetFMControl.
     */
    public static void SaveChannelLog(long episodecode, int OptType, String PrePlayTime) {
        SaveChannelLog.Request request = new SaveChannelLog.Request();
        request.EpisodeCode = episodecode;
        request.OptType = OptType;
        request.PrePlayTime = PrePlayTime;
        // The timestamp uses the pattern year.month.day hours:minutes:seconds, with dots in the
        // date part.
        String currentTime = DateFormatUtils.getCurrentTime("yyyy.MM.dd HH:mm:ss");
        request.PrePlayTime = currentTime;
        if (OptType != 0) {
            NetFMControl.POST_SAVE_CHANNELLOG(request);
        }
    }


    /**
     * Returns null for null input. Duration is stored in milliseconds: a PlayTimeCount of 185
     * seconds becomes 185000. The index i becomes the track number; album, genre and total track
     * count are fixed values.
     */
    public static FmMusicBean channelItemBeanToFmMusic(ChannelT channelItemBean, int i) {
        FmMusicBean fmItem = null;
        if (channelItemBean != null) {
            fmItem = new FmMusicBean();
            fmItem.setSource(channelItemBean.AudioUrl);
            fmItem.setTitle(channelItemBean.Caption);
            fmItem.setAlbum("Youtube Audio Library Rock");
            fmItem.setArtist(channelItemBean.Caption);
            fmItem.setDuration(channelItemBean.PlayTimeCount * 1000);
            fmItem.setGenre("Rock");
            fmItem.setTotalTrackCount(7);
            fmItem.setTrackNumber(i);
            fmItem.setCommont(channelItemBean.ReplyCount);
            fmItem.setDate(channelItemBean.CreateDate);
            fmItem.setPlayCode(channelItemBean.Code);
            fmItem.setPlayConut(channelItemBean.PlayCount);
            fmItem.setChannelName(channelItemBean.ChannelName);
            fmItem.setUsersign(channelItemBean.UserSign);
            fmItem.setDownStates(channelItemBean.downStatus);
            fmItem.setSourceNet(channelItemBean.getAudioLocalUrl());
            fmItem.setImage(channelItemBean.ImageUrl);
            fmItem.setSite("");

        }


        return fmItem;
    }


    /**
     * Reverses the conversion above: a duration of 185000 ms gives PlayTimeCount 185, and track
     * number 3 becomes AudioId "3". Integer division drops leftover milliseconds.
     */
    public static ChannelT FmMusicToChannelItemBean(FmMusicBean fmMusicBean) {
        ChannelT channelItemBean = new ChannelT();
        channelItemBean.AudioUrl = fmMusicBean.getSource();
        channelItemBean.Caption = fmMusicBean.getTitle();
        channelItemBean.Code = fmMusicBean.getPlayCode();
        channelItemBean.CreateDate = fmMusicBean.getDate();
        channelItemBean.PlayCount = (int) fmMusicBean.getPlayConut();
        channelItemBean.PlayTimeCount = (int) (fmMusicBean.getDuration() / 1000);
        channelItemBean.ReplyCount = (int) fmMusicBean.getCommont();
        channelItemBean.ImageUrl = fmMusicBean.getImage();
        channelItemBean.ChannelName = fmMusicBean.getChannelName();
        channelItemBean.UserSign = fmMusicBean.getUsersign();
        channelItemBean.downStatus = fmMusicBean.getDownStates();
        channelItemBean.AudioLocalUrl = fmMusicBean.getSourceNet();
        channelItemBean.AudioId = "" + fmMusicBean.getTrackNumber();
        return channelItemBean;
    }


    /**
     * Index order is kept, so each item's track number equals its position in the input; null
     * input gives an empty list.
     */
    public static List<FmMusicBean> channelItemBeanToFmMusic(List<ChannelT> channelItemBean) {
        List<FmMusicBean> result = new ArrayList<FmMusicBean>();
        if (channelItemBean != null) {
            for (int i = 0; i < channelItemBean.size(); i++) {
                result.add(channelItemBeanToFmMusic(channelItemBean.get(i), i));
            }
        }
        return result;
    }

    /**
     * Null input gives an empty list; each element is converted with the single-item overload.
     */
    public static List<ChannelT> FmMusicToChannelItemBean(List<FmMusicBean> fmlist) {
        List<ChannelT> result = new ArrayList<ChannelT>();
        if (fmlist != null) {
            for (int i = 0; i < fmlist.size(); i++) {
                result.add(FmMusicToChannelItemBean(fmlist.get(i)));
            }
        }
        return result;
    }

    /**
     * Finds the playlist entry whose AudioUrl hash code, written as decimal, equals the metadata
     * media id; the whole list is scanned, so the last match wins, and null is returned when
     * nothing matches.
     */
    public static ChannelT MediaDataToChannelItemBean(MediaMetadataCompat mediaMate) {
        ChannelT channelItemBean = null;
        String id;
        String ID = mediaMate.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        List<ChannelT> temp = FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        for (int i = 0; i < temp.size(); i++) {
            id = String.valueOf(temp.get(i).AudioUrl.hashCode());
            if (ID.equals(id)) {
                channelItemBean = temp.get(i);
            }
        }
        return channelItemBean;
    }

    /**
     * Like the metadata lookup, but compares against the prefixed form: an AudioUrl whose hash is
     * 12345 is matched by the id "__BY_GENRE__/Rock|12345".
     */
    public static ChannelT MediaItemToChannelItemBean(String mediaMateID) {
        ChannelT channelItemBean = null;
        String id;
        String ID = mediaMateID;
        List<ChannelT> temp = FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        for (int i = 0; i < temp.size(); i++) {
            id = String.valueOf(temp.get(i).AudioUrl.hashCode());
            // A decimal int string never contains the prefix, so the prefix is always added here.
            if (!id.contains("__BY_GENRE__/Rock|")) {
                id = "__BY_GENRE__/Rock|" + id;
            }
            if (ID.equals(id)) {
                channelItemBean = temp.get(i);
            }
        }
        return channelItemBean;
    }

    /**
     * Keeps only the children whose media id matches a playlist entry, in playlist order rather
     * than the order of children; children with no matching entry are dropped.
     */
    public static List<MediaBrowserCompat.MediaItem> MediaItemToChannelItemBean(List<MediaBrowserCompat.MediaItem> children) {
        List<MediaBrowserCompat.MediaItem> childrens = new ArrayList<MediaBrowserCompat.MediaItem>();
        List<ChannelT> temp = FmMusicToChannelItemBean(FMDataPlayListUtils.getPlayListFmMusicBean());
        for (int i = 0; i < temp.size(); i++) {
            String id = String.valueOf(temp.get(i).AudioUrl.hashCode());
            if (!id.contains("__BY_GENRE__/Rock|")) {
                id = "__BY_GENRE__/Rock|" + id;
            }
            // Every child is compared for each playlist entry, so entries whose URLs share a hash
            // each add the same child.
            for (int j = 0; j < children.size(); j++) {
                if (id.equals(children.get(j).getMediaId())) {
                    childrens.add(children.get(j));
                }
            }
        }
        return childrens;
    }


}
