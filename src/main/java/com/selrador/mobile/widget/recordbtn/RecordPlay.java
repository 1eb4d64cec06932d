/*
 * Plays the recording at a path through one static MediaPlayer. Choosing the same path again
 * toggles pause and resume, and choosing another path switches to it. playRecord stores the path,
 * image and animation flag on a lazily created static RecordPlay, then either toggles the current
 * player or calls playRecorder, which resets, loads and starts it. While animating, updatesb
 * cycles three frames on the ImageView once a second. On completion the player is released and set
 * to null, so the next playRecord creates a new one.
 */
package com.selrador.mobile.widget.recordbtn;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;

public class RecordPlay {
    public static MediaPlayer mMediaPlayer = null;
    private static RecordPlay recorder = null;
    public static String playingVoicePath;

    private String voicePath;
    Handler mPercentHandler = new Handler();
    boolean isAnimate;
    /**
     * Frame counter for updatesb. It is never reset, so a new playback continues the cycle from
     * where the last one stopped.
     */
    int position;
    ImageView imageView;

    private RecordPlay() {

    }

    public static void playRecord(Context context, String path,
                                  ImageView imageView, boolean isAnimate) {
        if (recorder == null)
            recorder = new RecordPlay();
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        recorder.isAnimate = isAnimate;
        recorder.imageView = imageView;
        recorder.voicePath = path;
        File file = new File(path);
        if (!file.exists()) {
            UtilTool.toastShow(context, "没有找到该录音文件");
        } else {
            // playingVoicePath holds the path last passed to playRecorder and is cleared on
            // completion or when loading it fails.
            if (path.equals(playingVoicePath)) {// 正在播放该音乐
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();// 暂停
                    recorder.mPercentHandler.removeCallbacks(recorder.updatesb);
                } else {
                    // Seeking to the current position and then calling start resumes a paused
                    // player from where it stopped.
                    mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
                    mMediaPlayer.start();
                    if (isAnimate)
                        recorder.mPercentHandler.post(recorder.updatesb);
                }
            } else {
                if (playingVoicePath != null) {
                    // 正在播放其他录音
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();// 暂停 另一个
                        recorder.mPercentHandler.removeCallbacks(recorder.updatesb);
                        recorder.playRecorder();
                    } else {
                        recorder.playRecorder();
                    }
                } else {
                    recorder.playRecorder();
                }
            }
        }

    }

    /**
     * MediaPlayer单例
     */
    private MediaPlayer getMediaInstance() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * 开启播放录音
     */
    private void playRecorder() {
        try {
            // The path is set before loading so that playRecord's toggle check sees it. The catch
            // clears it again if reset, load or start fails.
            playingVoicePath = voicePath;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voicePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            if (isAnimate)
                mPercentHandler.post(updatesb);

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (isAnimate) {
                        // When animating, the last frame imageSrcs[2] stays on screen. Otherwise
                        // the play icon comes back and the tag is cleared.
                        imageView.setImageResource(imageSrcs[2]);
                    } else {
                        imageView.setImageResource(R.drawable.voice_play);
                        imageView.setTag(null);
                    }
                    mPercentHandler.removeCallbacks(updatesb);
                    mMediaPlayer.pause();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    playingVoicePath = null;
                }
            });
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            playingVoicePath = null;
            e.printStackTrace();
        }
    }

    // 录音播放动画的速度
    Runnable updatesb = new Runnable() {
        public void run() {
            // Worked example: with position 4 the frame is imageSrcs[4 % 3] = imageSrcs[1]. The
            // runnable reposts itself every 1000 ms until its callbacks are removed.
            imageView.setImageResource(imageSrcs[position
                    % (imageSrcs.length)]);
            mPercentHandler.postDelayed(updatesb, 1000);
            position++;
        }
    };

    int[] imageSrcs = {R.drawable.voice1_1, R.drawable.voice1_2,
            R.drawable.voice1_3};

    /**
     * Stops only the frame animation and leaves the player as it is.
     */
    public static void removeRunnable() {
        if (recorder != null)
            recorder.mPercentHandler.removeCallbacks(recorder.updatesb);
    }

}
