package com.lanveria.speech;

import com.lanveria.speech.log.SpeechLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Singleton that owns at most one current recorder and one current player, and hands them the
 * listener set at the moment they are created.
 */
public class SpeechController {
	private static SpeechController instance = new SpeechController();
	SpeechRecorder recorder;

	private SpeechPlayer player;

	private int maxRecordingTime = 60;

	private SpeechListener listener;

	/**
	 * Retrieve the singleton instance
	 */
	public static SpeechController getInstance() {
		return instance;
	}

	private SpeechController() {
	}

	public void play(FileInputStream inputStream, int sampleRate, Object custom) {
		SpeechLog.log("CDH", "SpeechController play()");
		if (player != null && player.isPlaying())
			player.stop();
		// A new player is built for every call, so the listener and custom data in effect now are
		// the ones it keeps.
		player = new SpeechPlayer(inputStream, sampleRate);
		player.setListener(listener);
		player.setData(custom);
		player.start();
	}

	/**
	 * Turns debug logging on or off.
	 */
	public void setDebug(boolean isOn) {
		SpeechLog.setDebug(isOn);
	}

	/**
	 * Call to set a recording time limit (default is 60).
	 * 
	 * @param maxTime
	 *            The maximum recording time. Values of 0 or less will have
	 *            no effect.
	 */
	public void setRecordingMaxTime(int maxTime) {
		if (maxTime > 0)
			maxRecordingTime = maxTime;
	}

	/**
	 * Sets the listener for the recording and playback events.
	 * 
	 * @param listener
	 */
	public void setSpeechListener(SpeechListener listener) {
		this.listener = listener;
	}

	/**
	 * Synchronized together with stopRecord so that a start and a stop cannot interleave on the
	 * shared recorder field.
	 */
	public synchronized void startRecord(FileOutputStream outputStream) {
		if (recorder != null && recorder.isRecording()) {
			// Avoid inadvertently recycling active session
			return;
		}

		SpeechLog.log("CDH", "SpeechController startRecord()");
		// A later setSpeechListener or setRecordingMaxTime call does not reach a recorder that has
		// already been created.
		recorder = new SpeechRecorder(outputStream);
		recorder.setMaxTime(maxRecordingTime);
		recorder.setListener(listener);
		recorder.start();
	}

	public void stopPlay() {
		SpeechLog.log("CDH", "SpeechController stopPlay()");
		if (player != null && player.isPlaying())
			player.stop();
	}

	public synchronized void stopRecord() {
		SpeechLog.log("CDH", "SpeechController stopRecord()");
		// Stopping is handed to a separate thread, so this call returns before the recorder has
		// actually stopped.
		new RecordStopper(this).start();
	}
}
