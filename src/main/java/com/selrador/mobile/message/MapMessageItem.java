/*
 * Renders a location chat message as a fixed location icon plus a caption, and opens a map on tap.
 * onInitViews attaches the layout to the left or right container by message direction, and onClick
 * reads coordinates from Path.
 */
package com.selrador.mobile.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.utils.UtilTool;

public class MapMessageItem extends MessageItem implements View.OnClickListener, View.OnLongClickListener {

	private ImageView mIvIcon;
	private SpdTextView mSpdtvContent;

	public MapMessageItem() {
		super();
	}

	public MapMessageItem(Context context, T_OP2P Message) {
		super(context, Message);
	}

	@Override
	protected void onInitViews() {
		View mContentView = mLayoutInfalater.inflate(R.layout.message_map, null);

		switch (mMsg.getMessageType()) {
		case RECEIVER:
			mLayoutMessageContainerLeft.addView(mContentView);
			mLayoutMessageContainerLeft.setOnLongClickListener(this);
			break;
		case SEND:
			mLayoutMessageContainerRight.addView(mContentView);
			mLayoutMessageContainerRight.setOnLongClickListener(this);
			break;
		}

		mSpdtvContent = (SpdTextView) mContentView.findViewById(R.id.message_spdtv_content);
		mSpdtvContent.setOnClickListener(this);
		
		mIvIcon = (ImageView) mContentView.findViewById(R.id.message_iv_icon);

		Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.location_logo);

		// The icon is scaled to 30dp and shown only when Msg has text; otherwise the caption is
		// blanked and the decoded bitmap goes unused.
		if (!TextUtils.isEmpty(mMsg.Msg)) {
			Bitmap mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, UtilTool.dip2px(mContext, 30),
					UtilTool.dip2px(mContext, 30), true);
			mBitmap.recycle();
			mIvIcon.setImageBitmap(mScaledBitmap);
			mSpdtvContent.setText(mMsg.Msg);
		} else {
			mSpdtvContent.setText("");
		}
	}

	@Override
	protected void onFillMessage() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_spdtv_content:
			// Path holds "longitude,latitude"
			if (mMsg.Path != null && !"".equals(mMsg.Path) && mMsg.Path.contains(",")) {
				// With Path "116.4,39.9", index 0 gives longitude 116.4 and index 1 latitude 39.9;
				// anything after a second comma is ignored.
				String[] lnt_lat = mMsg.Path.split(",");
				UtilTool.showLocByLngLat(mContext, Double.valueOf(lnt_lat[0]), Double.valueOf(lnt_lat[1]), 0,
						mMsg.Msg);
			}
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
