/*
 * Title bar that builds its own row of child views in code: a back label, a weighted title, a
 * count label and an image button. init must run before any setter, since it creates the views
 * they write to. setTitleChatNoRightButton then fills the text and wires each click to an optional
 * callback interface.
 */
package com.selrador.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the chat screens: back (with the unread count), title with its count, and the
 * middle image button that opens the chat's details.
 */
public class HeaderLayout extends LinearLayout {

	public enum HeaderStyle {
		TITLE_CHAT
	}

	public interface onLayoutBackClickListener {
		void onClick();
	}

	public interface OnLayoutTitleClickListener {
		void onClick();
	}

	public interface onMiddleImageButtonClickListener {
		void onClick();
	}

	public interface onRightImageButtonClickListener {
		void onClick();
	}

	private TextView mTvBack;
	private TextView mTvTitle;
	private TextView mTvTitleCount;
	private ImageView mIvMiddle;

	public HeaderLayout(Context context) {
		super(context);
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(HeaderStyle style) {
		// Clearing first lets init be called again without duplicating the children.
		removeAllViews();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mTvBack = new TextView(getContext());
		mTvBack.setText("<");
		mTvTitle = new TextView(getContext());
		mTvTitleCount = new TextView(getContext());
		mIvMiddle = new ImageView(getContext());
		addView(mTvBack);
		// Width 0 with weight 1 gives the title all the space the other three leave, pushing the
		// count and image to the right end.
		addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mTvTitleCount);
		addView(mIvMiddle);
	}

	/** 未读消息数, shown beside back when there are any */
	public void setMsgCount(int msgCount) {
		// e.g. 3 shows "<(3)"; 0 or a negative count shows just "<".
		mTvBack.setText(msgCount > 0 ? "<(" + msgCount + ")" : "<");
	}

	public void setDefaultTitle(String title, String titleCount) {
		mTvTitle.setText(title);
		mTvTitleCount.setText(titleCount);
		// Only null hides the count; an empty string keeps it visible but blank.
		mTvTitleCount.setVisibility(titleCount == null ? View.GONE : View.VISIBLE);
	}

	public void setTitleChatNoRightButton(String title, String titleCount, int msgCount,
			final onLayoutBackClickListener backListener, int middleImageId,
			final onMiddleImageButtonClickListener middleListener,
			final OnLayoutTitleClickListener titleListener) {
		setDefaultTitle(title, titleCount);
		setMsgCount(msgCount);
		mIvMiddle.setImageResource(middleImageId);
		// Each call replaces the earlier click listeners; the callbacks are null-checked at click
		// time, so any of them may be null.
		mTvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backListener != null) backListener.onClick();
			}
		});
		mIvMiddle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (middleListener != null) middleListener.onClick();
			}
		});
		mTvTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (titleListener != null) titleListener.onClick();
			}
		});
	}
}
