/*
 * Shows a centered dialog that plays one audio file given by path. It has a seek bar, elapsed and
 * total time labels, a play button, a start/pause toggle and a stop button. onCreate creates the
 * single MediaPlayer and wires every control to it, and playRecorder loads the path and starts
 * playback. The updatesb runnable, posted on the dialog's Handler, refreshes the bar and labels
 * once a second. Seek bar positions convert to milliseconds by the ratio of the player duration to
 * the bar maximum. cancel ends the update loop and releases the player, leaving mMediaPlayer null.
 */
package com.selrador.mobile.record;

import android.app.Dialog;
import android.content.Context;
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

	Handler mPercentHandler = new Handler(); // 执行异步操作
	/**
	 * Static style passed to Dialog by the voicePath constructor; the other constructors use the
	 * theme they are given or the default.
	 */
	private static int theme = R.style.myRecordDialog;

	private SeekBar mSeekBar = null;
	private ImageButton startPlayer;
	private ImageButton stopPlayer;
	private Button player;
	private SpdTextView curtimeAndTotaltime = null;
	private SpdTextView curtimeandtotaltime1 = null;
	public MediaPlayer mMediaPlayer = null;
	private String voicePath;

	public PlayRecord(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only this constructor sets voicePath, the file that playRecorder loads.
	 */
	public PlayRecord(Context context, String voicePath) {
		super(context, theme);
		this.voicePath = voicePath;
	}

	public PlayRecord(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	public PlayRecord(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.recorder_play);
		this.getWindow().setGravity(Gravity.CENTER);
		// The player only exists once the dialog is created, and the buttons, seek bar and
		// updatesb all share this one instance.
		mMediaPlayer = new MediaPlayer();
		startPlayer = (ImageButton) findViewById(R.id.startc);
		stopPlayer = (ImageButton) findViewById(R.id.stop);
		player = (Button) findViewById(R.id.play);
		mSeekBar = (SeekBar) findViewById(R.id.SeekBar01);
		curtimeAndTotaltime = (SpdTextView) findViewById(R.id.curtimeandtotaltime);
		curtimeandtotaltime1 = (SpdTextView) findViewById(R.id.curtimeandtotaltime1);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress changes made by updatesb itself also land here; the extra post is
				// harmless because each run of updatesb drops pending copies before rescheduling.
				mPercentHandler.post(updatesb);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

				// Playback pauses while the thumb is dragged, so the periodic refresh does not
				// pull the bar back under the finger.
				mMediaPlayer.pause();
				mPercentHandler.post(updatesb);
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				int dest = seekBar.getProgress();
				int mMax = mMediaPlayer.getDuration();
				int sMax = mSeekBar.getMax();
				mMediaPlayer.start();
				// Bar progress is scaled to milliseconds: for a 60000 ms file and a bar maximum of
				// 100, progress 25 seeks to 60000*25/100 = 15000 ms. Playback resumes after any
				// drag, even if it was paused before.
				mMediaPlayer.seekTo(mMax * dest / sMax);

			}
		});
		// 停止播放
		stopPlayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rewinding and pausing, rather than stopping, keeps the player prepared, so the
				// toggle can resume with start alone.
				mMediaPlayer.seekTo(0);
				mMediaPlayer.pause();
				curtimeAndTotaltime.setText("00:00");
				curtimeandtotaltime1.setText("00:00");
				startPlayer.setImageResource(R.drawable.start);
			}
		});
		// 播放
		player.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each press reloads the file and plays it from the beginning.
				playRecorder();
			}
		});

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

					// The update loop is posted again here as well as just above; each run of
					// updatesb drops pending copies, so only one chain keeps running.
					startSeekBarUpdate();
				}
			}
		});
	}

	private void playRecorder() {
		try {
			// reset returns the player to idle so a data source can be set again after earlier
			// playback.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(voicePath);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mPercentHandler.post(updatesb);
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// At the end the player rewinds and pauses, so the toggle can play the
							// file again without reloading it.
							mMediaPlayer.seekTo(0);
							mMediaPlayer.pause();
							curtimeAndTotaltime.setText("00:00");
							curtimeandtotaltime1.setText("00:00");
						}
					});
			mMediaPlayer.setLooping(false);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.prepare();
		} catch (Exception e) {
			// A failure while loading or starting is only printed, and the player stays in
			// whatever state it reached.
			e.printStackTrace();
		}

	}

	Runnable startRunnable = new Runnable() {
		public void run() {
			mPercentHandler.post(updatesb);
		}
	};
	/**
	 * Reposts itself every second until cancel removes it. It divides by the duration, so the seek
	 * bar is only moved while the duration is nonzero.
	 */
	Runnable updatesb = new Runnable() {

		@Override
		public void run() {

			int position = mMediaPlayer.getCurrentPosition();
			int mMax = mMediaPlayer.getDuration();
			int sMax = mSeekBar.getMax();

			if (mMax > 0) {
				// Example: position 30000 ms of 60000 ms with a bar maximum of 100 sets progress
				// 50. The duration check keeps this from dividing by zero before a file is loaded.
				mSeekBar.setProgress(position * sMax / mMax);
			}

			curtimeAndTotaltime.setText(toTime(mMediaPlayer
					.getCurrentPosition()));
			curtimeandtotaltime1.setText(toTime(mMediaPlayer.getDuration()));
			mPercentHandler.removeCallbacks(updatesb);
			// Removing before reposting leaves at most one pending copy, whichever path posted it.
			mPercentHandler.postDelayed(updatesb, 1000);

		}
	};

	public void startSeekBarUpdate() {
		mPercentHandler.post(startRunnable);
	}

	/**
	 * Formats milliseconds as mm:ss and drops whole hours: 3725000 ms is 3725 s, or 62 min and 5
	 * s, and 62 % 60 gives 02:05.
	 */
	public static String toTime(int time) {

		int second = time / 1000;
		int minute = second / 60;
		second = second % 60;
		minute %= 60;
		return String.format("%02d:%02d", minute, second);
	}

	@Override
	public void cancel() {
		// The null check makes a second cancel skip the player calls; pending updates are removed
		// before release so none reads the released player.
		if (mMediaPlayer != null) {
			mPercentHandler.removeCallbacks(updatesb);
			mMediaPlayer.pause();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.cancel();
	}

}
