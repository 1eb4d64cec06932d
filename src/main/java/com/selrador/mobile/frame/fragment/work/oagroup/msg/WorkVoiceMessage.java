/*
 * Wraps a chat message as a voice clip. One constructor wraps a received MsgBean as it is, and the
 * other builds an outgoing message whose attachment is serialised to JSON in FullText. showMessage
 * parses that JSON again to label the bubble with the clip length, and it makes a tap on the
 * bubble call playAudio. playAudio takes the audio from the local recording if that file exists,
 * then from the cache file named by ImgUUID, and otherwise downloads it into that cache path
 * before playing. play hands the file to the shared SapMediaUtil player and runs the bubble icon's
 * frame animation until the player reports a stop.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.constant.MediaType;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.constant.MsgSendStatus;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.constant.TextType;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class WorkVoiceMessage extends WorkMessage {

    /**
     * Keeps the given bean unchanged; FullText is expected to hold the attachment JSON that
     * showMessage and playAudio parse.
     */
    public WorkVoiceMessage(MsgBean msgBean) {
        message = msgBean;
    }

    /**
     * Builds an outgoing message under the current user with status Sending, using the current
     * timestamp as UniqueId; ImgUUID gets a fresh id that playAudio later uses as the cache key.
     */
    public WorkVoiceMessage(String fileUUID, long recordTime, int companyId) {
        //参数（录音文件目录， 录音秒数， 公司Id）
        message = new MsgBean();
        message.TextType = TextType.ATTACHMENT;
        message.UserSign = UserConfig.getInstance().getUserSign();
        message.UserName = UserConfig.getInstance().getUserName();
        message.MsgSendStatus = MsgSendStatus.Sending;
        message.UniqueId = DateFormatUtils.getSysTimeStamp();
        message.CreateDate = DateFormatUtils.getCurUTCDate();
        MsgAttachmentBean fileBean = new MsgAttachmentBean();
        fileBean.ParseVer = 1;
        fileBean.BaseParseVer = 1;
        fileBean.MediaType = MediaType.VOICE;
        // FileSize carries the recorded seconds here, and showMessage prints that number as the
        // clip length.
        fileBean.FileSize = recordTime;
        fileBean.FilePath = fileUUID;
        fileBean.SrcCompanyID = companyId;
        fileBean.ImgUUID = getUUID();
        // The attachment exists only as this JSON string, so every reader must parse FullText back
        // into a MsgAttachmentBean.
        message.FullText = GsonUtils.toJson(fileBean);
    }

    @Override
    public void showMessage(WorkChatAdapter.ViewHolder viewHolder, Context context) {
        LinearLayout linearLayout = new LinearLayout(SpdApplication.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //居中显示
        linearLayout.setGravity(Gravity.CENTER);
        //语音图标
        ImageView playView = new ImageView(SpdApplication.getContext());
        playView.setBackgroundResource(isSelf() ? R.drawable.tim_right_voice : R.drawable.tim_left_voice);
        // The cast succeeds only if the voice drawable is an AnimationDrawable; this same instance
        // goes to the click listener, so the icon that is shown is the one that animates during
        // playback.
        final AnimationDrawable frameAnimation = (AnimationDrawable) playView.getBackground();
        TextView timeView = new TextView(SpdApplication.getContext());
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        timeView.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), isSelf() ? R.color.white : R.color.black));

        String fullText = message.FullText;
        // With an empty FullText the time label stays blank. For example, a FileSize of 7 renders
        // as 7 followed by two prime marks.
        if (!TextUtils.isEmpty(fullText)) {
            MsgAttachmentBean attachment = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
            timeView.setText(String.format(Locale.CHINESE, "%d’’", attachment.FileSize));
        }

        // The icon is 14 dp wide by 18 dp high, converted to pixels for the current screen
        // density.
        int iconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context
                .getResources()
                .getDisplayMetrics());
        int iconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context
                .getResources()
                .getDisplayMetrics());
        LinearLayout.LayoutParams timeLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams playImgLP = new LinearLayout.LayoutParams(iconWidth, iconHeight);

        //根据本人还是其他人判断时间和图标的相对位置
        if (isSelf()) {
            // Both branches add the icon before the time. They differ only in which view gets the
            // 10-pixel left margin: the icon for your own messages, the time for others.
            playImgLP.setMargins(10, 0, 0, 0);
            playView.setLayoutParams(playImgLP);
            linearLayout.addView(playView);
            linearLayout.addView(timeView);
        } else {
            playView.setLayoutParams(playImgLP);
            linearLayout.addView(playView);
            timeLP.setMargins(10, 0, 0, 0);
            timeView.setLayoutParams(timeLP);
            linearLayout.addView(timeView);
        }

        clearView(viewHolder);
        getBubbleView(viewHolder).addView(linearLayout);
        // The listener is set again on each bind, so a tap plays the audio of the message bound
        // most recently.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(frameAnimation);
            }
        });

        // These indicators are hidden for every voice bubble, whatever MsgSendStatus holds.
        viewHolder.left_voice.setVisibility(View.GONE);
        viewHolder.error.setVisibility(View.GONE);
        viewHolder.sending.setVisibility(View.GONE);

    }

    @Override
    public String getSummary() {
        return null;
    }

    /**
     * 播放语音
     */
    private void playAudio(final AnimationDrawable frameAnimation) {
        // Nothing plays if FullText is empty, if both FilePath and ImgUUID fail, if no activity is
        // current for the download, or if the download fails.
        String successFullText = message.FullText;
        if (!TextUtils.isEmpty(successFullText)) {
            MsgAttachmentBean attachment = GsonUtils.getInstance().fromJson(successFullText, MsgAttachmentBean.class);
            if (!TextUtils.isEmpty(attachment.FilePath) && new File(attachment.FilePath).exists()) {//自己发的语音，播放本地文件
                play(new File(attachment.FilePath), frameAnimation);
            } else {
                final String imgUUID = attachment.ImgUUID;
                if (!TextUtils.isEmpty(imgUUID)) {
                    if (SapFileUtil.isCacheFileExist(imgUUID)) {
                        String cacheFilePath = SapFileUtil.getCacheFilePath(imgUUID);
                        if (!TextUtils.isEmpty(cacheFilePath)) {
                            play(new File(cacheFilePath), frameAnimation);
                        }
                    } else {
                        BaseActivity currentActivity = ActivityManagerUtils.getAppManager().currentActivity();
                        if (currentActivity != null) {
                            // The download target is the cache path for ImgUUID, the same path
                            // success() reads back to play.
                            NetUpDownLoadControl.downFile(currentActivity, attachment.DownLoadLink, SapFileUtil.getCacheFilePath(imgUUID), new NetUpDownLoadControl.DownFileProgressCallback() {
                                @Override
                                public void success() {
                                    String cacheFilePath = SapFileUtil.getCacheFilePath(imgUUID);
                                    if (!TextUtils.isEmpty(cacheFilePath)) {
                                        play(new File(cacheFilePath), frameAnimation);
                                    }
                                }

                                @Override
                                public void progress(int progress) {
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

    /**
     * If opening or playing the stream throws, the exception is only logged and the animation
     * never starts.
     */
    private void play(File file, final AnimationDrawable frameAnimation) {
        try {
            FileInputStream fis = new FileInputStream(file);
            SapMediaUtil.getInstance().play(fis);
            frameAnimation.start();
            // The listener is installed on the shared player after each start, so it is this
            // message's animation that stops and returns to its first frame.
            SapMediaUtil.getInstance().setEventListener(new SapMediaUtil.EventListener() {
                @Override
                public void onStop() {
                    frameAnimation.stop();
                    frameAnimation.selectDrawable(0);
                }
            });
        } catch (Exception e) {
            LogUtils.I("Tim", "播放语音消息出错");
        }
    }

    @Override
    public void save() {
    }
}
