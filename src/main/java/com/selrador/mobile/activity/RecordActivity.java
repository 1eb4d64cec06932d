/*
 * Records a voice clip while a button is held. Once sound permission is granted, pressing the
 * button starts a MediaRecorder that writes AMR-NB audio from the microphone; releasing or
 * cancelling the touch stops it and finishes the activity with the file path. While recording, a
 * Runnable on mHandler samples the peak amplitude every 300 ms and swaps the volume image. A Timer
 * also posts a NET_2 message each second, which handleMessage receives without acting on.
 * stopRecord and onDestroy both tear down the timer, the poll task and the recorder, and each
 * field is nulled so the other can run after it.
 */
package com.selrador.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.permission.OnSoundPermissionListener;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RecordActivity extends BaseActivity implements View.OnClickListener {
	private MediaRecorder mMediaRecorder;
	private Timer mTimer;
	private static final int POLL_INTERVAL = 300;

	private LinearLayout record_linear;
	private Button start_record;
	private Activity context;
	private SpdTextView text;
	private int timecnt;
	private String mRecFile;
	private ImageView volume;
	private SpdTextView messageTextView;
	private int recordTime;
	private String fileName = null;
	private final int NET_2 = 102;
	private Company mComp;

	private Runnable mPollTask = new Runnable() {
		public void run() {
			// getMaxAmplitude returns the peak since the previous call, so each tick shows the
			// loudest sample of the last interval; dividing by 2700 maps that onto image steps,
			// e.g. a peak of 13500 gives 5.0.
			double amp = (float) (mMediaRecorder.getMaxAmplitude() / 2700.0);
			updateDisplay(amp);
			// The task re-posts itself every 300 ms and keeps running until it is removed from
			// mHandler.
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == NET_2) {
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		context = this;
		init();
		initViews();
	}

	private void init() {

		mComp = Company.getInstance();
		text = (SpdTextView) findViewById(R.id.chat_rectime);

	}

	private void initViews() {
		record_linear = (LinearLayout) findViewById(R.id.record_linear);
		volume = (ImageView) findViewById(R.id.volume);
		messageTextView = (SpdTextView) findViewById(R.id.message);
		start_record = (Button) findViewById(R.id.start_record);
		// The touch listener is attached only after permission is granted, so pressing the button
		// before that records nothing.
		setOnSoundPermissionListener(new OnSoundPermissionListener() {

			@Override
			public void onSound() {
				start_record.setOnTouchListener(new View.OnTouchListener() {
					// Returning false leaves the event to the button's own handling; a start that
					// failed still ends in stopRecord on release, which finishes the activity.
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							startRecord();
						}
						if (event.getAction() == MotionEvent.ACTION_UP
								|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							stopRecord();
						}
						return false;

					}
				});
			}
		});
		getSoundPermission();

	}

	void startRecord() {

		boolean sdCardExist = UtilTool.isExistCard();
		if (!sdCardExist) {
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
		} else {
			// The poll task is posted before the recorder exists, but it runs on this same main
			// thread 300 ms later, by which time the recorder is built or the catch block has
			// removed the task.
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
			record_linear.setVisibility(View.VISIBLE);
			start_record.setText(context.getResources().getString(
					R.string.stop_record));
			start_record.setTextColor(Color.RED);
			try {
				mMediaRecorder = new MediaRecorder();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				String str_Time = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date());
				// The file is named from the current time to the second plus the user sign, under
				// the user's file path, and is kept in mRecFile for the result.
				mRecFile = mComp.userFilePath + str_Time + "_" + mComp.userSign
						+ ".amr";
				mMediaRecorder.setOutputFile(mRecFile);
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				// timecnt is the value stopRecord returns as recordTime.
				timecnt = 1;
				mTimer = new Timer();
				// Fires at once and then every 1000 ms on the Timer's own thread; sending through
				// mHandler moves each NET_2 message onto the main thread.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = NET_2;
						mHandler.sendMessage(msg);
					}
				}, 0, 1000);
			} catch (Exception e) {
				// On any failure the poll task is removed and the half-built recorder is released,
				// so stopRecord later finds mMediaRecorder null and skips stop().
				mHandler.removeCallbacks(mPollTask);
				if (mMediaRecorder != null) {
					mMediaRecorder.release();
					mMediaRecorder = null;
				}
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}

	void stopRecord() {
		// 停止计时器
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
		mHandler.removeCallbacks(mPollTask);
		if (mMediaRecorder != null) {
			// 停止录制
			mMediaRecorder.setOnErrorListener(null);
			try {
				// stop() throws when no valid audio was captured, for instance on a very short
				// press; the exception is only logged, and release() in finally still frees the
				// recorder.
				mMediaRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mMediaRecorder.release();
			}
		}
		mMediaRecorder = null;
		// The result is set even when no recording started, in which case voice_path carries
		// whatever mRecFile holds, null on a first attempt; the caller gets result code 100.
		Intent intent = new Intent();
		intent.putExtra("voice_path", mRecFile);
		intent.putExtra("recordTime", timecnt);
		setResult(100, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;

		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mHandler.removeCallbacks(mPollTask);
		if (mMediaRecorder != null) {
			// release() without stop() covers an activity destroyed mid-recording without a touch
			// release.
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
		super.onDestroy();
	}

	private void updateDisplay(double signalEMA) {

		// The cast truncates, so each image covers two whole units: 5.9 shows amp3, and a peak of
		// 32400 or more (12 and up) shows amp7.
		switch ((int) signalEMA) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);

			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);

			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);

			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);

			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);

			break;

		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}
}
