/*
 * Records microphone audio as AMR narrow-band into a temporary cache file or a timestamped file in
 * the user's folder, and measures its length on stop. startRecording first stops any earlier
 * recording, then prepares and starts a fresh MediaRecorder. stopRecording stops it, stores the
 * whole seconds since the start and releases it. getFilePath and getTimeInterval are meant to be
 * read after stopRecording.
 */
package com.selrador.mobile.zoo.im.utils;

import android.media.MediaRecorder;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.io.File;

/**
 * Records one voice message (AMR) and measures how long it ran.
 */
public class SapRecorderUtil {

    /** True: the recording is kept as a file in the user's folder, to be uploaded. */
    private final boolean isUserFile;
    /**
     * Non-null only between a successful start and the next stop or failure.
     */
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public SapRecorderUtil() {
        this(false);
    }

    public SapRecorderUtil(boolean isUserFile) {
        this.isUserFile = isUserFile;
    }

    public void startRecording() {
        // Ends any running recording first, so two recorders never hold the microphone at once.
        stopRecording();
        File file;
        if (isUserFile) {
            File dir = new File(UserConfig.getInstance().getUserPath().getUserFilePath());
            dir.mkdirs();
            // Start time in milliseconds plus the user sign, e.g. <millis>_<sign>.amr, so names
            // differ per user and per start.
            file = new File(dir, System.currentTimeMillis() + "_" + UserConfig.getInstance().getUserSign() + ".amr");
        } else {
            file = SapFileUtil.getTempFile(SapFileUtil.FileType.AUDIO);
        }
        // No file could be made: nothing starts, recorder stays null, and stopRecording does
        // nothing.
        if (file == null) {
            return;
        }
        filePath = file.getAbsolutePath();
        // Reset so a failed start reads as zero seconds.
        timeInterval = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Taken after start, so setup time is not counted.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtils.E("Tim", "录音失败 " + e.toString());
            // A failed prepare or start frees the recorder and leaves it null, so the length stays
            // 0.
            release();
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            // Whole seconds, truncated: 2.9 s of recording gives 2.
            timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        } catch (RuntimeException e) {
            // stopped before any sound was taken: nothing usable
            timeInterval = 0;
        }
        // Released on both paths, so each MediaRecorder serves a single recording.
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Seconds recorded, counted when the recording stops.
     */
    public long getTimeInterval() {
        return timeInterval;
    }
}
