/*
 * Chat message that carries an image. Outgoing messages keep the local path and a fresh ImgUUID in
 * the attachment JSON, while received ones wrap a MsgBean. showMessage picks the image source by
 * send status and by which files exist, adds an ImageView through showImage or a download
 * callback, and hides the error and sending markers. getThumb decodes the chosen file with
 * power-of-two sampling sized against 198 pixels on the longer side, then applies the EXIF
 * rotation.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WorkImageMessage extends WorkMessage {

    public WorkImageMessage(MsgBean msgBean) {
        this.message = msgBean;
    }

    /**
     * Builds an outgoing image at MsgSendStatus 1; FilePath holds the local path, and ImgUUID
     * names the cache file that later binds fall back on.
     */
    public WorkImageMessage(String path, int companyId) {
        message = new MsgBean();

        message.TextType = 1;
        message.UserSign = UserConfig.getInstance().getUserSign();
        message.UserName = UserConfig.getInstance().getUserName();
        message.MsgSendStatus = 1;
        message.UniqueId = DateFormatUtils.getSysTimeStamp();
        message.CreateDate = DateFormatUtils.getCurUTCDate();

        MsgAttachmentBean attachmentBean = new MsgAttachmentBean();

        attachmentBean.ParseVer = 1;
        attachmentBean.BaseParseVer = 1;
        attachmentBean.MediaType = 1;  //图片
        attachmentBean.FilePath = path;
        attachmentBean.SrcCompanyID = companyId;
        // ImgUUID comes from the base class's getUUID and is the key for both SapFileUtil's cache
        // lookup and the download target in showMessage.
        attachmentBean.ImgUUID = getUUID();

        message.FullText = GsonUtils.toJson(attachmentBean);

    }

    @Override
    public void showMessage(final WorkChatAdapter.ViewHolder holder, Context context) {
        clearView(holder);

        // Status 0 is a sent message and 1 one still sending; any other value leaves the bubble
        // empty after clearView.
        switch (message.MsgSendStatus) {
            case 0: //发送成功

                String successFullText = message.FullText;
                if (!TextUtils.isEmpty(successFullText)) {

                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(successFullText, MsgAttachmentBean.class);
                    // The sender's own copy is preferred: if FilePath still exists on this device
                    // it is shown directly, with no cache check and no network use.
                    if (!TextUtils.isEmpty(attachmentBean.FilePath) && new File(attachmentBean.FilePath).exists()) {
                        showImage(holder, attachmentBean.FilePath);
                    } else {

                        final String imgUUID = attachmentBean.ImgUUID;
                        if (!TextUtils.isEmpty(imgUUID)) {

                            // Next comes the cached copy named by ImgUUID; a message with neither
                            // a local file nor an ImgUUID shows no image.
                            if (SapFileUtil.isCacheFileExist(imgUUID)) {
                                showImage(holder, SapFileUtil.getCacheFilePath(imgUUID));
                            } else {

                                {
                                    BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
                                    if (activity != null) {
                                        // The download needs a live activity. On success it fills
                                        // the image view added here, which a later bind of the row
                                        // to another message removes or hides. On failure or
                                        // progress nothing happens, and the bubble stays empty.
                                        final ImageView imageView = new ImageView(SpdApplication.getContext());
                                        getBubbleView(holder).addView(imageView);
                                        // The file is saved straight to the cache path for
                                        // imgUUID, so the next bind finds it through
                                        // isCacheFileExist and no second download starts.
                                        NetUpDownLoadControl.downFile(activity, attachmentBean.DownLoadLink, SapFileUtil.getCacheFilePath(imgUUID), new NetUpDownLoadControl.DownFileProgressCallback() {
                                            @Override
                                            public void success() {
                                                imageView.setImageBitmap(getThumb(SapFileUtil.getCacheFilePath(imgUUID)));
                                            }

                                            @Override
                                            public void progress(int number) {

                                            }

                                            @Override
                                            public void failed() {

                                            }
                                        });

                                    }


                                }

                            }

                        }

                    }
                }

                // Only sent images get a tap handler; it parses FullText again at tap time and
                // opens the image viewer on the single DownLoadLink at index 0.
                getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
                        if (activity != null) {

                            List<String> urlChat = new ArrayList<String>();
                            MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(message.FullText, MsgAttachmentBean.class);
                            if (attachmentBean == null) return;
                            urlChat.add(attachmentBean.DownLoadLink);

                            StartUtils.GoImageActivity(activity, urlChat, 0);

                        }
                    }
                });

                break;
            // While sending, the local FilePath is shown as is, with no cache fallback and no tap
            // handler.
            case 1:

                String fullText = message.FullText;
                if (!TextUtils.isEmpty(fullText)) {

                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);

                    showImage(holder, attachmentBean.FilePath);
                }


                break;
        }


        // Instead of calling showStatus, both markers are hidden whatever the status.
        holder.error.setVisibility(View.GONE);
        holder.sending.setVisibility(View.GONE);

    }

    /**
     * Decodes on the calling thread before adding a new ImageView; a null thumbnail leaves an
     * empty view in the bubble.
     */
    private void showImage(WorkChatAdapter.ViewHolder holder, String imgPath) {
        ImageView imageView = new ImageView(SpdApplication.getContext());
        imageView.setImageBitmap(getThumb(imgPath));
        getBubbleView(holder).addView(imageView);
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public void save() {

    }

    /**
     * Decodes picPath in two passes, first bounds only and then pixels at a sample size, and
     * returns null if the pixel decode or the EXIF read fails.
     */
    private Bitmap getThumb(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //只读取图片尺寸

        BitmapFactory.decodeFile(picPath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int REQUIRED_WIDTH;
        int REQUIRED_HEIGHT;
        // The longer side gets 198 and the other keeps the aspect ratio, rounded down by integer
        // division. Example: 4000 x 3000 gives 198 x 148.
        if (outWidth > outHeight) {
            REQUIRED_WIDTH = 198;
            REQUIRED_HEIGHT = (REQUIRED_WIDTH * outHeight) / outWidth;
        } else {
            REQUIRED_HEIGHT = 198;
            REQUIRED_WIDTH = (REQUIRED_HEIGHT * outWidth) / outHeight;
        }


        // scale doubles while half of each side divided by it still exceeds the target. For 4000 x
        // 3000 the halves are 2000 and 1500; they pass at 1, 2, 4 and 8, but at 16 the height
        // gives 93, not above 148, so scale ends at 16 and the decode is about 250 x 187.
        int scale = 1;
        if (outHeight > REQUIRED_HEIGHT || outWidth > REQUIRED_WIDTH) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // 计算缩放比例
            while (halfHeight / scale > REQUIRED_HEIGHT && halfWidth / scale > REQUIRED_WIDTH) {
                scale *= 2;
            }
        }


        // A fresh Options object is used, so the bounds-only setting from the first pass does not
        // carry over.
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // 设置缩放比例
        o2.inSampleSize = scale;
        // 解码完整图片
        o2.inJustDecodeBounds = false;
        Bitmap tempBitmap = null;

        Matrix mat = new Matrix();
        Bitmap bmp = BitmapFactory.decodeFile(picPath ,o2);
        try {
            ExifInterface exifInterface = new ExifInterface(picPath);

            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only ROTATE_180 and ROTATE_90 add a rotation; every other orientation value leaves
            // the matrix as identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mat.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mat.postRotate(90);
                    break;
            }
            // A failed pixel decode returns null before createBitmap is reached.
            if (bmp == null) return null;
            tempBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), mat, true);
        } catch (IOException e) {

        }
        // On an IOException from the EXIF read, tempBitmap is still null, so null is returned even
        // when the pixels decoded.
        return tempBitmap;
    }
}
