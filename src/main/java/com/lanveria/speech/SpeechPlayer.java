/*
 * Decodes and plays a recorded voice stream on a worker thread. start marks the player as playing
 * and runs run on a new thread. run first reads the whole stream into memory as length-prefixed
 * frames and closes it, then decodes each frame with Speex and streams the samples to an
 * AudioTrack. The playing flag is shared: the caller clears it through stop, and the worker checks
 * it before every frame and clears it when done. The listener hears progress once per second of
 * frames, then playOver on the worker thread, whether playback ended, was stopped or failed.
 */
package com.lanveria.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lanveria.speech.log.SpeechLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a stream written by {@link SpeechRecorder} (frames of one length byte and the Speex
 * data) at the given sample rate. The listener hears the elapsed and total seconds, with the
 * custom data, and the end of playback.
 */
public class SpeechPlayer implements Runnable {

    private final FileInputStream inputStream;
    private final int sampleRate;
    /**
     * Volatile because stop runs on the caller's thread while run reads it between frames on the
     * worker thread.
     */
    private volatile boolean playing;
    private SpeechListener listener;
    private Object data;

    public SpeechPlayer(FileInputStream inputStream, int sampleRate) {
        this.inputStream = inputStream;
        this.sampleRate = sampleRate;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        // Set before the thread starts, so isPlaying is already true on return and the frame loop
        // does not end at once.
        playing = true;
        new Thread(this, "SpeechPlayer").start();
    }

    public void stop() {
        playing = false;
    }

    private List<byte[]> readFrames() throws IOException {
        List<byte[]> frames = new ArrayList<>();
        try {
            int size;
            // A zero length byte or the end of the stream (-1) ends the list; a frame cut short by
            // the end of the stream is dropped, and the frames read so far are returned.
            while ((size = inputStream.read()) > 0) {
                byte[] buffer = new byte[size];
                int read = 0;
                while (read < size) {
                    int n = inputStream.read(buffer, read, size - read);
                    if (n < 0) {
                        return frames;
                    }
                    read += n;
                }
                frames.add(buffer);
            }
        } finally {
            inputStream.close();
        }
        return frames;
    }

    @Override
    public void run() {
        Speex speex = new Speex();
        AudioTrack track = null;
        try {
            List<byte[]> frames = readFrames();
            // Each frame holds a fiftieth of a second, so 50 frames make one second: at 8000 Hz a
            // frame is 160 samples, and 260 frames give total 5, the leftover part second being
            // lost to integer division.
            int frameSize = sampleRate / 50;
            int total = frames.size() / 50;
            speex.openCodec(4);
            int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer holds at least ten frames of 16-bit samples (two bytes each), for example
            // 3200 bytes at 8000 Hz.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, frameSize * 2 * 10), AudioTrack.MODE_STREAM);
            track.play();
            short[] pcm = new short[frameSize];
            int lastSecond = -1;
            for (int i = 0; i < frames.size() && playing; i++) {
                byte[] frame = frames.get(i);
                int samples = speex.decode(frame, pcm, frame.length);
                if (samples > 0) {
                    track.write(pcm, 0, samples);
                }
                // Each second is reported once, at its first frame; since i / 50 can reach
                // frames.size() / 50, the last second reported may equal total.
                int second = i / 50;
                if (second != lastSecond) {
                    lastSecond = second;
                    if (listener != null) {
                        listener.timeConsuming(second, total, data);
                    }
                }
            }
        } catch (Throwable e) {
            SpeechLog.log("CDH", "SpeechPlayer failed: " + e);
        } finally {
            playing = false;
            if (track != null) {
                try {
                    track.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                track.release();
            }
            try {
                speex.close();
            } catch (Throwable ignored) {
                // codec was never opened
            }
            if (listener != null) {
                listener.playOver(data);
            }
        }
    }
}
