/*
 * Plays an audio file while an ImageView's background frame animation runs, and reads amplitude
 * from a recorder field when one is set. startMedia works as a toggle: a call while audio plays
 * stops it; otherwise it resets any earlier view, starts the new animation and prepares the player
 * on a background thread. On completion or failure, a message goes to the handler, whose
 * recoveryMedia resets the animation on the handler's thread. mediaPlayer, preparingPlayer and
 * isPlaying are shared between the caller and the preparing thread, with stopMedia, endPreparing
 * and the start block all locking this instance.
 */
package com.selrador.mobile.utiltools.systemutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.io.IOException;

public class AudioSoundUtil {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static AudioSoundUtil tools = null;
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_STATUS_OK:
				recoveryMedia();
				break;
			default:
				break;
			}
		};
	};

	private MediaRecorder mediaRecorder;
	private MediaPlayer mediaPlayer;
	private MediaPlayer preparingPlayer;
	private boolean isPlaying;
	public ImageView audioView;
	/**
	 * Static, so the moving average is shared by every instance and starts at 0.
	 */
	private static double mEMA;
	private static final double EMA_FILTER = 0.6;
	private AnimationDrawable anim;
	Context context;
	int AnimationType;
	public static final int ONE = 1;
	public static final int TWO = 2;
	/**
	 * Message code that both completion and failure paths post to ask the handler for
	 * recoveryMedia.
	 */
	final int HANDLER_STATUS_OK = 1001;

	public AudioSoundUtil() {

		mediaRecorder = null;
		mediaPlayer = null;
		isPlaying = false;
		audioView = null;
		anim = null;
	}

	public static AudioSoundUtil getInstance() {

		return tools == null ? (tools = new AudioSoundUtil()) : tools;
	}

	/**
	 * Stops, releases and nulls the recorder, so a repeated call does nothing; an
	 * IllegalStateException from stop is only logged.
	 */
	public void stop() {
		try {
			if (mediaRecorder != null) {
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtils.D("Alder", "停止语音出错！"+e.getMessage());
		}

	}

	/**
	 * Stops without releasing or nulling, so the recorder field stays non-null after this.
	 */
	public void pause() {
		if (mediaRecorder != null) {
			mediaRecorder.stop();
		}
	}

	public void start() {
		if (mediaRecorder != null) {
			mediaRecorder.start();
		}
	}


    public double  getAmplitude() {
        if (mediaRecorder != null){
            // Scales the peak amplitude since the previous call; for example, a reading of 5400
            // returns 2.0.
            return  (mediaRecorder.getMaxAmplitude()/2700.0);
        }
        else{
            LogUtils.D("Alder", "录制器是空的 －－－－－－－－－－");
            return 0;
        }
	}

	public double getAmplitudeEMA() {
        double amp = getAmplitude();
		// Exponential moving average with weight 0.6 on the new reading: previous 1.0 and reading
		// 2.0 give 0.6*2.0 + 0.4*1.0 = 1.6.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}

	/**
	 * 重新开始播放
	 * 
	 * @param path
	 *            播放路径
	 * @param Type
	 *            动画类型
	 * @param view
	 *            播放动画的控件
	 * @param context
	 *            上下文
	 */
	public void startMedia(final String path, int Type, ImageView view, Context context) {
		AnimationType = Type;
		this.context = context;

		// If a view is already bound and playing, a second call only stops playback, which makes
		// the call a play/stop toggle. If it is bound but idle, stopMedia still resets that view
		// before the new one is bound.
		if (audioView != null) {
			if (isPlaying) {// 正在播放就停止播放
				stopMedia();
				return;
			} else {
				stopMedia();
			}
		}

		audioView = view;
		// The view's background must be an AnimationDrawable, or this cast throws.
		anim = (AnimationDrawable) audioView.getBackground();
		anim.start();

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}

		if (mediaPlayer.isPlaying()) {
			stopMedia();
		} else {
			// The thread keeps this local reference, so it can later tell whether stopMedia has
			// replaced or dropped the field.
			final MediaPlayer player = mediaPlayer;
			synchronized (this) {
				// Marks the player as preparing, so stopMedia will not stop or release it while
				// prepare() is blocking.
				preparingPlayer = player;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The player created above the thread is prepared here. If stopMedia()
						// dropped it meanwhile, it is released instead of started.
						player.setDataSource(path);
						player.prepare();
						// Holding the lock, endPreparing clears the marker and releases the player
						// if stopMedia dropped it. Playback then starts only if the player is
						// still current.
						synchronized (AudioSoundUtil.this) {
							endPreparing(player);
							if (player != mediaPlayer) {
								return;
							}
							player.start();
							isPlaying = true;
						}
						// On completion, isPlaying is cleared and the handler resets the animation
						// on its own thread.
						player
								.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										isPlaying = false;
										Message msg = new Message();
										msg.what = HANDLER_STATUS_OK;
										handler.sendMessage(msg);
									}
								});
					} catch (IllegalArgumentException e) {
						// Every failure path clears isPlaying, asks the handler to reset the
						// animation, and lets endPreparing release the player if it was already
						// dropped.
						e.printStackTrace();
						isPlaying = false;
						Message msg = new Message();
						msg.what = HANDLER_STATUS_OK;
						handler.sendMessage(msg);
						LogUtils.D("Alder", "播放失败---1   "+e.getMessage());
						endPreparing(player);
					} catch (IllegalStateException e) {
						e.printStackTrace();
						isPlaying = false;
						Message msg = new Message();
						msg.what = HANDLER_STATUS_OK;
						handler.sendMessage(msg);
						LogUtils.D("Alder", "播放失败---2   "+e.getMessage());
						endPreparing(player);
					} catch (IOException e) {
						e.printStackTrace();
						isPlaying = false;
						Message msg = new Message();
						msg.what = HANDLER_STATUS_OK;
						handler.sendMessage(msg);
						LogUtils.D("Alder", "播放失败---3   "+e.getMessage());
						endPreparing(player);
					}
				}
			}).start();
		}
	}

	/**
	 * Uses the anim, audioView and context saved by the latest startMedia, so it can run only
	 * after one. A fresh drawable is chosen by AnimationType, and any other value leaves the
	 * stopped drawable in place.
	 */
	private void recoveryMedia() {
		anim.stop();
		if (AnimationType == ONE) {
			audioView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.anim_audio_list));
		} else if (AnimationType == TWO) {
			audioView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.anim_audio_list2));
		}
	}

	/**
	 * Called by the preparing thread once prepare ends or fails, and releases a player that
	 * stopMedia has already detached.
	 */
	private synchronized void endPreparing(MediaPlayer player) {
		if (preparingPlayer == player) {
			preparingPlayer = null;
		}
		if (player != mediaPlayer) {
			player.release();
		}
	}

	/**
	 * A player still in preparation is detached but not released. Nulling the field is what tells
	 * the preparing thread not to start it.
	 */
	public synchronized void stopMedia() {
		if (mediaPlayer != null) {
			// A player still being prepared is only dropped here; its thread releases it.
			if (mediaPlayer != preparingPlayer) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			mediaPlayer = null;
			isPlaying = false;
			recoveryMedia();
		}
	}

}
