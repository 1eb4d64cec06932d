/*
 * Records a voice note while the record button is held down, after two permission checks pass. A
 * press readies and starts the RecordStrategy, sets recordState to RECORD_ON and starts a worker
 * thread. The worker counts time and samples loudness. It posts each sample through recordHandler,
 * so the popup animation is updated on the UI thread. Sliding the finger up marks the recording as
 * cancelled. On release or ACTION_CANCEL the recorder stops and the worker ends. The file is then
 * deleted if cancelled or too short, or its path goes to both listeners. recordState, recodeTime,
 * voiceValue and isCanceled are shared between the UI thread and the worker.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.ReplyPopView;
import com.selrador.mobile.frame.widget.replyview.listener.RecordPathMsgListener;
import com.selrador.mobile.frame.widget.replyview.record.AudioRecorder;
import com.selrador.mobile.frame.widget.replyview.record.RecordStrategy;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class ItemAppsRecordView extends RelativeLayout
{

	/**
	 * Y position of the touch-down, the baseline for measuring how far the finger has slid upward.
	 */
	private float downY;
	TextView reply_name_tip;
	ImageView iv_reply_recorder;
	ReplyPopView pop;

	/**
	 * RECORD_ON while a recording runs; the UI thread writes it and the worker's loop reads it,
	 * stopping once it turns RECORD_OFF.
	 */
	private int recordState = 0;
	// 定义最短录音时间
	private static final int MIN_RECORD_TIME = 2; // 最短录音时间，单位秒
	/**
	 * Elapsed seconds, grown by 0.1 on each 100 ms tick, then compared against MIN_RECORD_TIME on
	 * release.
	 */
	private float recodeTime = 0.0f; // 录音的时间
	private double voiceValue = 0.0; // 麦克风获取的音量值
	/**
	 * Set by sliding up or by ACTION_CANCEL; while true the worker stops sampling, and release
	 * deletes the file instead of delivering it.
	 */
	private boolean isCanceled = false;
	private static final int RECORD_OFF = 0; // 不在录音
	private static final int RECORD_ON = 1; // 正在录音
	// 录音Thread
	private Thread mRecordThread;

	// 用来显示声音大小的
	private RecordStrategy mAudioRecorder;

	// 录音Thread
	private Runnable recordThread = new Runnable() {
		// Ticks every 100 ms until recordState leaves RECORD_ON; each tick that is not cancelled
		// reads the amplitude and posts message 1, so the popup update runs on the handler's
		// thread rather than on this worker.
		public void run() {
			recodeTime = 0.0f;
			while (recordState == RECORD_ON) {
				try {
					Thread.sleep(100);
					recodeTime += 0.1;
					if (!isCanceled) {
						voiceValue = mAudioRecorder.getAmplitude();
						recordHandler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					// An interrupt on release lands here; the loop then re-checks recordState,
					// which was already set to RECORD_OFF, and exits.
					e.printStackTrace();
				}
			}
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler recordHandler = new Handler() {
		// Runs on the thread whose looper created the handler, so setDialogImage can touch the
		// popup from there.
		public void handleMessage(Message msg) {
			setDialogImage();
		}
	};

	private RecordListener listener;

	/**
	 * 设置录音监听
	 * @param listener
	 */
	public void setRecordListener(RecordListener listener) {
		this.listener = listener;
	}

	/**
	 * 录音监听,录音结束时回调文件路径
	 */
	public interface RecordListener {
		public void recordEnd(String path);
	}

	protected View view;
	
	public ItemAppsRecordView(Context context) {
		this(context, null);
	}

	public ItemAppsRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.reply_item_reply_record,
				this, true);
		reply_name_tip = (TextView) view
				.findViewById(R.id.reply_name_tip);

		iv_reply_recorder = (ImageView) view
				.findViewById(R.id.iv_reply_recorder);
		iv_reply_recorder_Re = (RelativeLayout)view
				.findViewById(R.id.iv_reply_recorder_Re);
		// Requires the view to be created with an Activity context; the popup is sized to the full
		// display.
		WindowManager wm = ((Activity) getContext()).getWindowManager();// 得到屏幕的宽和高
		Display d = wm.getDefaultDisplay();
		pop = new ReplyPopView((Activity) getContext(), d.getWidth(),
				d.getHeight());

		
		// Installs the default recorder; setAudioRecord can swap in another RecordStrategy before
		// the first press.
		setAudioRecord(new AudioRecorder());
		iv_reply_recorder.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Both permission numbers must pass; otherwise a toast is shown and the touch is
				// still consumed, so no recording starts.
				if(checkPermission(getContext(), 3) && checkPermission(getContext(), 4)){
					return onTouchEventClick(event);
				}
				else
				{
					ToastUtils.showToast(getContext(), SpdApplication.mContext.getString(R.string.crm_you_no_pessmiss));
				return true;
				}
			}
		});
	}

	/**
	 * 线程，这里录音过程中获取一次音量大小并且更换麦克风图片.
	 */
	private void callRecordTimeThread() {
		// A new thread is made for each press, and it resets recodeTime to 0 when it starts.
		mRecordThread = new Thread(recordThread);
		mRecordThread.start();
	}

	/**
	 * 手指滑动过程中的一些监听触发，如移动高度的话弹出popwindow.
	 * @param event 手势事件
	 * @return 消耗点击事件
	 */
	public boolean onTouchEventClick(MotionEvent event) {
		switch (event.getAction()) {
		// 点击屏幕事件
		case MotionEvent.ACTION_DOWN:
			// 不移动当前录音中状态，没有finish当前录音没必要在开启另外的录音
			if (this.recordState != RECORD_ON) {
				this.showVoiceDialog(RECORD_OFF);
				this.downY = event.getY();
				// 初始准备，真正录音方法
				if (mAudioRecorder != null) {
					mAudioRecorder.ready();
					// recordState must be RECORD_ON before callRecordTimeThread, or the worker's
					// loop condition fails at once and no time is counted.
					this.recordState = RECORD_ON;
					mAudioRecorder.start();
					// 录音计时线程，并更换图片计时
					callRecordTimeThread();
				}
			}
			break;
		// 手势被取消，按取消录音处理后继续执行抬起逻辑
		case MotionEvent.ACTION_CANCEL:
			if (this.recordState == RECORD_ON) {
				this.isCanceled = true;
			}
		// 手指抬起
		case MotionEvent.ACTION_UP:
			// Acts only on a live recording, so an UP with no recording in progress does nothing.
			if (this.recordState == RECORD_ON) {
				this.recordState = RECORD_OFF;
				mAudioRecorder.stop();
				// The state goes to RECORD_OFF first, so the interrupted worker leaves its loop
				// instead of sleeping again.
				mRecordThread.interrupt();
				voiceValue = 0.0;
				// Exactly one outcome applies. A cancelled file is deleted. A recording under 2
				// seconds is deleted with a warning, for example one released after 15 ticks with
				// recodeTime near 1.5. Anything longer is delivered.
				if (this.isCanceled == true) {
					// 将文件删除
					mAudioRecorder.deleteOldFile();
				} else if (this.recodeTime < MIN_RECORD_TIME) {
					// 未达到最短时间
					showWarnToast(SpdApplication.mContext.getString(R.string.reply_time_too_short_record_failure));
					// 将文件删除
					mAudioRecorder.deleteOldFile();

				} else {
					if (listener != null) {
						listener.recordEnd(mAudioRecorder.getFilePath());
					}
					if(mRecordPathMsgListener!=null){
						LogUtils.I("roy",recodeTime+"毫秒录音时间");
						// The duration is truncated to whole seconds, so 3.7 becomes 3.
						mRecordPathMsgListener.onReceiveVoiceFilePath(mAudioRecorder.getFilePath(), "", (int) recodeTime);
					}
				}
				// Clearing the flag here makes the next press start uncancelled.
				this.isCanceled = false;
				reply_name_tip.setText(SpdApplication.mContext.getString(R.string.reply_press_say));
				// 关闭dialog
				if (pop.isShow()) {
					pop.dimssPopView();
				}
			}
			break;

		// 手指移动中
		case MotionEvent.ACTION_MOVE:
			// 录音取消临界线
			float moveY = event.getY();
			// 向上滑动超过50时取消录音
			if (this.downY - moveY > 50) {
				// Y grows downward, so downY - moveY is the upward distance; more than 50 px marks
				// the recording cancelled and switches the popup to animation 1.
				this.isCanceled = true;
				this.showVoiceDialog(1);
			}
			// 以下if条件 必须存在否者无法实现向上move又返回move的功能.
			if (this.downY - moveY < 20) {
				// Between 20 and 50 px neither branch runs, so the last state holds. Sliding up 60
				// px cancels, coming back to 30 stays cancelled, and coming back to 10 restores.
				this.isCanceled = false;
				this.showVoiceDialog(RECORD_OFF);
			}
			break;
		default:
			break;
		}
		// Always consumed, so the view keeps receiving MOVE and UP for the same gesture.
		return true;
	}
	/**
	 * 指定异步录音操作类
	 * @param record 异步录音接口类
	 */
	public void setAudioRecord(RecordStrategy record) {
		mAudioRecorder = record;
	}

	/**
	 * 设置POPWindow状态.
	 * @param flag 回话框动作（声音动画）
	 */
	private void showVoiceDialog(int flag) {
		// Rebuilds the popup lazily if it is missing; every call both shows it and sets the
		// animation state.
		if (pop == null) {
			WindowManager wm = ((Activity) getContext()).getWindowManager();// 得到屏幕的宽和高
			Display d = wm.getDefaultDisplay();
			pop = new ReplyPopView((Activity) getContext(),
					d.getWidth(), d.getHeight());
		}
		pop.showPopView(null);
		pop.showAnimationView(flag);
	}

	/**
	 * 录音时间过短弹出警告.
	 */
	private void showWarnToast(String toastText) {
		// Shows the reply_item_toast_warn layout centered on screen.
		Toast warnToast = new Toast((Activity) getContext());
		LayoutInflater inflater = LayoutInflater
				.from((Activity) getContext());
		View warnView = inflater.inflate(R.layout.reply_item_toast_warn, null);

		warnToast.setView(warnView);
		warnToast.setGravity(Gravity.CENTER, 0, 0);
		warnToast.show();
	}

	private void setDialogImage() {

		 // The volume is truncated to a whole number before it drives the popup animation.
		 pop.PopAnimationView2((long)this.voiceValue);

	}

	/**
	 * 检查权限
	 * @param context
	 * @param whether 权限编号
	 * @return
	 */
	private boolean checkPermission(Context context, int whether) {
		// Throws ClassCastException unless the context is a BaseActivity; PermissionUtils maps the
		// number to a permission name.
		BaseActivity baseActivity = (BaseActivity) context;
		return baseActivity.checkPermission(PermissionUtils.getPermissionName(whether));
	}
	RecordPathMsgListener mRecordPathMsgListener;
	RelativeLayout iv_reply_recorder_Re;
	public void setRecordPathMsgListener(RecordPathMsgListener recordPathMsgListener) {
		this.mRecordPathMsgListener=recordPathMsgListener;
	}
}
