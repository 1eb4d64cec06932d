/*
 * Shows a pager of push-to-talk pages. One page sends speech to a SpeechRecognizer and gets text
 * back; the other records microphone audio to an AMR-NB file. On each page, touch down starts and
 * touch up or cancel stops. Results go to onRecordResultListener as joined text, as a file path
 * with a tick count, or as an error with the clicked tab index. Both pages share one dialog whose
 * image shows the volume, fed by recognizer volume events or by a 300 ms amplitude poll on
 * mHandler. Every constructor builds both pages, type 2.
 */
package com.selrador.mobile.widget.recordvoiceviewpager;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyJsonParser;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.viewpager.NotMoveViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordVoiceLayout extends LinearLayout {

	private Context context;

	private NotMoveViewPager voieceViewPager;
	private TabBandViewPagerScrollView tabscroll;

	private List<View> views;

	private String[] tabStrs;

	private Dialog mDialog;
	private ImageView mVolumeImageView;

	private MediaRecorder mMediaRecorder;
	private static final int POLL_INTERVAL = 300;
	private String mRecFile;
	private Timer mTimer;
	/**
	 * Set to 1 in startRecord and raised by each one-second timer message on mHandler. It is
	 * passed with the path to onRecordResult.
	 */
	private int timecnt;
	private onRecordResultListener recordResultListener;

	/**
	 * Index of the last clicked tab, 0 until a click happens, and reported with recognizer errors.
	 * With type 2, index 0 is speech-to-text and index 1 is recording.
	 */
	private int recordType;

	public RecordVoiceLayout(Context context) {
		super(context);
		this.context = context;
		init(2);
	}

	public RecordVoiceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(2);
	}

	public RecordVoiceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(2);
	}
	private void init(int viewType) {
		removeAllViews();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_record_voice_and_xfly, this);
		initViewItem(viewType);
		voieceViewPager = (NotMoveViewPager) findViewById(R.id.view_record_voice_viewpager_voice);
		tabscroll = (TabBandViewPagerScrollView) findViewById(R.id.view_record_voice_tabscroll);
		VoicePagerAdapter viewPageAdapter = new VoicePagerAdapter();
		voieceViewPager.setAdapter(viewPageAdapter);
		tabscroll.setViewPager(voieceViewPager);
		tabscroll.setTabClickListener(new TabBandViewPagerScrollView.TabClickListener() {
			
			@Override
			public void tabClick(int position) {
				recordType = position;
			}
		});
	}
	
	/**
	 * Rebuilds only the page list, titles, dialog and adapter. The pager and tab strip found in
	 * init are reused.
	 */
	public void updateView(int viewType){
		initViewItem(viewType);
		VoicePagerAdapter viewPageAdapter = new VoicePagerAdapter();
		voieceViewPager.setAdapter(viewPageAdapter);
		tabscroll.setViewPager(voieceViewPager);
	}
	/**
	 * Type 0 builds only speech-to-text, 1 only recording, and 2 both in that order. Any other
	 * value leaves views empty, so the pager shows no pages. Every call also makes a new dialog,
	 * and types 0 and 2 also make a new recognizer through xflyRecordView.
	 */
	private void initViewItem(int type){
		views = new ArrayList<View>();
		switch (type) {
		case 0:
			views.add(xflyRecordView());
			tabStrs = new String[] { "语音转文字" };
			break;
		case 1:
			views.add(recordcView());
			tabStrs = new String[] { "录音"};
			break;
		case 2:
			views.add(xflyRecordView());
			views.add(recordcView());
			tabStrs = new String[] { "语音转文字" ,"录音"};
			break;
		default:
			break;
		}
		createDialog();
	}

	public class VoicePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return tabStrs[position % tabStrs.length];
		}
	}

	private View recordcView() {
		View recordView = View.inflate(context,
				R.layout.view_record_voice_icon_item, null);
		TextView view = (TextView) recordView
				.findViewById(R.id.view_record_voice_tv_status);
		ImageView imgIcon = (ImageView) recordView
				.findViewById(R.id.view_record_voice_img);
		imgIcon.setImageResource(R.drawable.view_record_voice);
		imgIcon.setOnTouchListener(recordListener);
		return recordView;
	}

	OnTouchListener recordListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecord();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopRecord();
				break;
			}
			// Returning true claims the gesture, so the UP or CANCEL that ends it also reaches
			// this listener and stopRecord runs.
			return true;
		}
	};
	
	OnTouchListener xflyListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 开始接收说话的声音
				mIatResultsMap.clear();
				recognizer.startListening(mRecognizerListener);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 结束接受说话的声音
				recognizer.stopListening();
				break;
			}
			return false;
		}
	};

	private View xflyRecordView() {
		setSpeechParam();
		View recordView = View.inflate(context,
				R.layout.view_record_voice_icon_item, null);
		TextView view = (TextView) recordView
				.findViewById(R.id.view_record_voice_tv_status);
		ImageView imgIcon = (ImageView) recordView
				.findViewById(R.id.view_record_voice_img);
		imgIcon.setImageResource(R.drawable.view_record_voice_xfly);
		imgIcon.setOnTouchListener(xflyListener);
		return recordView;
	}
 

	// 长按时显示的语音弹窗
	private Dialog createDialog() {
		mDialog = new Dialog(context, R.style.DialogStyleCenter);
		mDialog.setContentView(R.layout.view_record_voice_dialog);
		mVolumeImageView = (ImageView) mDialog
				.findViewById(R.id.view_record_voice_img_volume);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;

	}

	/**
	 * Values map in pairs: 0–1 to amp1, 2–3 to amp2, and so on up to 10–11 to amp6. Anything else,
	 * negatives included, maps to amp7.
	 */
	private void updateDisplay(int volume) {
		if (mVolumeImageView != null) {
			switch (volume) {
			case 0:
			case 1:
				mVolumeImageView.setImageResource(R.drawable.amp1);
				break;
			case 2:
			case 3:
				mVolumeImageView.setImageResource(R.drawable.amp2);
				break;
			case 4:
			case 5:
				mVolumeImageView.setImageResource(R.drawable.amp3);
				break;
			case 6:
			case 7:
				mVolumeImageView.setImageResource(R.drawable.amp4);
				break;
			case 8:
			case 9:
				mVolumeImageView.setImageResource(R.drawable.amp5);
				break;
			case 10:
			case 11:
				mVolumeImageView.setImageResource(R.drawable.amp6);
				break;
			default:
				mVolumeImageView.setImageResource(R.drawable.amp7);
				break;
			}
		}
	}

	/**
	 * 开始录音
	 * */
	private void startRecord() {
		// Without external storage no recorder is created. The later stopRecord then reports no
		// result.
		if (!UtilTool.isExistCard()) {
			Toast.makeText(context, "没有SD卡", Toast.LENGTH_SHORT).show();
		} else {
			// The poll is queued before the recorder exists but first runs 300 ms later. If
			// prepare or start fails, the catch removes it before it can run.
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
			mRecFile = Company.getInstance().userFilePath
					+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ "_" + Company.getInstance().userSign + ".amr";
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mMediaRecorder.setOutputFile(mRecFile);
			try {
				mMediaRecorder.prepare();
				mMediaRecorder.start();
			} catch (Exception e) {
				Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
				mHandler.removeCallbacks(mPollTask);
				mMediaRecorder.release();
				mMediaRecorder = null;
				return;
			}
			mDialog.show();
			timecnt = 1;
			mTimer = new Timer();
			// The timer fires at once and then every second on its own thread. It only sends a
			// message, so timecnt changes on mHandler's thread. The first message raises it from 1
			// to 2 right away.
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 0;
					mHandler.sendMessage(msg);
				}
			}, 0, 1000);
		}
	}
 
	/**
	 * Uses the looper of the thread that constructs the view. It receives the timer messages and
	 * runs mPollTask.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				timecnt++;
			}
			return false;
		}
	});

	/**
	 * 停止录音
	 * */
	private void stopRecord() {
		// Read before cleanup so the listener is called only when a recorder was running, not
		// after a refused or failed start.
		boolean recorded = mMediaRecorder != null;
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
		mHandler.removeCallbacks(mPollTask);
		// A null token removes every queued callback and message, so no late timer message raises
		// timecnt after this point.
		mHandler.removeCallbacksAndMessages(null);
		if (mMediaRecorder != null) {
			mMediaRecorder.setOnErrorListener(null);
			try {
				// stop can throw when too little audio was captured. The finally block still
				// releases the recorder.
				mMediaRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mMediaRecorder.release();
			}
		}
		mMediaRecorder = null;
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		if (recorded && recordResultListener != null) {
			recordResultListener.onRecordResult(mRecFile, timecnt);
		}
	}
  
	private SpeechRecognizer recognizer;

	/**
	 * Keeps segments in order of each sn's first insertion, so joining the values gives them in
	 * arrival order. A repeated sn replaces its text in place.
	 */
	private HashMap<String, String> mIatResultsMap = new LinkedHashMap<String, String>();
	// 初始化
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {

		}

	};

	// 开始
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onVolumeChanged(int volume, byte[] data) {

			updateDisplay(volume);
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			showSpeechResultStr(results, isLast);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}

		@Override
		public void onError(SpeechError error) {
			if(recordResultListener!=null){
				recordResultListener.onError(recordType, error.getPlainDescription(true));
			}

		}

		@Override
		public void onEndOfSpeech() {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}

		}

		@Override
		public void onBeginOfSpeech() {
			// The dialog opens when the recognizer detects the start of speech, and onEndOfSpeech
			// closes it.
			mDialog.show();
		}
	};

	// 参数设置
	private void setSpeechParam() {
		this.recognizer = SpeechRecognizer.createRecognizer(context,
				mInitListener);
		// 清空参数
		recognizer.setParameter("params", null);
		// 设置识别引擎
		recognizer.setParameter("engine_type", "cloud");
		// 设置返回结果格式
		recognizer.setParameter("result_type", "json");
		recognizer.setParameter("domain", "iat");
		// 设置语言
		recognizer.setParameter("language", "zh_cn");
		// 设置语言区域
		recognizer.setParameter("accent", "mandarin");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		recognizer.setParameter("vad_eos", "1000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		recognizer.setParameter("asr_ptt", "1");

	}
	
	private void showSpeechResultStr(RecognizerResult results, boolean isOver) {
		String sn = null;
		String text = xFlyJsonParser.parseIatResult(results
				.getResultString());
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If the JSON fails to parse, sn stays null and the text is stored under a null key,
			// which HashMap allows.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
 
		mIatResultsMap.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResultsMap.keySet()) {
			resultBuffer.append(mIatResultsMap.get(key));
		}
		
		// Partial results only update the map. The joined text of all segments, for example those
		// under sn 1 and 2 concatenated, reaches the listener once isLast is true.
		if (isOver && recordResultListener != null) {
			recordResultListener.onXflyResult(resultBuffer.toString());
		}
	}

	public void setonRecordResultListener(onRecordResultListener listener) {
		this.recordResultListener = listener;
	}

	private Runnable mPollTask = new Runnable() {
		public void run() {
			// Worked example: a peak of 13500 gives (int)(13500 / 2700.0) = 5, which shows amp3.
			// The task reposts itself until stopRecord removes it.
			int amp = (int) (mMediaRecorder.getMaxAmplitude() / 2700.0);
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	/**
	 * onXflyResult receives the joined recognized text, onRecordResult the file path and timecnt,
	 * and onError the last clicked tab index with the recognizer's description.
	 */
	public interface onRecordResultListener {
		void onXflyResult(String result);

		void onRecordResult(String path, int time);

		void onStart(int type);

		void onEnd();

		void onError(int type, String errorMsg);
	 
	}
}
