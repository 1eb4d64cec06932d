/*
 * Keeps one shared MediaPlayer, plays a file descriptor through it and stops any earlier playback
 * first. stop releases the player and then calls the listener once, clearing it before the call,
 * so each listener hears of at most one stop. Completion, a failed start and a replaced playback
 * all end through stop.
 */
package com.selrador.mobile.zoo.im.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.io.FileInputStream;

/**
 * Plays one voice message at a time. Starting another, or stop, ends the current one and tells its
 * listener.
 */
public class SapMediaUtil {

    /**
     * Single instance, created eagerly and shared by every caller.
     */
    private static final SapMediaUtil instance = new SapMediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;

    public static SapMediaUtil getInstance() {
        return instance;
    }

    private SapMediaUtil() {
    }

    public interface EventListener {
        void onStop();
    }

    /**
     * Set after play: it is told when that playback stops.
     */
    public void setEventListener(EventListener eventListener) {
        // play calls stop first, which would fire and clear a listener set beforehand, so set it
        // after play.
        this.eventListener = eventListener;
    }

    public void play(FileInputStream inputStream) {
        stop();
        try {
            player = new MediaPlayer();
            // Only the descriptor is handed over; closing the stream stays with the caller.
            player.setDataSource(inputStream.getFD());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion goes through stop, so the player is released and the listener
                    // told, as for a manual stop.
                    stop();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.E("Tim", "播放失败 " + e.toString());
            // A failed start is cleaned up the same way, releasing the half-built player.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                // stop throws IllegalStateException on a player that was never prepared or
                // started, e.g. when prepare failed; release still runs after it.
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            player.release();
            player = null;
        }
        if (eventListener != null) {
            // Cleared before the call, so a listener that calls stop or plays again is not told
            // twice.
            EventListener listener = eventListener;
            eventListener = null;
            listener.onStop();
        }
    }

    /**
     * Length of a media file in seconds; 0 when it cannot be read.
     */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata gives milliseconds, divided down and truncated: 4999 ms counts as 4 s.
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Released in finally so the native retriever is freed on every path.
                retriever.release();
            } catch (Exception e) {
                // nothing held
            }
        }
    }
}
