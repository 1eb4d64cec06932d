/*
 * Records microphone audio as AMR narrowband into a new timestamped file under the user's file
 * directory. ready must run first: it creates the path and a configured MediaRecorder. start then
 * prepares and starts the recorder, and stop releases it, so each new recording needs ready again.
 * The path stays set after stop, so getFilePath and deleteOldFile still act on the finished file.
 */
package com.selrador.mobile.frame.widget.replyview.record;

import android.media.MediaRecorder;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.File;
import java.io.IOException;

/**
 * 用 MediaRecorder 录音到用户文件目录下的 .amr 文件
 */
public class AudioRecorder implements RecordStrategy {
    private MediaRecorder recorder;
    private String filePath;
    private boolean isRecording;

    @Override
    public void ready() {
        File dir = new File(UserConfig.getInstance().getUserPath().getUserFilePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
    }

    @Override
    public void start() {
        // Does nothing without ready, and a second start while recording is ignored.
        if (recorder == null || isRecording) {
            return;
        }
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (recorder == null) {
            return;
        }
        if (isRecording) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example right after start.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        recorder.release();
        recorder = null;
        isRecording = false;
    }

    @Override
    public void deleteOldFile() {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public double getAmplitude() {
        if (recorder == null || !isRecording) {
            return 0;
        }
        int amplitude = recorder.getMaxAmplitude();
        // getMaxAmplitude returns the peak since the last call, and this converts it to decibels:
        // 32767 gives about 90.3, while 0 or 1 give 0.
        return amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }
}
