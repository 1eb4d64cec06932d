package com.lanveria.speech;

/**
 * The RECORDING and PLAYING constants are values for the kind argument of the callbacks.
 */
public interface SpeechListener {

	public static final int RECORDING = 1;
	public static final int PLAYING = 2;

	/**
	 * Callback with the current recording volume level.
	 * 
	 * @param value
	 */
	public void recordingVolume(int value);

	/**
	 * Callback when time information is passed.
	 * 
	 * @param elapsed
	 *            Elapsed time.
	 * @param total
	 *            Total time.
	 * @param customData
	 *            Custom data associated with current operation
	 */
	public void timeConsuming(int elapsed, int total, Object customData);
	
	/**
	 * Callback when the recording was stopped.
	 */
	public void recordOver(int kind);

	/**
	 * Callback when playback stopped.
	 */
	public void playOver(Object customData);
}
