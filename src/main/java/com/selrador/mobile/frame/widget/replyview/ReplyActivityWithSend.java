/*
 * Runs a screen where a button shows an emoticon keyboard bar and sent text is written into a
 * TextView. The bar is owned by a per-activity ReplyWithSendUtils instance. initUI creates that
 * instance, sets up the bar with it, registers the send and visibility listeners, and wires the
 * button to show. On send, the listener reads the bar's chat field. If the field is not empty, it
 * converts the text into mTextView and clears the field. onPause and onDestroy forward to the same
 * instance.
 */
package com.selrador.mobile.frame.widget.replyview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyWithSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

public class ReplyActivityWithSend extends BaseActivity {
	@Bind(R.id.ek_bar)
	EmoticonsKeyBoardWithSend	ekBar;
	@Bind(R.id.testst)
	Button						testsss;
	@Bind(R.id.textTest)
	TextView					mTextView;
	/**
	 * Null until initUI runs; onPause and onDestroy dereference it without a check.
	 */
	ReplyWithSendUtils			mReplyWithSendUtils;

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.reply_test_activity_withsend;
	}

	@Override
	protected void initUI(Bundle savedInstanceState) {
		mReplyWithSendUtils = new ReplyWithSendUtils();
		mReplyWithSendUtils.initEmoticonsKeyBoardBar(this, ekBar, false);
		mReplyWithSendUtils.setSendButtionMsgClickListener(mReceiveSendMsgClickListener);
		mReplyWithSendUtils.setReplyVisableListener(mReplyVisableListener);
		testsss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mReplyWithSendUtils.show();
			}

		});

	}

	SendButtionMsgClickListener	mReceiveSendMsgClickListener	= new SendButtionMsgClickListener() {

																	@Override
																	public void onReceiveSendMsg(String key) {
																		// The key argument is ignored and the chat field is
																		// read instead; TextUtils.isEmpty rejects only
																		// zero-length text, so a field holding three spaces
																		// still passes and is copied.
																		if (!TextUtils.isEmpty(ekBar.getEtChat().getText().toString())) {
																			ReplyCommonUtils.converterToTextView(mTextView, ekBar.getEtChat().getText()
																					.toString());
																			LogUtils.I("roy", "-key-" + ekBar.getEtChat().getText().toString());
																			// Clearing after the copy readies the field for the
																			// next message, and the check above keeps an empty
																			// send from reaching converterToTextView.
																			ekBar.getEtChat().setText("");
																		}
																	}
																};
	/**
	 * Both callbacks are empty, so the bar's pop height and close events are not used here.
	 */
	ReplyVisableListener		mReplyVisableListener			= new ReplyVisableListener() {

																	@Override
																	public void OnReplyPop(int fl_height) {
																	}

																	@Override
																	public void OnReplyClose() {
																	}
																};

	@Override
	protected void onPause() {
		super.onPause();
		mReplyWithSendUtils.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mReplyWithSendUtils.onDestroy();
	}

}
