/*
 * Provides one shared object that records microphone audio to timestamped AMR-NB files and plays
 * voice files back. startRecord configures and starts the recorder, then task runs every 300 ms on
 * the caller's Handler, counting ticks in startTime and reporting a volume image through
 * VoiceCallBack. stopRecorder deletes a recording that reached no tick and reports an empty path,
 * otherwise it reports the file path and tick count, then releases the recorder. releaseResource
 * calls the callback without a check, so setVoiceCallBack must run before a recording is stopped.
 * Playback uses its own player, iPlayer, and pausePlay stores the position that resumePlay seeks
 * back to.
 */
package com.selrador.mobile.record;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.FileUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音管理类
 */
public class RecordManager {

    private Handler mDelayHandler;
    private MediaRecorder mMediaRecorder;
    private final int POLL_INTERVAL = 300;

    private VoiceCallBack voiceCallBack;
    private int startTime;
    public String mVoiceName;

    private RecordManager() {
    }

    private static RecordManager instance;

    /**
     * Creates the single instance lazily; the lock is taken only while it is still null.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void startRecord(Handler mDelayHandler) {
        // The Handler passed in runs task, so it decides the thread on which updateStates is
        // called.
        this.mDelayHandler = mDelayHandler;
        mMediaRecorder = new MediaRecorder();
        mVoiceName = Company.getInstance().userFilePath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".amr";
        mMediaRecorder.setOutputFile(mVoiceName);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // startTime counts poll ticks of about 300 ms each, not seconds.
        startTime = 0;
        beginRecorder();
    }

    private void beginRecorder() {
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            updataVolumeState();
        } catch (IOException e1) {
            e1.printStackTrace();
            // When prepare or start fails, the recorder is released and nulled, so the poll loop
            // never starts and releaseResource skips stop.
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updataVolumeState() {
        if (mMediaRecorder != null) {
            // 录音的音量
            double ratio = 2.0;
            try {
                // A peak of 8100 gives 3.0, which reports resArr[1]; if reading fails the ratio
                // stays 2.0, which also reports resArr[1].
                ratio = mMediaRecorder.getMaxAmplitude() / 2700.0;
            } catch (Exception e) {
            }
            // Levels of 1.0 or less report nothing, so the last image shown stays in place.
            if (ratio > 1.0) {
                if (ratio <= 1.0) {
                    voiceCallBack.updateStates(resArr[0]);
                } else if (ratio <= 3.0) {
                    voiceCallBack.updateStates(resArr[1]);
                } else if (ratio <= 5.0) {
                    voiceCallBack.updateStates(resArr[2]);
                } else if (ratio <= 7.0) {
                    voiceCallBack.updateStates(resArr[3]);
                } else if (ratio <= 9.0) {
                    voiceCallBack.updateStates(resArr[4]);
                } else if (ratio <= 11.0) {
                    voiceCallBack.updateStates(resArr[5]);
                } else {
                    voiceCallBack.updateStates(resArr[6]);
                }
            }
            // Rescheduling happens only inside the null check, so the loop ends once
            // releaseResource nulls the recorder.
            mDelayHandler.postDelayed(task, POLL_INTERVAL);
        }
    }

    private int[] resArr = new int[]{R.drawable.amp1, R.drawable.amp2, R.drawable.amp3, R.drawable.amp4,
            R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            startTime++;
            updataVolumeState();
        }
    };

    public void stopRecorder() {
        // No completed tick means under about 300 ms of recording: the file is deleted and an
        // empty path is reported whether or not deletion succeeded.
        if (startTime < 1) {// 录音过短，删除文件
            boolean isDelete = FileUtils.deleteFile(mVoiceName);
            if (isDelete) {
                releaseResource("", startTime);
            } else {
                releaseResource("", startTime);
            }
        } else {
            releaseResource(mVoiceName, startTime);
        }
    }

    private void releaseResource(String voiceName, int startTime) {
        // The callback gets the path and tick count first; then the recorder is stopped, with the
        // exception stop throws when no audio was captured caught so release still runs.
        voiceCallBack.getVoice(voiceName);
        voiceCallBack.timeEnd(startTime);
        mVoiceName = null;
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public void setVoiceCallBack(VoiceCallBack voiceCallBack) {
        this.voiceCallBack = voiceCallBack;
    }

    private static MediaPlayer mMediaPlayer;
    private int position;
    private MediaPlayer iPlayer;


    /**
     * Lazily creates a static player that is separate from iPlayer and not used by this class's
     * own playback.
     */
    public static MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * 开启播放
     */
    public void startPlayer(String filePath) {
        // The previous player is released before a new one is made, so this class plays one file
        // at a time.
        if (iPlayer != null) {
            iPlayer.release();
        }
        iPlayer = new MediaPlayer();
        iPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player releases itself on completion and iPlayer no longer points to it.
                mp.release();
                if (iPlayer == mp) {
                    iPlayer = null;
                }
            }
        });
        if (iPlayer.isPlaying()) {
            iPlayer.reset();// 重置为初始状态
        }
        try {
            iPlayer.setDataSource(filePath);
            // 准备
            iPlayer.prepare();
            // 开始播放
            iPlayer.start();
        } catch (IOException e) {
            // Only IOException is caught; other exceptions from setDataSource, prepare or start
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * 暂停语音
     */
    public void pausePlay() {
        if (iPlayer != null && iPlayer.isPlaying()) {
            position = iPlayer.getCurrentPosition();
            // stop, unlike pause, leaves the player needing preparation again, so resumePlay
            // builds a new player rather than restarting this one.
            iPlayer.stop();
        }
    }

    /**
     * 继续播放
     */
    public void resumePlay(String filePath) {
        // Pausing at 4200 ms makes resume reload the file and seek to 4200; position then becomes
        // -1, so a second resume does nothing until the next pause.
        if (position > 0) {
            startPlayer(filePath);
            iPlayer.seekTo(position);
            position = -1;
        }
    }


    // 回调接口
    public interface VoiceCallBack {
        public void getVoice(String voicePath);

        public void timeEnd(int voiceTime);

        public void updateStates(int amp);
    }
}
