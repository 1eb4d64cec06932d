/*
 * Plays voice files through one static MediaPlayer and can cycle a three-frame animation on a
 * given ImageView once a second. playRecord keeps one lazily created RecordPlay, stores the view,
 * path and animation flag on it, and then either toggles pause for the path already in
 * playingVoicePath or loads a new path through playRecorder. On completion the player is released
 * and its field set to null, and playRecord creates a new one on its next call. removeRunnable
 * stops the animation without touching playback.
 */
package com.selrador.mobile.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;

public class RecordPlay {

    public static String playingVoicePath;
    private static RecordPlay recorder;
    public static MediaPlayer mMediaPlayer = null;
    private String voicePath;
    int position;
    Handler mPercentHandler = new Handler();
    ImageView imageView;

    private RecordPlay() {
    }

    boolean isAnimate;

    public static void playRecord(Context context, String voicePath,ImageView ImageView,boolean isAnimate) {

        if (recorder == null) {
            recorder = new RecordPlay();
        }
        if(mMediaPlayer == null){
            mMediaPlayer = new MediaPlayer();
        }
        recorder.isAnimate=isAnimate;
        recorder.imageView=ImageView;
        recorder.voicePath = voicePath;
        //判断语音文件是否存在
        File file = new File(voicePath);
        // A missing file shows a toast and returns, but only after the view and path have already
        // been stored on recorder.
        if (!file.exists()) {
            UtilTool.toastShow(context, "没有找到该录音文件");
            return;
        }

        if (voicePath.equals(playingVoicePath)) {// 点中同一条
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                recorder.mPercentHandler.removeCallbacks(recorder.updatesb);
            } else {
                // Seeking to the current position and starting resumes the paused file where it
                // stopped.
                mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
                mMediaPlayer.start();
                if(isAnimate){
                    recorder.mPercentHandler.post(recorder.updatesb);
                }
            }
        } else {
            // If the previous file is still playing, its animation loop is removed first; in every
            // branch playRecorder then resets the shared player for the new path.
            if (playingVoicePath != null) {// 点中不同一条
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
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

    public static void removeRunnable() {
        if(recorder!=null){
            recorder.mPercentHandler.removeCallbacks(recorder.updatesb);
        }
    }

    private MediaPlayer getMediaInstance() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    private void playRecorder() {
        try {
            // The path is recorded before loading and cleared on failure or completion, so the
            // next tap after either one loads the file again.
            playingVoicePath = voicePath;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voicePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            if(isAnimate){
                mPercentHandler.post(updatesb);
            }

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(isAnimate){
                        imageView.setImageResource(imageSrcs[2]);
                    }else{
                        imageView.setImageResource(R.drawable.voice_play);
                        imageView.setTag(null);
                    }
                    // Releasing and nulling the static player here is what makes the next
                    // playRecord call create a new one.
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
    int[] imageSrcs = new int[]{R.drawable.voice1_1, R.drawable.voice1_2
            , R.drawable.voice1_3};
    Runnable updatesb = new Runnable() {
        @Override
        public void run() {
            // position is only ever incremented, so frames cycle by position mod 3: at position 4
            // the second frame is shown.
            imageView.setImageResource(imageSrcs[position % imageSrcs.length]);
            mPercentHandler.postDelayed(updatesb, 1000);
            position++;
        }
    };
}
