/*
 * Records microphone audio into an AMR file named by timestamp under the user's file path. While
 * recording, it polls the peak amplitude every 300 ms and swaps a volume image among seven levels.
 * startRecording creates the recorder and starts polling through a static DelayHandler. stopRecord
 * hides the volume layout, clears every queued callback, then stops and releases the recorder. A
 * recorder error resets the recorder in place.
 */
package com.selrador.mobile.widget.recordbtn;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordChat implements MediaRecorder.OnErrorListener {
    /**
     * Reset to 0 each time a recording starts successfully.
     */
    public static int timecnt = 0;
    public static final Runnable mRecordTimerTask = new Runnable() {

        public void run() {

        }
    };
    public String mVoiceName;
    private MediaRecorder mMediaRecorder;
    private LinearLayout mLayoutVolume;
    private ImageView mIvVolume;

    /**
     * Its handleMessage acts on no message; it is used only to post runnables.
     */
    public static class DelayHandler extends Handler {
        private final WeakReference<Integer> mTimer;

        public DelayHandler(Integer timer) {
            mTimer = new WeakReference<Integer>(timer);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    }

    private final int POLL_INTERVAL = 300; // poll volume interval
    /**
     * Static, so all instances share it. stopRecord sets it to null, which ends the poll loop
     * because mMediaPollTask only reposts itself while it is non-null.
     */
    private static DelayHandler mDelayHandler;

    /**
     * getMaxAmplitude gives the peak since the last call. Dividing by 2700 turns it into a level;
     * for example, a peak of 8100 gives 3.0, which shows amp2.
     */
    public final Runnable mMediaPollTask = new Runnable() {
        public void run() {
            if (mMediaRecorder != null) {
                double amp = (float) (mMediaRecorder.getMaxAmplitude() / 2700.0);
                updateDisplay(amp);
            }
            if (mDelayHandler != null) {
                // 轮询音量
                mDelayHandler.postDelayed(mMediaPollTask, POLL_INTERVAL);
            }
        }
    };

    public RecordChat(LinearLayout layoutVolume, ImageView ivVolume) {
        super();
        this.mLayoutVolume = layoutVolume;
        this.mIvVolume = ivVolume;
    }

    @SuppressLint("SimpleDateFormat")
    public void startRecording() {
        // A recorder that already exists means a recording is in progress or a failed start was
        // never stopped, so this returns without doing anything.
        if (mMediaRecorder != null) {
            return;
        }
        if (mLayoutVolume != null) {
            mLayoutVolume.setVisibility(View.VISIBLE);
        }
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOnErrorListener(this);
        } else {
            mMediaRecorder.reset();
        }
        if (mDelayHandler == null)
            mDelayHandler = new DelayHandler(timecnt);
        mDelayHandler.postDelayed(mMediaPollTask, POLL_INTERVAL);
        try {
            // MediaRecorder must be set up in this order: source, format, encoder, output file,
            // then prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder
                    .setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder
                    .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // The name has 14 digits running from year to second, so two recordings started in the
            // same second get the same file name.
            mVoiceName = Company
                    .getInstance().userFilePath
                    + new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date()) + ".amr";

            mMediaRecorder.setOutputFile(mVoiceName);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            timecnt = 0;
            mDelayHandler.postDelayed(mRecordTimerTask, 500);

        } catch (Exception e) {
            // A failed start is only logged and mMediaRecorder stays set, so later startRecording
            // calls return early until stopRecord runs.
            LogUtils.E("klog", e.toString());
        }
    }

    public void stopRecord() {
        if (mLayoutVolume != null
                && mLayoutVolume.getVisibility() == View.VISIBLE)
            mLayoutVolume.setVisibility(View.GONE);
        if (mDelayHandler != null) {
            // Clearing every queued callback before stopping keeps the poll task from reading a
            // released recorder.
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        // finish recording
        if (mMediaRecorder != null) {
            // Detaching the listener stops an error during stop from running onError's reset on a
            // recorder that is about to be released.
            mMediaRecorder.setOnErrorListener(null);
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start. It is caught so that release still runs.
                mMediaRecorder.stop();
            } catch (RuntimeException r) {
                r.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Truncates the level and gives each image two whole levels, so 0 to 1.99 shows amp1. Any
     * level of 12 or more shows amp7.
     */
    private void updateDisplay(double signalEMA) {
        if (mIvVolume != null) {
            switch ((int) signalEMA) {
                case 0:
                case 1:
                    mIvVolume.setImageResource(R.drawable.amp1);
                    break;
                case 2:
                case 3:
                    mIvVolume.setImageResource(R.drawable.amp2);
                    break;
                case 4:
                case 5:
                    mIvVolume.setImageResource(R.drawable.amp3);
                    break;
                case 6:
                case 7:
                    mIvVolume.setImageResource(R.drawable.amp4);
                    break;
                case 8:
                case 9:
                    mIvVolume.setImageResource(R.drawable.amp5);
                    break;
                case 10:
                case 11:
                    mIvVolume.setImageResource(R.drawable.amp6);
                    break;
                default:
                    mIvVolume.setImageResource(R.drawable.amp7);
                    break;
            }
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
