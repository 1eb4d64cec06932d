/*
 * Plays one voice clip at a time through a single static MediaPlayer, and animates the clip's
 * ImageView by stepping through three frames once a second. playSound picks one of three paths.
 * The first call creates the player. A call with the path now playing toggles pause and resume.
 * Any other path throws the old player away, sets every tracked icon back to its last frame, and
 * plays the new clip. The player, the current path and the icon map are static and shared by all
 * callers. replease stops and frees all of it, so the next playSound starts from scratch.
 */
package com.selrador.mobile.widget.recordbtn;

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

	/**
	 * Created lazily by getInstance. The animation state lives on this one object, while the
	 * player and path are static.
	 */
	private static MediaManager instance = null;
	private ImageView imageView;
	/**
	 * Frames for the sender's bubble; updatesb picks one by position modulo the array length.
	 */
	private int[] imageSrcs_sender = {R.drawable.chatto_voice_playing_f1,
			R.drawable.chatto_voice_playing_f2,
			R.drawable.chatto_voice_playing_f3};
	private int[] imageSrcs_receiver = {R.drawable.chatfrom_voice_playing_f1,
			R.drawable.chatfrom_voice_playing_f2,
			R.drawable.chatfrom_voice_playing_f3};

	private boolean isReceiver;
	private static MediaPlayer mPlayer;
	/**
	 * Maps each clip path that was played to its icon, so that switching clips can put every one
	 * back to a still frame.
	 */
	private static HashMap<String, ImageView> imageViewPosition = new HashMap<String, ImageView>();

	private static boolean isPause;
	private static String playingVoicePath;

	/**
	 * Nothing resets this, so a new clip carries on the frame count from where the last one
	 * stopped.
	 */
	private int position;
	private Handler mPercentHandler = new Handler();

	/**
	 * Shows frame position % 3 and then schedules itself again after 1000 ms. For example,
	 * position 4 shows frame index 1, the second image. The loop stops only when removeCallbacks
	 * is called.
	 */
	private Runnable updatesb = new Runnable() {

		@Override
		public void run() {
			if (isReceiver) {
				imageView.setImageResource(imageSrcs_receiver[position
						% imageSrcs_receiver.length]);
			} else {
				imageView.setImageResource(imageSrcs_sender[position
						% imageSrcs_sender.length]);
			}
			mPercentHandler.postDelayed(updatesb, 1000);
			position++;
		}
	};

	public static MediaManager getInstance() {
		if (instance == null) {
			synchronized (MediaManager.class) {
				instance = new MediaManager();
			}
		}
		return instance;
	}

	public static void playSound(String filePathString, ImageView imageView,
			boolean isReceiver, OnCompletionListener onCompletionListener) {

		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			mPlayer.setOnErrorListener(onErrorListener);
			getInstance().playSoundNow(filePathString, imageView, isReceiver,
					onCompletionListener);
		} else if (filePathString.equals(playingVoicePath)) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				getInstance().mPercentHandler
						.removeCallbacks(getInstance().updatesb);
			} else {
				// Seeking to the current position before start makes playback resume where it was
				// paused.
				mPlayer.seekTo(mPlayer.getCurrentPosition());
				mPlayer.start();
				// Any pending frame update is removed before posting, so only one animation loop
				// runs.
				getInstance().mPercentHandler
						.removeCallbacks(getInstance().updatesb);
				getInstance().mPercentHandler
						.post(getInstance().updatesb);
			}
		} else {
			// A different clip needs a new player: the animation is stopped first, and the used
			// player is released rather than given a second data source.
			removeRunnable();
			getNewMediaPlayer();
			// 更换音源时还原所有图片样式
			Set<Map.Entry<String, ImageView>> set = imageViewPosition.entrySet();
			for (Map.Entry<String, ImageView> entry : set) {
				ImageView iv = entry.getValue();
				if (isReceiver) {
					iv.setImageResource(R.drawable.chatfrom_voice_playing_f3);
				} else {
					iv.setImageResource(R.drawable.chatto_voice_playing_f3);
				}
			}
			imageViewPosition.clear();
			getInstance().playSoundNow(filePathString, imageView, isReceiver,
					onCompletionListener);
		}
	}

	/**
	 * Points the animation state at this clip, then goes through setDataSource, prepare and start
	 * in the order MediaPlayer needs. If any step fails, the exception is only printed and no clip
	 * is recorded as current.
	 */
	private void playSoundNow(final String filePath, final ImageView imageView,
			boolean isReceiver, OnCompletionListener onCompletionListener) {
		this.isReceiver = isReceiver;
		this.imageView = imageView;
		imageViewPosition.put(filePath, imageView);
		imageView.setBackgroundResource(R.color.transparent);

		try {
			// The path is recorded only after start, so a failed prepare leaves no current clip.
			playingVoicePath = null;
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.setDataSource(filePath);

			mPlayer.setLooping(false);
			mPlayer.prepare();
			mPlayer.start();
			playingVoicePath = filePath;
			// 开始动画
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
	 * Puts the last animated icon back to its still frame, stops the frame loop, then pauses and
	 * releases the player. It also clears the current path and the icon map, so the next playSound
	 * takes the first-call path.
	 */
	public static void replease() {
		if (instance != null) {
			if (instance.isReceiver) {
				instance.imageView
						.setBackgroundResource(R.drawable.chatfrom_voice_playing_f3);
			} else {
				instance.imageView
						.setBackgroundResource(R.drawable.chatto_voice_playing_f3);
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

	public static void removeRunnable() {
		if (instance != null && instance.mPercentHandler != null) {
			instance.mPercentHandler.removeCallbacks(instance.updatesb);
		}
	}

	/**
	 * Releases any existing player and makes a new one with the shared error listener attached.
	 */
	private static void getNewMediaPlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mPlayer = new MediaPlayer();
		mPlayer.setOnErrorListener(onErrorListener);
	}

	// After an error, the player is reset so that a later setDataSource is accepted, and no clip
	// is current any more. Returning false hands the error on to the completion listener.
	private static OnErrorListener onErrorListener = new OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mPlayer.reset();
			playingVoicePath = null;
			return false;
		}
	};

	/**
	 * isPause records that this method paused the player, so resume restarts only a player it
	 * paused itself.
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
