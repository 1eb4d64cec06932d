/*
 * Renders a file chat message as an icon plus file name and opens it on tap. onInitViews puts the
 * inflated layout into the left container for received messages or the right one for sent ones,
 * then picks the icon and label from FileName or Path. A tap on the label checks for a local copy
 * under the external Download folder: if one exists it opens DownloadList, otherwise it builds an
 * Attachment and hands its URL, name and size to StartUtils.
 */
package com.selrador.mobile.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.bean.Attachment;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.providers.downloads.ui.DownloadList;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.io.File;

public class FileMessageItem extends MessageItem implements View.OnLongClickListener, View.OnClickListener {

	private ImageView mIvIcon;
	private SpdTextView mSpdtvContent;

	private Bitmap mBitmap;

	public FileMessageItem() {
		super();
	}

	public FileMessageItem(Context context, T_OP2P Message) {
		super(context, Message);
	}

	@Override
	protected void onInitViews() {

		View mContentView = mLayoutInfalater.inflate(R.layout.message_file,
				null);

		// The direction decides the side of the bubble, and the long-click listener goes on that
		// same container.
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

		mSpdtvContent = (SpdTextView) mContentView
				.findViewById(R.id.message_spdtv_content);
		mSpdtvContent.setOnClickListener(this);

		mIvIcon = (ImageView) mContentView.findViewById(R.id.message_iv_icon);

		// FileName is preferred for choosing the file category icon, with Path as the fallback
		// when it is empty.
		if (!TextUtils.isEmpty(mMsg.FileName)) {
			mBitmap = FileUtils.getCategoryFromPath(mMsg.FileName);
		} else {
			mBitmap = FileUtils.getCategoryFromPath(mMsg.Path);
		}
		// Only sent messages get the icon, scaled to 30dp square; the source bitmap is recycled
		// once the scaled copy exists. Received messages keep the inflated icon and are labelled
		// from Path.
		if (mMsg.getMessageType() == T_OP2P.MESSAGE_TYPE.SEND) {
			Bitmap mScaledBitmap = Bitmap.createScaledBitmap(mBitmap,
					UtilTool.dip2px(mContext, 30),
					UtilTool.dip2px(mContext, 30), true);
			mBitmap.recycle();
			mIvIcon.setImageBitmap(mScaledBitmap);
			mSpdtvContent.setText(FileUtils.getFileName(mMsg.FileName));
		} else {
			mSpdtvContent.setText(FileUtils.getFileName(mMsg.Path));
		}
	}

	@Override
	protected void onFillMessage() {

	}

	/**
	 * Returning true consumes the long press so nothing further handles it.
	 */
	@Override
	public boolean onLongClick(View v) {

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_spdtv_content:
			Intent i;
			// Path is appended as a relative name, e.g. Path "a.pdf" gives "<external
			// storage>/Download/a.pdf".
			String downloadfilepath = Environment.getExternalStorageDirectory()
					.getPath() + "/Download/" + mMsg.Path;

			// Already downloaded: show the download list instead of the file details
			if (new File(downloadfilepath).exists()) {
				i = new Intent();
				i.setClass(mContext, DownloadList.class);
				mContext.startActivity(i);
			} else {
				Attachment attment = new Attachment();
				// Remark carries the size as decimal text; when it is null or empty, FileSize
				// keeps its default, and non-numeric text makes Integer.valueOf throw
				// NumberFormatException.
				if (mMsg.Remark != null && !"".equals(mMsg.Remark)) {
					attment.FileSize = Integer.valueOf(mMsg.Remark);
				}
				attment.Remark = mMsg.FileName;
				attment.Content = mMsg.Path;

				StartUtils.GoLookupFilesActivity(mContext, FileUtils.getDownLoadUrl(attment.Content), attment.Remark, attment.FileSize);
			}
			break;
		}
	}

}
