/*
 * Captures microphone audio on a worker thread and stores it as Speex frames in the form
 * SpeechPlayer reads. start sets the recording flag and runs run on a new thread. run fills
 * 160-sample frames from AudioRecord, reports each frame's volume, encodes it, and writes a length
 * byte followed by the encoded bytes. The flag is cleared by stopRecording, by a failed read or by
 * reaching maxTime, and the loop ends at its next check. The recorder closes the output stream
 * itself and always ends with recordOver on the worker thread.
 */
package com.lanveria.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lanveria.speech.log.SpeechLog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records from the microphone at 8 kHz, encodes each 20 ms frame with Speex and writes it to the
 * stream as one length byte followed by the frame. The listener hears the volume of each frame,
 * the elapsed seconds, and the end of the recording (after stopRecording or the time limit).
 */
public class SpeechRecorder implements Runnable {

    static final int SAMPLE_RATE = 8000;
    /**
     * 160 samples at 8000 Hz, so each frame covers 20 ms.
     */
    private static final int FRAME_SIZE = SAMPLE_RATE / 50;

    private final FileOutputStream outputStream;
    /**
     * Volatile because stopRecording writes it from another thread while the worker reads it in
     * both loops.
     */
    private volatile boolean recording;
    private int maxTime = 60;
    private SpeechListener listener;

    public SpeechRecorder(FileOutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        recording = true;
        new Thread(this, "SpeechRecorder").start();
    }

    public void stopRecording() {
        recording = false;
    }

    @Override
    public void run() {
        Speex speex = new Speex();
        AudioRecord audioRecord = null;
        try {
            speex.openCodec(4);
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_SIZE * 2 * 10));
            audioRecord.startRecording();
            short[] frame = new short[FRAME_SIZE];
            // Room for twice a frame's sample count in bytes; write(int) below stores only the low
            // eight bits of the encoded size.
            byte[] encoded = new byte[FRAME_SIZE * 2];
            long samples = 0;
            int lastSecond = -1;
            while (recording) {
                int read = 0;
                // AudioRecord.read may return fewer samples than asked, so the frame is filled in
                // parts; zero or a negative error code ends the recording.
                while (read < FRAME_SIZE && recording) {
                    int n = audioRecord.read(frame, read, FRAME_SIZE - read);
                    if (n <= 0) {
                        recording = false;
                        break;
                    }
                    read += n;
                }
                // A partial frame, left by a stop or a failed read, is not encoded.
                if (read < FRAME_SIZE) {
                    break;
                }
                if (listener != null) {
                    listener.recordingVolume(volumeOf(frame));
                }
                int size = speex.encode(frame, 0, encoded, FRAME_SIZE);
                outputStream.write(size);
                outputStream.write(encoded, 0, size);
                samples += FRAME_SIZE;
                // Whole seconds recorded: after 50 frames samples is 8000 and second becomes 1;
                // the first report, with second 0, follows the first frame.
                int second = (int) (samples / SAMPLE_RATE);
                if (second != lastSecond) {
                    lastSecond = second;
                    if (listener != null) {
                        listener.timeConsuming(second, maxTime, null);
                    }
                }
                // With the default of 60, recording ends after the 3000th frame; a maxTime of 0
                // ends it after the first frame.
                if (second >= maxTime) {
                    recording = false;
                }
            }
        } catch (Throwable e) {
            SpeechLog.log("CDH", "SpeechRecorder failed: " + e);
        } finally {
            recording = false;
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                audioRecord.release();
            }
            try {
                speex.close();
            } catch (Throwable ignored) {
                // codec was never opened
            }
            try {
                // The stream is closed here on every path, so it belongs to the recorder once
                // start is called.
                outputStream.close();
            } catch (IOException ignored) {
                // already closed
            }
            if (listener != null) {
                listener.recordOver(SpeechListener.RECORDING);
            }
        }
    }

    /**
     * Loudness of a frame from 0 to 100.
     */
    private static int volumeOf(short[] frame) {
        double sum = 0;
        for (short s : frame) {
            sum += s * s;
        }
        // Root mean square of the samples; s * s fits in an int because 32768 squared is below
        // Integer.MAX_VALUE.
        double rms = Math.sqrt(sum / frame.length);
        // Four times the RMS as a percentage of full scale, capped at 100: an RMS of 4096 gives
        // about 50, and about 8192 or more gives 100.
        return (int) Math.min(100, rms * 100 / Short.MAX_VALUE * 4);
    }
}
