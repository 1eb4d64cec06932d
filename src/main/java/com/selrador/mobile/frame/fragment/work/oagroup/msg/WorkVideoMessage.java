/*
 * Video chat message that wraps a received MsgBean or builds an outgoing one from a local file
 * path, storing the attachment details as JSON in FullText. Rendering depends on MsgSendStatus.
 * With status 0 it finds a playable file: first the original FilePath, then a cache file keyed by
 * ImgUUID, and if neither exists it downloads into that cache. It then shows a thumbnail and makes
 * the bubble open SapVideoActivity. With status 1 only a thumbnail of the local file shows, and
 * with status 2 the bubble gets no content apart from the status indicators.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter.ViewHolder;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.ui.chat.SapVideoActivity;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;

import java.io.File;

public class WorkVideoMessage extends WorkMessage {

    public WorkVideoMessage(MsgBean message) {
        this.message = message;
    }

    /**
     * fulltext is the local video path, not JSON, and is stored as FilePath; MediaType 3 and both
     * parse versions set to 1 go into the attachment, and ImgUUID gets a fresh underscore UUID
     * that later names the cache file.
     */
    public WorkVideoMessage(String fulltext, int companyId) {
        message = new MsgBean();
        message.TextType = 1;
        message.UserSign = UserConfig.getInstance().getUserSign();
        message.UserName = UserConfig.getInstance().getUserName();
        message.MsgSendStatus = 1;
        message.UniqueId = DateFormatUtils.getSysTimeStamp();
        message.CreateDate = DateFormatUtils.getCurUTCDate();
        MsgAttachmentBean fullTextBean = new MsgAttachmentBean();
        fullTextBean.ParseVer = 1;
        fullTextBean.BaseParseVer = 1;
        fullTextBean.MediaType = 3;
        fullTextBean.FilePath = fulltext;
        fullTextBean.SrcCompanyID = companyId;
        fullTextBean.ImgUUID = getUUID();
        message.FullText = GsonUtils.toJson(fullTextBean);
    }

    @Override
    public void showMessage(final ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        // Status 0 resolves a playable file, 1 shows only a thumbnail of the local file, and 2
        // adds no content.
        switch (message.MsgSendStatus) {
            case 0:
                String FullText = message.FullText;
                if (!TextUtils.isEmpty(FullText)) {
                    final MsgAttachmentBean msgAttachmentBean = GsonUtils.getInstance().fromJson(FullText, MsgAttachmentBean.class);
                    // The local path is used only when it is set and the file still exists;
                    // otherwise the copy cached under ImgUUID is tried.
                    if (TextUtils.isEmpty(msgAttachmentBean.FilePath) || !new File(msgAttachmentBean.FilePath).exists()) {
                        final String OTSStamp = msgAttachmentBean.ImgUUID;
                        // Without ImgUUID there is no cache key, so the bubble stays empty.
                        if (!TextUtils.isEmpty(OTSStamp)) {
                            if (!SapFileUtil.isCacheFileExist(OTSStamp)) {
                                //没有缓存
                                final BaseActivity ctx = ActivityManagerUtils.getAppManager().currentActivity();
                                // With no foreground activity no download starts, and the bubble
                                // stays empty.
                                if (ctx != null) {
                                    final RelativeLayout bubble = getBubbleView(viewHolder);
                                    // An invisible marker child tags this bind; clearView on a
                                    // later bind removes it, and that is how success detects the
                                    // reuse described below.
                                    final View bound = new View(SpdApplication.getContext());
                                    bound.setVisibility(View.GONE);
                                    bubble.addView(bound);
                                    // Downloads from DownLoadLink to the cache path for ImgUUID;
                                    // progress and failure are ignored, so a failed download
                                    // leaves only the marker in the bubble.
                                    NetUpDownLoadControl.downFile(ctx, msgAttachmentBean.DownLoadLink, SapFileUtil.getCacheFilePath(OTSStamp), new NetUpDownLoadControl.DownFileProgressCallback() {
                                        @Override
                                        public void success() {
                                            // This callback can run after the row has been
                                            // recycled for another message, whose bind empties
                                            // this bubble or hides it, so the thumbnail is only
                                            // added while the bubble still shows this message.
                                            if (bound.getParent() != bubble || !bubble.isShown()) {
                                                return;
                                            }
                                            // The cache path is recomputed from OTSStamp, the same
                                            // key the download wrote to.
                                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(SapFileUtil.getCacheFilePath(OTSStamp), MediaStore.Images.Thumbnails.MINI_KIND);
                                            showSnapshot(viewHolder, bitmap);
                                            setVideoEvent(viewHolder, SapFileUtil.getCacheFilePath(OTSStamp), context);
                                        }

                                        @Override
                                        public void progress(int present) {

                                        }

                                        @Override
                                        public void failed() {

                                        }
                                    });
                                }
                            } else {
                                // Cache hit: thumbnail and tap action come from the cached file
                                // with no network call.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(SapFileUtil.getCacheFilePath(OTSStamp), MediaStore.Images.Thumbnails.MINI_KIND);
                                showSnapshot(viewHolder, bitmap);
                                setVideoEvent(viewHolder, SapFileUtil.getCacheFilePath(OTSStamp), context);
                            }
                        }
                    } else {
                        // The local file exists, so it serves directly for both the thumbnail and
                        // playback.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(msgAttachmentBean.FilePath, MediaStore.Images.Thumbnails.MINI_KIND);
                        showSnapshot(viewHolder, bitmap);
                        setVideoEvent(viewHolder, msgAttachmentBean.FilePath, context);
                    }
                }
                break;
            case 1:
                String fullText = message.FullText;
                if (!TextUtils.isEmpty(fullText)) {
                    final MsgAttachmentBean msgAttachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
                    // Thumbnail only; no tap action is set while the message is still sending.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(msgAttachmentBean.FilePath, MediaStore.Images.Thumbnails.MINI_KIND);
                    showSnapshot(viewHolder, bitmap);
                }
                break;
            case 2:
                break;
        }
        // Runs for every status after the content, so the indicators match MsgSendStatus.
        showStatus(viewHolder);

    }


    @Override
    public String getSummary() {
        // Returns null; no summary is built for videos.
        return null;
    }

    @Override
    public void save() {

    }

    private void showSnapshot(ViewHolder viewHolder, Bitmap bitmap) {
        // createVideoThumbnail returns null when it cannot read a frame, and in that case no
        // snapshot view is added.
        if (bitmap != null) {
            View convertView = View.inflate(SpdApplication.getContext(), R.layout.tim_message_vioce, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.tim_message_video_image);
            imageView.setImageBitmap(bitmap);
            getBubbleView(viewHolder).addView(convertView);
        }
    }

    /**
     * Passes the file path as the "path" extra; a null context skips playback.
     */
    private void showVideo(String filePath, Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SapVideoActivity.class);
            intent.putExtra("path", filePath);
            context.startActivity(intent);
        }
    }

    /**
     * Replaces any earlier listener on the bubble; clearView resets it to null on the next bind.
     */
    private void setVideoEvent(ViewHolder viewHolder, final String filePath, final Context context) {
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo(filePath, context);
            }
        });
    }
}
