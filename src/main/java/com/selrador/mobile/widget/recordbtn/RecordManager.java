/*
 * Records microphone audio to an AMR-NB file and plays recordings back, both through one shared
 * instance. startRecord builds a MediaRecorder, and a handler loop then polls the amplitude every
 * 300 ms, reports a drawable to VoiceCallBack and counts ticks in startTime. stopRecorder uses
 * that count to keep or delete the file, reports the result and frees the recorder.
 * setVoiceCallBack must come before startRecord, because the polling and release steps call the
 * callback without a null check.
 */
package com.selrador.mobile.widget.recordbtn;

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
 *
 */
public class RecordManager {
    /**
     * Created lazily by getInstance with a check, a lock on the class and a second check, so two
     * threads passing the first null check together still create one instance.
     */
    private static RecordManager instance;
    private MediaRecorder mMediaRecorder;
    public String mVoiceName;
    private static MediaPlayer mMediaPlayer;

    private Handler mDelayHandler;
    /**
     * Counts the 300 ms polling ticks since startRecord reset it. stopRecorder reads it to judge
     * length and passes it to timeEnd.
     */
    private int startTime;

    private VoiceCallBack voiceCallBack;

    private MediaPlayer iPlayer;
    /**
     * Playback offset in milliseconds saved by pausePlay. resumePlay acts only when it is above
     * zero and then sets it to -1, so a second resume without a new pause does nothing.
     */
    private int position;

    private final int POLL_INTERVAL = 300;

    private int[] resArr = {R.drawable.amp1, R.drawable.amp2, R.drawable.amp3,
            R.drawable.amp4, R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};

    private RecordManager() {
    }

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

    /**
     * MediaPlayer单例
     */
    public static MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /*********************************************************************/
    /*********************************************************************/
    /*********************************************************************/
    /**********************录音功能相关**************************************/
    /*********************************************************************/
    /**
     * 开始录音
     */
    public void startRecord(Handler delayHandler) {
        mDelayHandler = delayHandler;
        mMediaRecorder = new MediaRecorder();
        mVoiceName = Company.getInstance().userFilePath
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + ".amr";
        mMediaRecorder.setOutputFile(mVoiceName);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        startTime = 0;
        beginRecorder();
    }

    private void beginRecorder() {
        try {
            // If prepare or start throws, the error is only printed and polling never starts.
            // startTime then stays 0, so a later stopRecorder treats the take as too short and
            // deletes the file.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            updataVolumeState();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // 更新录音音量大小
    private void updataVolumeState() {
        if (mMediaRecorder != null) {
            double ratio = 2;
            try {
                // Worked example: a peak of 13500 gives 13500 / 2700 = 5.0, which lands in the "<=
                // 5" branch and reports resArr[2]. If the call throws, ratio keeps its starting
                // value 2 and resArr[1] is reported.
                ratio = (double) mMediaRecorder.getMaxAmplitude() / 2700;
            } catch (Exception e) {
            }
            if (ratio > 1)
                if (ratio <= 1) {
                    voiceCallBack.updateStates(resArr[0]);
                } else if (ratio <= 3) {
                    voiceCallBack.updateStates(resArr[1]);
                } else if (ratio <= 5) {
                    voiceCallBack.updateStates(resArr[2]);
                } else if (ratio <= 7) {
                    voiceCallBack.updateStates(resArr[3]);
                } else if (ratio <= 9) {
                    voiceCallBack.updateStates(resArr[4]);
                } else if (ratio <= 11) {
                    voiceCallBack.updateStates(resArr[5]);
                } else {
                    voiceCallBack.updateStates(resArr[6]);
                }
            // The loop keeps going by reposting task while a recorder exists. releaseResource sets
            // mMediaRecorder to null, so the next run skips this branch and the chain ends.
            mDelayHandler.postDelayed(task, POLL_INTERVAL);
        }
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            startTime++;
            updataVolumeState();
        }
    };

    // 停止录音
    public void stopRecorder() {
        // Under one tick (less than about 300 ms) counts as too short. The file is deleted and
        // listeners receive an empty name, whether or not the delete succeeds.
        if (startTime < 1) {
            // 删除录音文件
            FileUtils.deleteFile(mVoiceName);
            // 录音时间较短
            releaseResource("", startTime);
        } else {
            releaseResource(mVoiceName, startTime);
        }
    }

    private void releaseResource(String voiceName, int time) {
        // Listeners receive the name and tick count before the recorder is stopped. mVoiceName is
        // cleared afterwards, so the field holds no old path.
        voiceCallBack.getVoice(voiceName);
        voiceCallBack.timeEnd(time);
        mVoiceName = null;
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
                // Catching it lets release still run and the field be reset.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public interface VoiceCallBack {
        void getVoice(String voiceName);

        void updateStates(int resid);

        void timeEnd(int startTime);
    }

    public void setVoiceCallBack(VoiceCallBack voiceCallback) {
        this.voiceCallBack = voiceCallback;
    }

    /*********************************************************************/
    /*********************************************************************/
    /*********************************************************************/
    /**********************播放功能相关**************************************/
    /*********************************************************************/
    /**
     * 开始播放录音
     */
    public void startPlayer(String path) {
        // Each call releases the previous player and creates a new one in iPlayer. The completion
        // listener releases that player once playback ends.
        if (iPlayer != null) {
            iPlayer.release();
        }
        iPlayer = new MediaPlayer();
        iPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (iPlayer == mp) {
                    iPlayer = null;
                }
            }
        });
        if (iPlayer.isPlaying()) {
            iPlayer.reset();
        }
        try {
            // prepare is synchronous here, so start can follow directly. Only IOException is
            // caught.
            iPlayer.setDataSource(path);
            iPlayer.prepare();
            iPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (iPlayer != null && iPlayer.isPlaying()) {
            position = iPlayer.getCurrentPosition();
            // A stopped player cannot start again without a new prepare. That is why resumePlay
            // builds a fresh player through startPlayer and then seeks to the saved offset.
            iPlayer.stop();
        }
    }

    /**
     * 继续播放录音
     */
    public void resumePlay(String path) {
        if (position > 0) {
            startPlayer(path);
            iPlayer.seekTo(position);
            position = -1;
        }
    }
}
