/*
 * Builds the bottom chat input bar: a text field with send and add buttons, a hold-to-talk voice
 * panel, an emoticon panel and a more panel, each reached as a mode of InputMode. updateView first
 * leaves the current mode through leavingCurrentState, which hides what that mode showed or closes
 * the keyboard, and then shows the new mode's views; setCurrentInputMode only records a mode.
 * Typing, send taps and voice touches are forwarded to the ChatView given to setChatView, which
 * must be set before the user types, sends or records. Voice mode is reached only through the
 * hosting BaseActivity's permission check, and the left guide button asks the listener to show the
 * customer-service tabs.
 */
package com.selrador.mobile.zoo.im.ui.widget.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.zoo.im.ui.widget.NoDoubleClick;
import com.selrador.mobile.zoo.im.ui.widget.emoticon.EmoticonView;
import com.selrador.mobile.zoo.im.ui.widget.input.morePanel.MorePanelView;
import com.selrador.mobile.zoo.im.viewinterface.ShowCustomerServiceTab;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

public class ChatInputSimple extends RelativeLayout implements TextWatcher, View.OnClickListener, BaseActivity.OnPermissionListener {
    private ShowCustomerServiceTab showCustomerServiceTabListener;

    ImageView btn_video_image;
    TextView btn_video_text;

    /**
     * Current mode, starting as NONE. updateView and setCurrentInputMode change it, and
     * leavingCurrentState reads it to undo what that mode opened.
     */
    private InputMode inputMode = InputMode.NONE;
    private LinearLayout textPanel;
    private ImageButton btnAdd;
    private ImageButton btnSend;
    private EditText editText;
    private ImageButton btnVoice;
    private ImageButton btnEmotion;
    private ImageButton btnKeyboard;
    private TextView voicePanel;
    private LinearLayout morePanel;
    private MorePanelView morePanelView;


    private LinearLayout llLeftCustomerServiceGuide;//左侧客服引导按钮

    /**
     * True while the text field is non-empty; it decides whether send or add is shown.
     */
    private boolean isSendVisible;
    private EmoticonView emoticonView;
    private ChatView chatView;
    /**
     * Set by a voice button click and cleared by the permission callbacks, so only a grant that
     * follows that click switches to voice mode.
     */
    private boolean isSendVoice;


    public ChatInputSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initView();
    }

    private void initView() {
        // 这部分xml布局可以根据需求自定义
        textPanel = findViewById(R.id.chat_input_text_panel);
        btnAdd = findViewById(R.id.chat_input_btn_add);
        btnSend = findViewById(R.id.chat_input_btn_send);
        // Both buttons stay disabled after a send until setSendBtn runs on a later text change and
        // enables them again.
        btnSend.setOnClickListener(new NoDoubleClick() {
            @Override
            protected void onNoDoubleClick(View v) {
                btnSend.setEnabled(false);
                btnAdd.setEnabled(false);
                chatView.sendText();
            }
        });
        /**
         * 左侧客服引导按钮，和ChatInputSimple绑定一起管理
         */
        llLeftCustomerServiceGuide = findViewById(R.id.chat_input_left_customer_service_guide);
        llLeftCustomerServiceGuide.setOnClickListener(this);
        btn_video_image = findViewById(R.id.btn_video_image);
        btn_video_text = findViewById(R.id.btn_video_text);
        btnVoice = findViewById(R.id.chat_input_btn_voice);
        btnVoice.setOnClickListener(this);
        btnEmotion = findViewById(R.id.chat_input_btn_emoticon);
        morePanel = findViewById(R.id.chat_input_add_btn_morePanel);
        morePanelView = findViewById(R.id.chat_input_morePanelView);
        setSendBtn();
        btnKeyboard = findViewById(R.id.chat_input_btn_keyboard);
        btnKeyboard.setOnClickListener(this);
        voicePanel = findViewById(R.id.chat_input_voice_panel);
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //按下
                        // The press position is the reference for the slide-up checks in
                        // ACTION_MOVE; each press clears the cancel flag and starts a new
                        // recording.
                        downY = event.getY();
                        isCanceled = false;
                        isHoldVoiceBtn = true;
                        updateVoiceView();
                        break;
                    // An interrupted touch cancels the recording like a slide up.
                    case MotionEvent.ACTION_CANCEL:
                        isCanceled = true;
                    case MotionEvent.ACTION_UP: //松开
                        isHoldVoiceBtn = false;
                        updateVoiceView();
                        break;
                    case MotionEvent.ACTION_MOVE:  //滑动
                        float moveY = event.getY();
                        // Cancelling needs the finger more than 50 px above the press point and
                        // resuming needs it within 20 px, so the state holds in between: pressed
                        // at y=300, moving to 240 cancels, 270 keeps that, and 290 resumes. Every
                        // move event inside either range calls updateVoiceView2 again, not only
                        // the first.
                        if (downY - moveY > 50) {//上滑取消
                            isCanceled = true;
                            isHoldVoiceBtn2 = true;
                            updateVoiceView2();
                        }
                        if (downY - moveY < 20) {//返回
                            isCanceled = false;
                            isHoldVoiceBtn2 = false;
                            updateVoiceView2();
                        }
                        break;
                }
                // Consuming every event makes sure the up or cancel event reaches this view, so a started
                // recording is always ended or cancelled.
                return true;
            }
        });
        editText = findViewById(R.id.chat_input_input);
        editText.addTextChangedListener(this);
        // Matches the button state to any text already in the field; the earlier setSendBtn call
        // ran with the default false.
        isSendVisible = editText.getText().length() != 0;
        emoticonView = findViewById(R.id.chat_input_emoticonPanel);
        emoticonView.setEditText(editText);
        emoticonView.setChatInputSimple(this);
    }

    /**
     * 设置导航条显示与隐藏
     *
     * @param flag true 显示
     *             false  隐藏
     */
    public void setLeftCustomerServiceGuide(boolean flag) {
        if (flag) {
            llLeftCustomerServiceGuide.setVisibility(View.VISIBLE);
        } else {
            llLeftCustomerServiceGuide.setVisibility(View.GONE);
        }
    }

    public void setShowCustomerServiceTabListener(ShowCustomerServiceTab showCustomerServiceTabListener) {
        this.showCustomerServiceTabListener = showCustomerServiceTabListener;
    }

    /**
     * 输入框与底部面板切换
     *
     * @param vInputMode 输入模式
     */
    private void updateView(InputMode vInputMode) {
        // Selecting the current mode again does nothing, so the old state is left only on a real
        // change, and always before the new mode's views are shown.
        if (vInputMode == inputMode) {
            return;
        }
        leavingCurrentState();
        inputMode = vInputMode;
        switch (vInputMode) {
            case NONE:
                break;
            case TEXT:
                // The keyboard is requested only if the field actually took focus.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }

                break;
            case VOICE:
                voicePanel.setVisibility(VISIBLE);
                textPanel.setVisibility(GONE);
                btnVoice.setVisibility(GONE);
                btnKeyboard.setVisibility(VISIBLE);
                break;
            // VIDEO and NONE only record the mode and open no panel.
            case VIDEO:
                break;
            case EMOTICON:
                emoticonView.setVisibility(VISIBLE);
                break;

            case MORE:
                morePanel.setVisibility(VISIBLE);
                break;
        }

    }


    private void leavingCurrentState() {
        // Undoes what updateView showed for the mode being left; leaving VOICE restores the text
        // panel and the voice button.
        switch (inputMode) {
            case NONE:
                break;
            case MORE:
                morePanel.setVisibility(GONE);
                break;
            case VOICE:
                voicePanel.setVisibility(GONE);
                textPanel.setVisibility(VISIBLE);
                btnVoice.setVisibility(VISIBLE);
                btnKeyboard.setVisibility(GONE);
                break;
            case VIDEO:
                break;
            case TEXT:
                // Closes the soft keyboard through whichever view in the activity has focus, so
                // the context must be an Activity. Nothing happens if no view has focus or that
                // view has no window token.
                Activity activity = (Activity) getContext();
                View view = activity.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (view != null) {
                    IBinder binder = view.getWindowToken();
                    if (binder != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;

            case EMOTICON:
                emoticonView.setVisibility(GONE);
                break;
        }
    }


    /**
     * Voice touch state: isHoldVoiceBtn drives the start and end of recording, isCanceled chooses
     * cancel over send on release, isHoldVoiceBtn2 drives the slide-to-cancel display, and downY
     * is the press position.
     */
    boolean isHoldVoiceBtn;
    boolean isCanceled = false;
    boolean isHoldVoiceBtn2 = false;//第二种语音样式
    float downY;

    private void updateVoiceView() {
        // A press starts recording. A release ends it, cancelling instead of sending when the
        // touch was interrupted or slid up past the threshold without coming back.
        if (isHoldVoiceBtn) {
            voicePanel.setText(getResources().getString(R.string.chat_release_send));
            voicePanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice_pressed));
            chatView.startSendVoice();
        } else {
            voicePanel.setText(getResources().getString(R.string.chat_press_talk));
            voicePanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice_normal));
            if (isCanceled) {
                chatView.cancelSendVoice();
            } else {
                chatView.endSendVoice();
            }
        }
    }

    private void updateVoiceView2() {//上滑，取消发语音，
        // Both states keep the pressed background and change only the label and the flag passed to
        // cancelSendVoice2; the cancel or send itself happens on release in updateVoiceView.
        if (isHoldVoiceBtn2) {
            voicePanel.setText("松开 取消");
            voicePanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice_pressed));
            chatView.cancelSendVoice2(true);
        } else {
            voicePanel.setText("松开 结束");
            voicePanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice_pressed));
            chatView.cancelSendVoice2(false);
        }
    }


    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
        morePanelView.setChatView(chatView);
    }

    public ChatView getChatView() {
        return chatView;
    }

    boolean isServerMain = false;

    //切换智能客服页面
    public void setIsServerMain(boolean isServerMains) {
        this.isServerMain = isServerMains;
        // Only true changes the icon and label; passing false leaves them as they are.
        if (isServerMains) {
            btn_video_image.setImageResource(R.drawable.tim_message_add_voice);
            btn_video_text.setText("语音转文字");
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // chatView must already be set, because sending is called on every change that leaves the
        // field non-empty.
        isSendVisible = s != null && s.length() > 0;
        setSendBtn();
        if (isSendVisible)
            chatView.sending();
    }

    /**
     * Text as of the previous change, used to tell growth from deletion.
     */
    String alreadyString = "";

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            // Asks for a mention only when the text did not shrink and now ends with @. Typing hi@
            // triggers it, but deleting from hi@x back to hi@ does not, and neither does an @
            // typed before the end of the text.
            if (s.toString().length() >= alreadyString.length()) {
                if (s.toString().substring(s.length() - 1, s.length()).equals("@")) {
                    chatView.inputAt();
                }
            }
        }
        if (s != null) {
            alreadyString = s.toString();
        }
    }

    private void setSendBtn() {
        if (isSendVisible) {
            btnAdd.setVisibility(GONE);
            btnSend.setVisibility(VISIBLE);
            btnSend.setEnabled(true);
            btnAdd.setEnabled(true);
        } else {
            // When the field is empty, the add button is enabled again one second later on the UI
            // thread, which undoes the disabling done by a send; this needs an Activity context.
            btnAdd.setVisibility(VISIBLE);
            btnSend.setVisibility(GONE);
            // 一秒后重新启用加号按钮
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            ((Activity) getContext()).runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            btnAdd.setEnabled(true);
                                        }
                                    });
                        }
                    }, 1000);
        }
    }

    /**
     * 设置布局
     *
     * @param contentView ：emoticonView
     */
    public void setContentView(View contentView) {
        emoticonView.setContentView(contentView, ActivityManagerUtils.getAppManager().currentActivity(), editText, btnEmotion, btnAdd, morePanel);
    }

    @Override
    public void onClick(View v) {
        // Clicks need a BaseActivity context, and this view registers itself as that activity's
        // permission listener on each click so the voice permission result comes back here.
        BaseActivity activity = (BaseActivity) getContext();
        activity.setOnPermissionListener(this);
        int id = v.getId();
        if (id == R.id.chat_input_btn_voice) {
            isSendVoice = true;
            // Voice mode is entered only in onHavePermission, once the check reports a grant; a
            // refusal just clears the flag.
            activity.checkPermission(false, 3);
        } else if (id == R.id.chat_input_btn_keyboard) {
            updateView(InputMode.TEXT);
        } else if (id == R.id.chat_input_left_customer_service_guide) {
            if (showCustomerServiceTabListener != null) {
                showCustomerServiceTabListener.showTab();
            }
        }
    }

    public String getText() {
        // Returns an empty string rather than null when the field has no text.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(String str) {
        editText.setText(str);
    }

    /**
     * 设置输入模式
     *
     * @param vInputMode 输入模式
     */
    public void setInputMode(ChatInputSimple.InputMode vInputMode) {
        updateView(vInputMode);
    }

    public void setCurrentInputMode(ChatInputSimple.InputMode vInputMode) {
        // Records a mode without opening its views. The old state is kept when the mode is
        // unchanged, or when switching to TEXT from EMOTICON or MORE, so those panels are not
        // hidden here; any other change first undoes the old state through leavingCurrentState.
        if (vInputMode== inputMode||(vInputMode==InputMode.TEXT&&inputMode==InputMode.EMOTICON)||(vInputMode==InputMode.TEXT&&inputMode==InputMode.MORE)){
            inputMode = vInputMode;
        }else {
            leavingCurrentState();
            inputMode = vInputMode;
        }
    }

    @Override
    public void onHavePermission() {
        if (isSendVoice) {
            isSendVoice = false;
            updateView(InputMode.VOICE);
        }
    }

    @Override
    public void onRefusePermission() {
        isSendVoice = false;
    }

    @Override
    public void onShowPermissionRationale() {
    }

    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    /**
     * Forwards the tab type to the more panel for any value, unlike ChatInput.setChatInputType,
     * which acts only on 0 and 2.
     */
    public void setChatInputType(int mCurCSTab) {
        morePanelView.setMorePanelType(mCurCSTab);
    }

    public void setCompanyId(int companyId) {
        morePanelView.setCompanyId(companyId);
    }
}
