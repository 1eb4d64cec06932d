/*
 * Builds a video message from a local file with a thumbnail snapshot and duration, and draws it in
 * a chat row according to its send status. After sending, the snapshot and video are looked up in
 * the SapFileUtil cache by their uuid and downloaded there when absent. setVideoEvent then makes
 * the bubble clickable, and showVideo opens SapVideoActivity with the cached path. showMessage and
 * onclick both read element 0 as the video element.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.ui.chat.SapVideoActivity;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoMessage extends Message {

    VideoMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * The given path is resolved through SapFileUtil.getCacheFilePath for the video file, its
     * thumbnail and its duration. The thumbnail is saved under a name formed from the current time
     * to the second.
     */
    public VideoMessage(String path) {
        message = new TIMMessage();
        final TIMVideoElem elem = new TIMVideoElem();

        elem.setVideoPath(SapFileUtil.getCacheFilePath(path));
        // createVideoThumbnail returns null when no frame can be read, and the snapshot then keeps
        // no size.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(SapFileUtil.getCacheFilePath(path), MediaStore.Images.Thumbnails.MINI_KIND);
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        elem.setSnapshotPath(SapFileUtil.createFile(bitmap, fileName));

        // The snapshot size is taken from the generated thumbnail bitmap, when one could be made.
        final TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("PNG");
        if (bitmap != null) {
            snapshot.setHeight(bitmap.getHeight());
            snapshot.setWidth(bitmap.getWidth());
        }

        TIMVideo video = new TIMVideo();
        video.setType("MP4");
        long duration = SapMediaUtil.getInstance().getDuration(SapFileUtil.getCacheFilePath(path));
        video.setDuaration(duration);


        elem.setSnapshot(snapshot);
        elem.setVideo(video);
        message.addElement(elem);
    }

    @Override
    public void showMessage(final SapChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if(checkRevoke(viewHolder))return;
        final TIMVideoElem e = (TIMVideoElem) message.getElement(0);
        switch (message.status()) {
            case Sending:
                // While sending, only the snapshot from its local path is shown and no click
                // handler is set, so the video cannot be opened yet.
                showSnapshot(viewHolder, BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options()));
                break;
            case SendSucc:

                // After sending, the snapshot and video are cached under their uuid. A cached file
                // is used directly. Otherwise it is downloaded first, then shown or made clickable
                // in onSuccess, through views of this bind, which a later bind of the row removes
                // or leaves hidden. Download errors are only logged.
                final TIMSnapshot snapshot = e.getSnapshotInfo();
                final RelativeLayout bubble = getBubbleView(viewHolder);
                final View placeholder = View.inflate(SpdApplication.getContext(), R.layout.tim_message_vioce, null);
                bubble.addView(placeholder);
                // A cached snapshot is decoded and shown at once, in a view added after the
                // placeholder.
                if (SapFileUtil.isCacheFileExist(snapshot.getUuid()))
                    showSnapshot(viewHolder, BitmapFactory.decodeFile(SapFileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()));
                else {
                    snapshot.getImage(SapFileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.I("TIM", "获取视频消息 缩略图失败 "+ "错误代码: " + i + " 错误描述：" + s);
                        }

                        @Override
                        public void onSuccess() {
                            if (placeholder.getParent() != null) {
                                ((ImageView) placeholder.findViewById(R.id.tim_message_video_image)).setImageBitmap(BitmapFactory.decodeFile(SapFileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options()));
                            }
                        }
                    });
                }

                final String fileName = e.getVideoInfo().getUuid();
                if (SapFileUtil.isCacheFileExist(fileName))
                    setVideoEvent(bubble, fileName, context);
                else {
                    String cachePath = SapFileUtil.getCacheFilePath(fileName);
                    // When the cache path is empty no download starts, and the bubble stays
                    // without a click handler.
                    if (!TextUtils.isEmpty(cachePath))
                        e.getVideoInfo().getVideo(cachePath, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.I("TIM", "下载视频消息 "+ "失败 错误代码: " + i + " 错误描述：" + s);
                            }

                            @Override
                            public void onSuccess() {
                                if (placeholder.getParent() != null) {
                                    setVideoEvent(bubble, fileName, context);
                                }
                            }
                        });
                }
                break;
            default:
                // Other statuses draw no media, only the status from showStatus.
                break;
        }
        showStatus(viewHolder);
    }

    /**
     * Acts only for a sent message whose video is already cached; otherwise a tap does nothing. It
     * reads the message passed in, not this one.
     */
    public void onclick(Message message, Context context) {
        TIMVideoElem e = (TIMVideoElem) message.message.getElement(0);
        String fileName;
        if (message.message.status() == TIMMessageStatus.SendSucc) {
            fileName =  e.getVideoInfo().getUuid();
            if (SapFileUtil.isCacheFileExist(fileName))
                showVideo(SapFileUtil.getCacheFilePath(fileName), context);
        }
    }

    @Override
    public String getSummary() {
        String summary= getRevokeSummary();
        if(summary!=null){
            return summary;
        }
        return SpdApplication.getContext().getString(R.string.summary_video);
    }

    @Override
    public void save() {

    }

    /**
     * A null bitmap, as from a missing or unreadable file, adds nothing to the bubble.
     */
    private void showSnapshot(SapChatAdapter.ViewHolder viewHolder, Bitmap bitmap) {
        if (bitmap != null) {
            View view = View.inflate(SpdApplication.getContext(), R.layout.tim_message_vioce, null);
            ImageView snapshotImage = (ImageView) view.findViewById(R.id.tim_message_video_image);
            snapshotImage.setImageBitmap(bitmap);
            getBubbleView(viewHolder).addView(view);
        }
    }

    /**
     * The path goes to SapVideoActivity under the extra key path. A null context starts nothing.
     */
    private void showVideo(String path, Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SapVideoActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the bubble's click listener. The cache path is worked out again from the uuid on
     * each tap.
     */
    private void setVideoEvent(View bubble, final String fileName, final Context context) {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo(SapFileUtil.getCacheFilePath(fileName), context);
            }
        });
    }

}
