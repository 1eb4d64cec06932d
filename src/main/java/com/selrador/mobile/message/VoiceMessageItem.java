/*
 * Shows a voice chat message and records new voice clips. onInitViews inflates the voice layout
 * into the left or right container and calls setVoiceShow. setVoiceShow fetches the audio when the
 * local file is missing, shows the duration, pads the text with spaces in proportion to it, and
 * adds a wave icon on the sender's side. startRecording and stopRecord work as a pair. Start
 * creates the recorder, a one-second Timer that increments timecnt through mMediaHandle, and a 300
 * ms poll that maps amplitude to a volume image; stop cancels both and releases the recorder.
 */
package com.selrador.mobile.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceMessageItem extends MessageItem implements View.OnClickListener,View.OnLongClickListener{

	/**
	 * Only this constructor supplies the volume views; the other constructors leave them null, and
	 * updateDisplay and the start/stop methods check for null before using them.
	 */
	public VoiceMessageItem(LinearLayout layoutVolume, ImageView ivVolume) {
		super();
		mLayoutVolume = layoutVolume;
		mIvVolume = ivVolume;
	}
	
	public VoiceMessageItem(Context context,T_OP2P msg) {
		super(context, msg);
		
	}
	
	public VoiceMessageItem() {
		super();
	}



	private final int MEDIA_HANDLE_TAG = 1;
	private MediaRecorder mMediaRecorder;
	private final int POLL_INTERVAL = 300;
	private SpdTextView mSpdtvContent;
	private Timer mTimer;
	public int timecnt = 0;
	/**
	 * Full path of the AMR file written by the most recent startRecording call.
	 */
	public String mVoiceName;
	
	// 每秒一次的计时消息，用于统计录音时长
	Handler mMediaHandle = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(android.os.Message msg) {
			if (msg.what == MEDIA_HANDLE_TAG) {
				timecnt++;
			}
			return false;
		}
	});
	private ImageView mIvVolume;
	private SpdTextView mSpdtvRemark;
	private LinearLayout mLayoutVolume;
	
	// 定时读取录音振幅并刷新音量图标
	private Runnable mMediaPollTask = new Runnable() {
		public void run() {
			// getMaxAmplitude reports the peak since the previous call; for example a peak of 5400
			// gives 2.0 (amp2), and 32767 gives about 12.1 (amp7).
			double amp = (float) ((mMediaRecorder.getMaxAmplitude() / 2700.0));
			updateDisplay(amp);
			// The task reposts itself, so it keeps running until removeCallbacks is called in
			// stopRecord or in the setup catch block.
			mMediaHandle.postDelayed(mMediaPollTask, POLL_INTERVAL);
		}
	};

	@Override
	protected void onInitViews() {
		View view = mLayoutInfalater.inflate(R.layout.message_voice, null);
		// RECEIVER messages go in the left container and SEND messages in the right; any other
		// type leaves the view unattached, but its fields are still filled.
		switch (mMsg.getMessageType()) {
		case RECEIVER:
			mLayoutMessageContainerLeft.addView(view);
			mLayoutMessageContainerLeft.setOnLongClickListener(this);
			break;
		case SEND:
			mLayoutMessageContainerRight.addView(view);
			mLayoutMessageContainerRight.setOnLongClickListener(this);
			break;

		default:
			break;
		}
		
		mSpdtvContent = (SpdTextView) view.findViewById(R.id.message_spdtv_msgtext);
		mSpdtvRemark = (SpdTextView) view.findViewById(R.id.message_spdtv_remark);
		setVoiceShow(mSpdtvContent,mSpdtvRemark, mMsg);
		mSpdtvContent.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
	}

	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	
	@SuppressLint("SimpleDateFormat")
	public void startRecording() {
		// Acts only when no recorder is active, so a second call during a recording does nothing.
		if (mMediaRecorder == null) {
			if (mLayoutVolume!=null) {
				mLayoutVolume.setVisibility(View.VISIBLE);
			}
			mMediaHandle.postDelayed(mMediaPollTask, POLL_INTERVAL);
			try {
				mMediaRecorder = new MediaRecorder();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);// 录音文件保存指定类型
				mMediaRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 文件保存为指定MediaRecorder.AudioEncoder.AMR_NB类型
				// The name is the start time to the second plus ".amr", so two recordings started
				// in the same second share one path.
				mVoiceName = Company.getInstance().userFilePath + new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date()) + ".amr";
				mMediaRecorder.setOutputFile(mVoiceName);
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				timecnt = 0;
				mTimer = new Timer();
				// The first tick fires at delay 0, so a 3.5 second recording receives ticks at 0,
				// 1, 2 and 3 seconds and ends with timecnt 4.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						android.os.Message msg = new android.os.Message();
						msg.what = MEDIA_HANDLE_TAG;
						mMediaHandle.sendMessage(msg);
					}
				}, 0, 1000);
			} catch (Exception e) {
				mMediaHandle.removeCallbacks(mMediaPollTask);
				if (mMediaRecorder != null) {
					mMediaRecorder.release();
					mMediaRecorder = null;
				}
				LogUtils.e(e.toString());
			}
		}
	}
	
    public void stopRecord() {
		if (mLayoutVolume!=null&&mLayoutVolume.getVisibility()==View.VISIBLE) {
			mLayoutVolume.setVisibility(View.GONE);
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mMediaRecorder != null) {
        	try {
        		// MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
        		// example when stop follows start at once; the duration is then zeroed and the
        		// recorder is still released.
        		mMediaRecorder.stop();
        	} catch (RuntimeException e) {
        		timecnt = 0;
        	}
        	mMediaRecorder.release();
        	mMediaRecorder = null;
		}
		// Each step checks its own state, so the method also works when no recording is running.
		mMediaHandle.removeCallbacks(mMediaPollTask);
	}
    
    private void updateDisplay(double signalEMA) {
    	if (mIvVolume!=null) {
    		// The level is truncated and then grouped in pairs: 0–1 gives amp1 and so on up to
    		// 10–11 for amp6; 12 and above fall to amp7.
    		switch ((int) signalEMA) {
    		case 0:
    		case 1:
    			mIvVolume.setImageResource(R.drawable.amp1);
    			break;
    		case 2:
    		case 3:
    			mIvVolume.setImageResource(R.drawable.amp2);
    			break;
    			
    		case 4:
    		case 5:
    			mIvVolume.setImageResource(R.drawable.amp3);
    			break;
    		case 6:
    		case 7:
    			mIvVolume.setImageResource(R.drawable.amp4);
    			break;
    		case 8:
    		case 9:
    			mIvVolume.setImageResource(R.drawable.amp5);
    			break;
    		case 10:
    		case 11:
    			mIvVolume.setImageResource(R.drawable.amp6);
    			break;
    		default:
    			mIvVolume.setImageResource(R.drawable.amp7);
    			break;
    		}
		}
    }
	
	private void setVoiceShow(TextView text,TextView remark,T_OP2P oi) {
		// The audio is fetched when FileName is empty or the file is gone. The local path is
		// userFilePath plus the file name taken from Path, and it is used only if it resolves
		// inside that folder.
		if (TextUtils.isEmpty(oi.FileName)||!new File(oi.FileName).exists()) {			
			String pathfile = Company.getInstance().userFilePath+FileUtils.getFileName(oi.Path);
			if (isInUserFolder(Company.getInstance().userFilePath, pathfile)) {
				String urlPath = FileUtils.getDownLoadUrl(oi.Path);
				HttpClient.download(pathfile,urlPath );
				oi.FileName = pathfile;
				DbfEngine.getInstance().replace(oi);
			}
		}
		
		remark.setVisibility(View.VISIBLE);
		remark.setText(oi.Remark+"''");
		text.setText("");
		String space = " ";
		// Remark holds the duration in seconds as text. For example, "7" shows 7'' and seven
		// spaces; "30" stops the loop after i reaches 15, which gives at most 16 spaces.
		int remarks = Integer.valueOf(oi.Remark);
		for (int i = 0; i < remarks; i++) {
			text.append(space);
			if (i==15) {				
				break;
			}
		}
		// The user's own messages get the right-hand wave after the text; others get the left-hand
		// wave before it. Frame 2 is selected as the still image.
		if (oi.UserSign == Company.getInstance().userSign) {
			AnimationDrawable ab = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.sound_wave_right);
			if(ab != null) {
				// setCompoundDrawables needs explicit bounds; the intrinsic width is used for both
				// sides, which gives a square.
				ab.setBounds(0, 0, ab.getIntrinsicWidth(),ab.getIntrinsicWidth());
				if(!ab.isRunning()) {					
					ab.selectDrawable(2);
				}
			}
			text.setCompoundDrawables(null, null, ab, null);
		}else {
			AnimationDrawable ab = (AnimationDrawable)mContext.getResources().getDrawable(R.drawable.sound_wave_left);
			if(ab != null) {
				ab.setBounds(0,0, ab.getIntrinsicWidth(), ab.getIntrinsicWidth());
				if(!ab.isRunning()) {
					ab.selectDrawable(2);
				}
			}
			text.setCompoundDrawables(ab,null,null,null);
		}
		text.setCompoundDrawablePadding(10);
	}

	private static boolean isInUserFolder(String base, String path) {
		try {
			// Appending "x" and taking the parent gives the directory part of base: "/a/b/" yields
			// "/a/b", while "/a/b" yields "/a". A null base resolves to the current directory.
			File dir = new File((base == null ? "" : base) + "x").getParentFile();
			String baseDir = (dir == null ? new File(".") : dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Canonical paths resolve ".." segments, and the trailing separator stops "/a/bc" from
			// matching base "/a/b"; any IOException rejects the path.
			return target.startsWith(baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
}
