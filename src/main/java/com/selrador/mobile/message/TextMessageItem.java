/*
 * Text bubble: onInitViews inflates the text layout into whichever side container init bound and
 * shows the message content at once, so onFillMessage has nothing left to do.
 */
package com.selrador.mobile.message;

import android.content.Context;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.data.T_OP2P;

/**
 * 文字
 */
public class TextMessageItem extends MessageItem implements View.OnLongClickListener{

	private SpdTextView mSpdtvContent;
	public TextMessageItem() {
		super();
	}

	public TextMessageItem(Context context, T_OP2P msg) {
		super(context, msg);
	}

	@Override
	protected void onInitViews() {
		View view = mLayoutInfalater.inflate(R.layout.message_test, null);

		// The message type is the same one init passed to initViews, so the matching container is
		// non-null here.
		switch (mMsg.getMessageType()) {
		/**
		 * 接收的（左侧）
		 */
		case RECEIVER:
			mLayoutMessageContainerLeft.addView(view);
			mLayoutMessageContainerLeft.setOnLongClickListener(this);
			break;
		/**
		 * 发送的（右侧）
		 */
		case SEND:
			mLayoutMessageContainerRight.addView(view);
			mLayoutMessageContainerRight.setOnLongClickListener(this);
			break;
		default:
			break;
		}

		mSpdtvContent = (SpdTextView) view.findViewById(R.id.message_spdtv_msgtext);
		mSpdtvContent.setText(mMsg.getContent());
		mSpdtvContent.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {

	}

	/**
	 * 消息的长按事件
	 */
	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes long presses on both the container and the text without further
		// action.
		return true;
	}
}
