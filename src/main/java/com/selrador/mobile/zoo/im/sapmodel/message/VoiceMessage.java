/*
 * Builds a voice message from a recorded file and its duration, and draws a bubble with an
 * animated speaker icon and the duration text. A tap fetches the sound into a temp file from
 * SapFileUtil and plays it through the SapMediaUtil instance. The icon animation runs until that
 * player reports a stop. The same tap marks the message with the custom string voice_read and
 * hides the holder's left_voice view.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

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
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class VoiceMessage extends Message {

    VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * length becomes the element's duration and is shown by showMessage, e.g. 12 is drawn as 12’’.
     */
    public VoiceMessage(long length, String path) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(length);
        message.addElement(elem);
    }

    @Override
    public void showMessage(final SapChatAdapter.ViewHolder viewHolder, Context context) {
        // A revoked message returns here, before any view is built.
        if(checkRevoke(viewHolder))return;
        LinearLayout mLayout = new LinearLayout(SpdApplication.getContext());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);

        ImageView mAnimView = new ImageView(SpdApplication.getContext());
        mAnimView.setBackgroundResource(isSelf() ? R.drawable.tim_right_voice : R.drawable.tim_left_voice);
        // The background is cast to AnimationDrawable, so both voice drawables must be animation
        // lists. The same instance is started and stopped by playAudio.
        final AnimationDrawable animationDrawable = (AnimationDrawable) mAnimView.getBackground();

        TextView mTextView = new TextView(SpdApplication.getContext());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTextView.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), isSelf() ? R.color.white : R.color.black));
        mTextView.setText(String.format(Locale.CHINESE, "%d’’", ((TIMSoundElem) message.getElement(0)).getDuration()));

        // Icon size converted from dp to pixels, e.g. at density 2.0 it is 28 by 36 px; the cast
        // drops any fraction.
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams2;
        layoutParams2 = new LinearLayout.LayoutParams(widthPx, heightPx);
        // In both branches the icon comes before the text. Own messages put the 10 px gap on the
        // icon's left, others put it on the text's left. These margins are raw pixels, not dp.
        if (isSelf()) {
            layoutParams2.setMargins(10, 0, 0, 0);
            mAnimView.setLayoutParams(layoutParams2);
            mLayout.addView(mAnimView);
            mLayout.addView(mTextView);
        } else {
            mAnimView.setLayoutParams(layoutParams2);
            mLayout.addView(mAnimView);
            layoutParams1.setMargins(10, 0, 0, 0);
            mTextView.setLayoutParams(layoutParams1);
            mLayout.addView(mTextView);
        }

        // The bubble is cleared only now, just before the new layout is added.
        clearView(viewHolder);
        getBubbleView(viewHolder).addView(mLayout);

        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playAudio works asynchronously, so the read mark and the hiding of left_voice
                // happen at once, before the sound has downloaded.
                playAudio(animationDrawable);
                getMessageExt().setCustomStr("voice_read");
                viewHolder.left_voice.setVisibility(View.GONE);
            }
        });

        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String summary= getRevokeSummary();
        if(summary!=null){
            return summary;
        }
        return SpdApplication.getContext().getString(R.string.summary_voice);
    }

    @Override
    public void save() {
    }

    private void playAudio(final AnimationDrawable frameAnimation) {

        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        final File file = SapFileUtil.getTempFile(SapFileUtil.FileType.AUDIO);
        // Without a temp file, or with an empty path, nothing is fetched or played.
        if (file == null) return;
        String cachePath = file.getAbsolutePath();
        if (!TextUtils.isEmpty(cachePath)) {
            elem.getSoundToFile(cachePath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.I("Tim", "播放语音消息出错 " + "错误代码：" + code + " 错误描述: " + desc);
                }

                @Override
                public void onSuccess() {
                    // The animation starts with playback. The stop listener stops it and resets it
                    // to its first frame.
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        SapMediaUtil.getInstance().play(fis);
                        frameAnimation.start();
                        SapMediaUtil.getInstance().setEventListener(new SapMediaUtil.EventListener() {
                            @Override
                            public void onStop() {
                                frameAnimation.stop();
                                frameAnimation.selectDrawable(0);
                            }
                        });
                    } catch (Exception e) {
                        // Any failure to open or play the file is only logged.
                        LogUtils.I("Tim", "播放语音消息出错");
                    }
                }
            });
        }
    }
}
