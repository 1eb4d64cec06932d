/*
 * Shows a dialog that plays one recorded file, with a seek bar, elapsed and total time labels, and
 * play, play/pause and stop buttons. The play button loads voicePath from the start. updatesb then
 * refreshes the bar and labels every second, through one self-rescheduling runnable on
 * mPercentHandler. Dragging the bar pauses playback, and releasing it seeks to the matching time.
 * cancel stops the loop and releases the player. Only the constructor taking a path sets voicePath
 * and applies the myRecordDialog theme.
 */
package com.selrador.mobile.widget.recordbtn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

public class PlayRecord extends Dialog {

	Handler mPercentHandler = new Handler();
	private SeekBar mSeekBar = null;

	private SpdTextView curtimeAndTotaltime = null;// 当前时间
	private SpdTextView curtimeandtotaltime1 = null;// 总时间
	public MediaPlayer mMediaPlayer = null;

	private Button player;// 播放
	private ImageButton startPlayer,stopPlayer;
	private  String voicePath;

	/**
	 * Used through startSeekBarUpdate: it just queues updatesb on the same handler.
	 */
	Runnable startRunnable=new Runnable(){
		@Override
		public void run() {
			mPercentHandler.post(updatesb);
		}
	};
	/**
	 * Scales playback time onto the bar. For example, 30000 ms into a 60000 ms clip on a bar with
	 * a maximum of 100 gives progress 50. A duration of 0 or less gives 0, which avoids a division
	 * by zero.
	 */
	Runnable updatesb = new Runnable() {
		public void run() {

			int posistion = mMediaPlayer.getCurrentPosition();

			int mMax = mMediaPlayer.getDuration();

			int sMax = mSeekBar.getMax();

			mSeekBar.setProgress(mMax > 0 ? posistion * sMax / mMax : 0);

			curtimeAndTotaltime
					.setText(toTime(mMediaPlayer.getCurrentPosition()));

			curtimeandtotaltime1
					.setText(toTime(mMediaPlayer.getDuration()));
			mPercentHandler.removeCallbacks(updatesb);
			mPercentHandler.postDelayed(updatesb, 1000);
		}
	};

	public PlayRecord(Context context, String voicePath) {
		super(context, theme);
		this.voicePath = voicePath;
	}

	public PlayRecord(Context context) {
		super(context);
	}
	public PlayRecord(Context context, int theme) {
		super(context, theme);
	}
	public PlayRecord(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	private static int theme = R.style.myRecordDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorder_play);
		this.getWindow().setGravity(Gravity.CENTER);
		// The player is created here, but the file is not loaded until the play button calls
		// playRecorder.
		mMediaPlayer = new MediaPlayer();
		startPlayer = (ImageButton)findViewById(R.id.startc);
		stopPlayer = (ImageButton)findViewById(R.id.stop);
		player=(Button)findViewById(R.id.play);
		mSeekBar = (SeekBar)findViewById(R.id.SeekBar01);
		
		curtimeAndTotaltime=(SpdTextView)findViewById(R.id.curtimeandtotaltime);
		curtimeandtotaltime1=(SpdTextView)findViewById(R.id.curtimeandtotaltime1);
	
		mSeekBar
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Each progress change posts another update; each run of updatesb drops pending copies,
			// so the one-second loop stays single.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				mPercentHandler.post(updatesb);
			}

			// Pausing while the user drags keeps playback from moving the thumb under their
			// finger.
			public void onStartTrackingTouch(SeekBar seekBar) {
				mMediaPlayer.pause();
				mPercentHandler.post(updatesb);
			}

			// Maps the bar back to milliseconds. For example, progress 25 of 100 on an 80000 ms
			// clip seeks to 20000.
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress = seekBar.getProgress();

				int mMax = mMediaPlayer.getDuration();

				int sMax = mSeekBar.getMax();

				mMediaPlayer.start();

				mMediaPlayer.seekTo(mMax * progress / sMax);
			}
		});
	
		// Rewinds and pauses instead of stopping, so the player stays prepared and the start
		// button can play again straight away.
		stopPlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mMediaPlayer.seekTo(0);
				mMediaPlayer.pause();
				curtimeAndTotaltime.setText("00:00");
				curtimeandtotaltime1.setText("00:00");
				startPlayer.setImageResource(R.drawable.start);
				
			}
		});
		player.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playRecorder();
				
			}
		});
		// Toggles playback. Resuming also restarts the label and bar updates and switches the icon
		// to pause.
		startPlayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					startPlayer.setImageResource(R.drawable.start);

				} else {
					mPercentHandler.post(updatesb);
					mMediaPlayer.start();
					startPlayer.setImageResource(R.drawable.pause);
					startSeekBarUpdate();
				}
			}
		});
	}
	/**
	 * reset comes first so that pressing play again reloads the file from an idle player.
	 */
	private void playRecorder() {
		try {
			mMediaPlayer.reset();
			mMediaPlayer
			.setDataSource(voicePath);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mPercentHandler.post(updatesb);
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// At the end, rewinds and pauses so the clip can be replayed without a new
					// prepare, and zeroes both labels.
					mMediaPlayer.seekTo(0);
					mMediaPlayer.pause();
					curtimeAndTotaltime.setText("00:00");
					curtimeandtotaltime1.setText("00:00");
				}
			});

			mMediaPlayer.setLooping(false);
			// 设置音频流类型
			mMediaPlayer
			.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void startSeekBarUpdate(){
		mPercentHandler.post(startRunnable);
	}
	/**
	 * Turns milliseconds into mm:ss. For example, 125000 gives 125 s, which shows as 02:05.
	 * Minutes wrap at 60, so 3700000 ms shows as 01:40.
	 */
	public static String toTime(int time) {

		time /= 1000;
		int minute = time / 60;
		int second = time % 60;
		minute %= 60;
		return String.format("%02d:%02d", minute, second);
	}

	/**
	 * The update loop is removed before release so that updatesb never calls a released player.
	 * Nulling the field makes a second cancel skip this block.
	 */
	@Override
	public void cancel() {
		if (mMediaPlayer != null) {
			mPercentHandler.removeCallbacks(updatesb);
			mMediaPlayer.pause();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.cancel();
	}   
}
