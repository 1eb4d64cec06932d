// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): the
// media-browser service that plays the shared playlist (FMDataPlayListUtils) with Android's
// MediaPlayer. It lists the playlist under FMPLAYLISTCONTANTS as items "…|<hash of the audio
// address>", plays the local copy when there is one (else the address), and publishes metadata
// (MEDIA_ID = hash, "__SOURCE__" = address, ARTIST = episode code, YEAR = play count,
// DISC_NUMBER = anchor's user sign, DATE, DURATION) and playback state through its media session.
package com.example.android.uamp;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.example.android.uamp.model.FmMusicBean;
import com.example.android.uamp.utils.FMDataPlayListUtils;
import com.example.android.uamp.utils.MediaIDHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends MediaBrowserServiceCompat implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String ROOT_ID = "__ROOT__";
    private static final String CATEGORY = "__BY_GENRE__";
    private static final String GENRE = "Rock";

    private MediaSessionCompat session;
    private MediaPlayer player;
    private List<FmMusicBean> queue = new ArrayList<>();
    private int current = -1;
    private int state = PlaybackStateCompat.STATE_NONE;
    private String errorMessage;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicService");
        session.setCallback(new SessionCallback());
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        setSessionToken(session.getSessionToken());
        publishState();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        if (ROOT_ID.equals(parentId)) {
            items.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId(FMDataPlayListUtils.FMPLAYLISTCONTANTS).setTitle(GENRE).build(),
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
        } else if (FMDataPlayListUtils.FMPLAYLISTCONTANTS.equals(parentId)) {
            for (FmMusicBean bean : FMDataPlayListUtils.getPlayListFmMusicBean()) {
                MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(MediaIDHelper.createMediaID(musicId(bean), CATEGORY, GENRE))
                        .setTitle(bean.getTitle())
                        .setSubtitle(bean.getChannelName())
                        .setIconUri(bean.getImage() == null ? null : Uri.parse(bean.getImage()))
                        .build();
                items.add(new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
        }
        result.sendResult(items);
    }

    private static String musicId(FmMusicBean bean) {
        return String.valueOf(bean.getSource() == null ? 0 : bean.getSource().hashCode());
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            int pos = mediaId.indexOf('|');
            String id = pos >= 0 ? mediaId.substring(pos + 1) : mediaId;
            queue = FMDataPlayListUtils.getPlayListFmMusicBean();
            for (int i = 0; i < queue.size(); i++) {
                if (musicId(queue.get(i)).equals(id)) {
                    start(i);
                    return;
                }
            }
            fail("找不到要播放的节目");
        }

        @Override
        public void onPlay() {
            if (player != null && state == PlaybackStateCompat.STATE_PAUSED) {
                player.start();
                state = PlaybackStateCompat.STATE_PLAYING;
                publishState();
            } else if (player == null || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_ERROR) {
                if (current < 0) queue = FMDataPlayListUtils.getPlayListFmMusicBean();
                if (!queue.isEmpty()) start(Math.max(current, 0));
            }
        }

        @Override
        public void onPause() {
            if (player != null && player.isPlaying()) {
                player.pause();
                state = PlaybackStateCompat.STATE_PAUSED;
                publishState();
            }
        }

        @Override
        public void onStop() {
            releasePlayer();
            state = PlaybackStateCompat.STATE_STOPPED;
            publishState();
            session.setActive(false);
            stopSelf();
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)) {
                player.seekTo((int) position);
                publishState();
            }
        }

        @Override
        public void onSkipToNext() {
            if (current + 1 < queue.size()) start(current + 1);
        }

        @Override
        public void onSkipToPrevious() {
            if (current > 0) start(current - 1);
        }
    }

    /**
     * Playback goes straight through MediaPlayer, with no audio focus request, no notification and
     * no foreground state, all of which the UAMP sample's own service sets up.
     */
    private void start(int index) {
        releasePlayer();
        current = index;
        FmMusicBean bean = queue.get(index);
        publishMetadata(bean, bean.getDuration());
        String local = bean.getSourceNet();
        String source = !TextUtils.isEmpty(local) && new File(local).isFile() ? local : bean.getSource();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            fail("无法播放：" + e.getMessage());
            return;
        }
        session.setActive(true);
        startService(new Intent(getApplicationContext(), MusicService.class));
        state = PlaybackStateCompat.STATE_BUFFERING;
        publishState();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != player) return;
        if (mp.getDuration() > 0) publishMetadata(queue.get(current), mp.getDuration());
        mp.start();
        state = PlaybackStateCompat.STATE_PLAYING;
        publishState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) return;
        if (current + 1 < queue.size()) {
            start(current + 1);
        } else {
            releasePlayer();
            state = PlaybackStateCompat.STATE_STOPPED;
            publishState();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == player) fail("播放出错(" + what + "," + extra + ")");
        return true;
    }

    private void fail(String message) {
        releasePlayer();
        errorMessage = message;
        state = PlaybackStateCompat.STATE_ERROR;
        publishState();
        errorMessage = null;
    }

    private void releasePlayer() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    private void publishMetadata(FmMusicBean bean, long duration) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicId(bean))
                .putString("__SOURCE__", bean.getSource())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, bean.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, bean.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, bean.getChannelName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, bean.getAlbum())
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, bean.getGenre())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, String.valueOf(bean.getPlayCode()))
                .putString(MediaMetadataCompat.METADATA_KEY_DATE, bean.getDate())
                .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, bean.getPlayConut())
                .putLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER, bean.getUsersign())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, current + 1)
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, queue.size());
        if (bean.getImage() != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, bean.getImage());
        }
        session.setMetadata(builder.build());
    }

    private void publishState() {
        long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
        if (current > 0) actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (current >= 0 && current + 1 < queue.size()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        long position = player != null && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)
                ? player.getCurrentPosition() : 0;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, position, 1.0f, SystemClock.elapsedRealtime());
        if (errorMessage != null) builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, errorMessage);
        session.setPlaybackState(builder.build());
    }
}
