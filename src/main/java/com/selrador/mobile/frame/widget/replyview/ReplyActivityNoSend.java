/*
 * Runs a screen where two emoticon edit texts share one emoticon keyboard bar, driven entirely
 * through static calls on ReplyNoSendUtils. initUI registers with the default EventBus and hands
 * the bar and both edit texts to the utilities. It then installs three listeners and makes a
 * released touch on the scroll view dismiss the panel. onPause and onDestroy forward to the same
 * utilities, and onDestroy also unregisters from EventBus, pairing with the registration in
 * initUI.
 */
package com.selrador.mobile.frame.widget.replyview;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.replyview.listener.RecordPathMsgListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyNoSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardNoSend;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.widget.EmoticonsEditText;

public class ReplyActivityNoSend extends BaseActivity {

    @Bind(R.id.ek_bar)
    EmoticonsKeyBoardNoSend              ekBar;
    @Bind(R.id.textTest1)
    EmoticonsEditText                    mTextView1;
    @Bind(R.id.textTest2)
    EmoticonsEditText                    mTextView2;
    /**
     * Holds the edit texts the keyboard bar serves, in the order added; it stays empty until
     * initUI fills it.
     */
    List<EmoticonsEditText>              mEmoticonsEditTextList     = new ArrayList<>();
    @Bind(R.id.ALL)
    ScrollView                           all;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.reply_test_activity_nosend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both edit texts are added before the list is passed to initEmoticonsKeyBoardBar, so the
        // bar is set up with the full list.
        mEmoticonsEditTextList.add(mTextView1);
        mEmoticonsEditTextList.add(mTextView2);
        ReplyNoSendUtils.initEmoticonsKeyBoardBar(this, ekBar, mEmoticonsEditTextList,
                true);
        ReplyNoSendUtils.setReplyVisableListener(mReplyVisableListener);
        ReplyNoSendUtils.setVoiceSendMsgListener(mVoiceSendMsgListener);
        ReplyNoSendUtils.setRecordPathMsgListener(mRecordPathMsgListener);
        // Close the reply panel when a touch on the content is released
        all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ReplyNoSendUtils.dismiss();
                }
                // Returning false leaves the event unconsumed, so the ScrollView still handles the
                // touch and scrolls after the dismiss call.
                return false;
            }
        });
    }

    /**
     * Both callbacks are empty, so pop and close events get no handling on this screen.
     */
    ReplyVisableListener mReplyVisableListener = new ReplyVisableListener() {

        @Override
        public void OnReplyPop(int fl_height) {
        }

        @Override
        public void OnReplyClose() {
        }
    };
    /**
     * Both voice callbacks are empty; only the record-path listener below does anything with voice
     * results.
     */
    VoiceSendMsgListener mVoiceSendMsgListener = new VoiceSendMsgListener() {

        @Override
        public void onReceiveVoiceMsg(String path) {
        }

        @Override
        public void onReceiveVoiceFilePath(String filePath) {
        }
    };
    RecordPathMsgListener mRecordPathMsgListener = new RecordPathMsgListener() {

        @Override
        public void onReceiveVoiceFilePath(String fileUrl, String voiceTextLeft,
                                           int voiceTime) {
            // Only the file URL is logged; the text and time arguments are ignored.
            LogUtils.E("roy", "path:  " + fileUrl);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        ReplyNoSendUtils.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initUI, so the activity is not left
        // registered after it is destroyed.
        EventBus.getDefault().unregister(this);
        ReplyNoSendUtils.onDestroy();
    }
}
