/*
 * Plays one voice clip at a time and animates the tapped ImageView through three frames while the
 * clip plays. The player state is static. playSound starts a first player, toggles pause on the
 * same path, or releases the old player, resets earlier views and starts the new clip. The
 * singleton holds the Handler and Runnable that swap frames each second, and the view and side
 * that they read. replease tears it all down, and the next playSound then builds a new player.
 */
package com.selrador.mobile.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Handler;
import android.widget.ImageView;

import com.selrador.mobile.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MediaManager {

	private static MediaPlayer mPlayer;
	/**
	 * Set only after start succeeds and cleared on error or release; playSound compares against it
	 * to choose toggling or a new clip.
	 */
	private static String playingVoicePath;
	private static boolean isPause;
	/**
	 * Keyed by file path; the views that played are reset to the still frame when a different clip
	 * starts, and then forgotten.
	 */
	private static HashMap<String,ImageView> imageViewPosition = new HashMap<String, ImageView>();
	private ImageView imageView;
	private int position;
	private boolean isReceiver;
	private int[] imageSrcs_sender = {
			R.drawable.chatto_voice_playing_f1,
			R.drawable.chatto_voice_playing_f2,R.drawable.chatto_voice_playing_f3};
	private int[] imageSrcs_receiver = {
			R.drawable.chatfrom_voice_playing_f1,
			R.drawable.chatfrom_voice_playing_f2,R.drawable.chatfrom_voice_playing_f3};

	private Handler mPercentHandler = new Handler();

	private static MediaManager instance;

	/**
	 * Creates the instance on first use; the static methods reach the Handler and Runnable through
	 * it.
	 */
	public static MediaManager getInstance() {
		if (instance == null) {
			synchronized (MediaManager.class) {
				instance = new MediaManager();
			}
		}
		return instance;
	}

	public static void playSound(String filePathString, ImageView imageView,boolean isReceiver,OnCompletionListener onCompletionListener) {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			mPlayer.setOnErrorListener(onErrorListener);
			
			getInstance().playSoundNow(filePathString, imageView, isReceiver, onCompletionListener);
		} else if (filePathString.equals(playingVoicePath)) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				getInstance().mPercentHandler.removeCallbacks(getInstance().updatesb);
			} else {
				mPlayer.seekTo(mPlayer.getCurrentPosition());
				mPlayer.start();
				// Removing before posting keeps a single frame loop queued, even after repeated
				// taps.
				getInstance().mPercentHandler.removeCallbacks(getInstance().updatesb);
				getInstance().mPercentHandler.post(getInstance().updatesb);
			}

		} else{
			// A different clip, or a path cleared by an error or a failed load: the old player is
			// released and each view that animated is set to the third frame before the map is
			// emptied.
			removeRunnable();
			getNewMediaPlayer();
			Set<Map.Entry<String, ImageView>> entrySet = imageViewPosition.entrySet();
			for (Map.Entry<String, ImageView> entry : entrySet) {
				ImageView iv = entry.getValue();
				if (isReceiver) {
					iv.setImageResource(R.drawable.chatfrom_voice_playing_f3);
				}else{
					iv.setImageResource(R.drawable.chatto_voice_playing_f3);
				}
			}
			imageViewPosition.clear();
			getInstance().playSoundNow(filePathString, imageView, isReceiver, onCompletionListener);
		}
	}

	/**
	 * Records the view under its path, clears its background, then loads and starts synchronously
	 * with prepare; a caught exception is only logged and leaves playingVoicePath null.
	 */
	private void playSoundNow(String filePathString, ImageView imageView,boolean isReceiver,OnCompletionListener onCompletionListener) {
		this.isReceiver = isReceiver;
		this.imageView = imageView;
		imageViewPosition.put(filePathString, imageView);
		imageView.setBackgroundResource(R.color.transparent);

		try {
			// Path is recorded only once playback starts, so a failed load doesn't count as the
			// current clip for the next tap.
			playingVoicePath = null;
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.setDataSource(filePathString);

			mPlayer.setLooping(false);
			mPlayer.prepare();
			mPlayer.start();
			playingVoicePath = filePathString;
			mPercentHandler.post(updatesb);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows frame position mod 3 and reposts itself every 1000 ms: position 0 shows f1, 1 shows
	 * f2, 2 shows f3 and 3 shows f1 again, until removeRunnable runs.
	 */
	private Runnable updatesb = new Runnable() {

		@Override
		public void run() {

			if (isReceiver) {
				imageView.setImageResource(imageSrcs_receiver[position
			                                                 % imageSrcs_receiver.length]);
			}else{
				imageView.setImageResource(imageSrcs_sender[position
				                                             % imageSrcs_sender.length]);
			}
			mPercentHandler.postDelayed(updatesb, 1000);
			position++;
		}
	};
	/**
	 * Sets the still frame as background on the last view, stops the frame loop, then pauses and
	 * releases the player and forgets the path and views; the instance is kept.
	 */
	public static void replease() {
		if (instance != null) {
			if (instance.isReceiver) {
				instance.imageView.setBackgroundResource(R.drawable.chatfrom_voice_playing_f3);
			}else{
				instance.imageView.setBackgroundResource(R.drawable.chatto_voice_playing_f3);
			}
		}
		removeRunnable();
		if (mPlayer != null) {
			mPlayer.pause();
			mPlayer.release();
			mPlayer = null;
		}
		playingVoicePath = null;
		imageViewPosition.clear();
	}
	public static void removeRunnable(){
		if (instance != null && instance.mPercentHandler != null) {
			instance.mPercentHandler.removeCallbacks(instance.updatesb);
		}
	}
	/**
	 * Releases any existing player before creating a new one with the shared error listener.
	 */
	private static void getNewMediaPlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mPlayer = new MediaPlayer();
		mPlayer.setOnErrorListener(onErrorListener);
	}

	/**
	 * Resets the player and clears the path, so the next tap takes the new-player branch;
	 * returning false lets MediaPlayer go on to call the completion listener.
	 */
	private static OnErrorListener onErrorListener = new OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mPlayer.reset();
			playingVoicePath = null;
			return false;
		}
	};

	/**
	 * Only this method sets isPause, so resume restarts a pause made here and not a tap toggle in
	 * playSound.
	 */
	public static void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			isPause = true;
		}
	}

	public static void resume() {
		if (mPlayer != null && isPause) {
			mPlayer.start();
			isPause = false;
		}
	}

}
