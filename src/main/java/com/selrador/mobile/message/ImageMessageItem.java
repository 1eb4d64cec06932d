package com.selrador.mobile.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.imageframe.ImageThuUtils;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;

/**
 * 图片: the picture of an image message, from the local file at its Path when there is one, else
 * its thumbnail on the server.
 */
public class ImageMessageItem extends MessageItem implements View.OnLongClickListener {

	/** 图片正在发送; ChatActivity clears it when the server confirms a sent message. */
	public static boolean STARTING;

	private ImageView mIvImage;

	public ImageMessageItem() {
		super();
	}

	public ImageMessageItem(Context context, T_OP2P msg) {
		super(context, msg);
	}

	@Override
	protected void onInitViews() {
		mIvImage = new ImageView(mContext);
		mIvImage.setAdjustViewBounds(true);
		mIvImage.setMaxWidth(UtilTool.dip2px(mContext, 120));
		mIvImage.setMaxHeight(UtilTool.dip2px(mContext, 120));

		switch (mMsg.getMessageType()) {
		case RECEIVER:
			mLayoutMessageContainerLeft.addView(mIvImage);
			mLayoutMessageContainerLeft.setOnLongClickListener(this);
			break;
		case SEND:
			mLayoutMessageContainerRight.addView(mIvImage);
			mLayoutMessageContainerRight.setOnLongClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFillMessage() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(mContext.getApplicationContext()));
		}
		// A picture sent from this phone keeps its local path in Path until the upload is done.
		if (mMsg.Path != null && new File(mMsg.Path).exists()) {
			loader.displayImage("file://" + mMsg.Path, mIvImage);
		} else {
			loader.displayImage(ImageThuUtils.picThuUrl(mMsg.Path, mMsg.ImageWidth, mMsg.ImageHeight, ImageThuUtils.THU_3), mIvImage);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
