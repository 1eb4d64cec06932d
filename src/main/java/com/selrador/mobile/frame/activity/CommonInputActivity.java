/*
 * Text entry screen that takes its title, hint, initial text, keyboard type, height mode, and line
 * and length limits from Intent extras. It hands the typed text back either as an activity result
 * or as a CommonInputEvent on the default EventBus. initUI reads the extras once through
 * initBundle, which configures the bound views and attaches the listeners. The title's right
 * action validates and submits; the left action closes without a result. The voice button runs a
 * two-step permission chain through curPermission and onHavePermission before speech input starts,
 * and the recognized text is appended to the editor.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsUI;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：通用输入Activity，有头部view，editType
 */
public class CommonInputActivity extends BaseActivity implements BaseActivity.OnPermissionListener {
    /*
    以下为可传递参数（bundle）
     */
    /**
     * bundle 标题
     */
    public static final String BUNDLE_TITLE_TEXT = "bundle_title_text";
    /**
     * bundle 标题右侧提示
     */
    public static final String BUNDLE_TITLE_RIGHT_TEXT = "bundle_title_right_text";
    /**
     * bundle 编辑提示
     */
    public static final String BUNDLE_EDIT_HINT_TEXT = "bundle_edit_hint_text";
    /**
     * bundle 编辑内容
     */
    public static final String BUNDLE_CONTENT_TEXT = "bundle_content_text";
    /**
     * bundle 编辑类型 0:warp,1:match
     */
    public static final String BUNDLE_EDIT_VIEW_TYPE = "bundle_edit_view_type";
    /**
     * bundle 编辑器输入类型（0:phone,1:number,2:text）
     */
    public static final String BUNDLE_INPUT_TYPE = "bundle_input_type";
    /**
     * bundle 编辑行数(-1表示自动扩展)
     */
    public static final String BUNDLE_EDIT_LINES = "bundle_edit_lines";
    /**
     * 限制字数(0，无限制)
     */
    public static final String BUNDLE_EDIT_MAX_EMS = "bundle_edit_max_ems";
    /**
     * 过滤空
     */
    public static final String BUNDLE_FILTER_NULL = "bundle_filter_null";

    /**
     * 以下参数为实现此Activity的参数（是否事件通知，事件通知参数有如下）
     */
    public static final String BUNDLE_IS_EVENT_SEND = "bundle_is_event_send";
    /**
     * These codes are echoed back unchanged: longCode and intCode go only into the result Intent,
     * while strCode goes into both the result Intent and the posted event.
     */
    public static final String BUNDLE_LONG_CODE = "bundle_long_code";
    public static final String BUNDLE_INT_CODE = "bundle_int_code";
    public static final String BUNDLE_STRING_CODE = "bundle_string_code";

    /*
    以下为回调参数
     */
    /**
     * result 回调内容
     */
    public static final String RESULT_CONTENT = "result_content";
    /**
     * result 是否修改过内容
     */
    public static final String RESULT_COMPARE_CHANGE = "result_compare_change";
    /**
     * result 回调事件id
     */
    public static final String RESULT_LONG_CODE = "result_event_long_code";

    public static final String RESULT_INT_CODE = "result_event_int_code";

    public static final String RESULT_STRING_CODE = "result_event_string_code";

    /*---------------------------------------------------------------*/

    private Bundle bundle;

    @Bind(R.id.activity_common_input_title)
    CommonTitleView mTitleView;
    @Bind(R.id.activity_common_input_edit)
    EditText mEditText;
    @Bind(R.id.activity_common_input_img_delete)
    LinearLayout llDelete;
    @Bind(R.id.activity_common_input_voice_layout)
    LinearLayout llVoice;
    @Bind(R.id.activity_common_input_voice_input)
    ImageView imgVoice;

    /**
     * 编辑器类型
     */
    public static final int EDIT_VIEW_TYPE_WARP = 0;
    public static final int EDIT_VIEW_TYPE_MATCH = 1;
    /**
     * Any value other than WARP or MATCH leaves the editor height and the voice row as the layout
     * defines them.
     */
    private int viewType = EDIT_VIEW_TYPE_WARP;

    /**
     * input类型（即键盘类型）
     */
    public static final int INPUT_TYPE_PHONE = 0;
    public static final int INPUT_TYPE_NUMBER = 1;
    public static final int INPUT_TYPE_TEXT = 2;
    /**
     * Passed to setInputType as the text class with the password variation, replacing the whole
     * input type value.
     */
    public static final int INPUT_TYPE_TEXT_PWD = 3; // PASSWORD
    public static final int INPUT_TYPE_TEXT_Multi = 4; // 多行输入
    /**
     * Defaults to the numeric keyboard when the extra is absent; INPUT_TYPE_TEXT and values
     * outside 0..4 keep the input type set by the layout.
     */
    private int inputType = INPUT_TYPE_NUMBER;

    /**
     * One limit drives the hint suffix, the input filter and the over-length toast, and 0 turns
     * off all three.
     */
    private int maxLength = 20;
    /**
     * Applied with setMaxLines only when positive, so 0 or -1 keeps the editor's own line limit.
     */
    private int lines = 1;
    private boolean isFileNull = false;
    /*---------------------------------------------------------------*/
    /**
     * 以下信息需要传递 bundle
     */
    //事件通知
    private boolean isEventSend;
    private long longCode;
    private int intCode;
    private String strCode;
    /**
     * Captured from the bundle for compareContent; it stays null when the activity starts without
     * extras.
     */
    private String oldContent; // 比较参数

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initBundle();
        setOnPermissionListener(this);
        // Primes the permission chain at step 3; clickVoiceInput sets the same value again before
        // each check.
        curPermission = 3;
    }

    /**
     * 初始化Bundle
     */
    private void initBundle() {
        // The defaults below apply when there are no extras at all, and each keyed read falls back
        // to them when its key is missing.
        bundle = getIntent().getExtras();
        String title = getString(R.string.please_input);
        String titleRight = getString(R.string.submit);
        String hint = getString(R.string.please_input);
        String content = "";
        if (bundle != null) {
            title = bundle.getString(BUNDLE_TITLE_TEXT, title);
            titleRight = bundle.getString(BUNDLE_TITLE_RIGHT_TEXT, titleRight);
            hint = bundle.getString(BUNDLE_EDIT_HINT_TEXT, hint);
            content = bundle.getString(BUNDLE_CONTENT_TEXT, content);
            // Taken after the fallback, so a missing content extra compares as the empty string.
            oldContent = content;
            viewType = bundle.getInt(BUNDLE_EDIT_VIEW_TYPE, viewType);
            inputType = bundle.getInt(BUNDLE_INPUT_TYPE, inputType);
            lines = bundle.getInt(BUNDLE_EDIT_LINES, lines);
            maxLength = bundle.getInt(BUNDLE_EDIT_MAX_EMS, maxLength);
            isFileNull = bundle.getBoolean(BUNDLE_FILTER_NULL, false);
            isEventSend = bundle.getBoolean(BUNDLE_IS_EVENT_SEND, false);

            longCode = bundle.getLong(BUNDLE_LONG_CODE, 0);
            intCode = bundle.getInt(BUNDLE_INT_CODE, 0);
            strCode = bundle.getString(BUNDLE_STRING_CODE);

        }
        mTitleView.setTitleStr(title);
        mTitleView.setRightTextStr(titleRight);
        mTitleView.setTitleListener(titleListener);
        if (maxLength != 0) {
            // With hint "X" and maxLength 20, the hint reads X（不超过20个字符）.
            mEditText.setHint(hint + "（不超过" + maxLength + "个字符）");
        } else {
            mEditText.setHint(hint);
        }
        // Input type is applied before the height, so MATCH mode's half-screen height replaces the
        // WRAP_CONTENT height that multi-line mode sets.
        setInputType();
        setEditTextHeight();
        // The watcher is attached before the initial setText, so afterTextChanged already shows
        // the delete button for pre-filled text.
        mEditText.addTextChangedListener(changeListener);
        llDelete.setOnClickListener(deleteClick);
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }
        if (lines > 0) {
            mEditText.setMaxLines(lines);
        }
        // Filters are installed after the initial setText, so pre-filled text is not cut by them;
        // later typing and voice appends do pass through this filter.
        if (maxLength > 0) {
            mEditText.setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(maxLength)});
        }
        KeyBoardUtils.inputShow(CommonInputActivity.this, mEditText, 500);
    }

    private void setInputType() {
        // Each setInputType call replaces the whole input type value rather than adding flags to
        // it.
        switch (inputType) {
            case INPUT_TYPE_PHONE:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case INPUT_TYPE_NUMBER:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_TEXT:

                break;
            case INPUT_TYPE_TEXT_PWD:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            case INPUT_TYPE_TEXT_Multi:
                // Multi-line mode also turns off single-line mode and lets the height follow the
                // content; setEditTextHeight runs next and can override this height in MATCH mode.
                mEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                mEditText.setSingleLine(false);
                mEditText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;

            default:
                break;
        }
    }

    /**
     * 设置EditText 高度
     */
    private void setEditTextHeight() {
        // WARP keeps the layout height and hides the voice row, so voice input can be reached only
        // in MATCH mode.
        if (viewType == EDIT_VIEW_TYPE_WARP) {
            llVoice.setVisibility(View.GONE);
        } else if (viewType == EDIT_VIEW_TYPE_MATCH) {
            llVoice.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mEditText.getLayoutParams();
            // Half the screen height, e.g. 960 px on a 1920 px tall screen; top-left gravity makes
            // the text start at the top of that tall box.
            params.height = (ScreenUtils.screenHeight(getActivity()) / 2);
            mEditText.setLayoutParams(params);
            mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
            // Left, top and bottom padding come from an integer resource read as dp and converted
            // to px; right padding is 0.
            int dpMargin217 = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.common_margin_17px));
            int dpMargin171 = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.common_margin_17px));
            mEditText.setPadding(dpMargin217, dpMargin171, 0, dpMargin171);
        }
    }

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            // The back arrow hides the keyboard and finishes without setResult, so no RESULT_OK
            // reaches the caller and no event is posted.
            KeyBoardUtils.inputLose(context, mEditText);
            finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            sendInputResult();
        }
    };

    /**
     * 检查输入内容是否合格
     */
    private boolean setInputResultValid() {
        // Starts as valid, so any text, including empty text, passes when isFileNull is false or
        // in INPUT_TYPE_TEXT_Multi and unknown modes.
        boolean value = true;
        if (isFileNull) {
            switch (inputType) {
                case INPUT_TYPE_PHONE:
                    // The text is trimmed before the check, so "   " counts as empty and shows the
                    // phone-specific toast.
                    if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        value = true;
                    } else {
                        ToastUtils.showToast(context, getString(R.string.toast_mobile_input_null_error));
                        value = false;
                    }
                    break;
                case INPUT_TYPE_NUMBER:
                case INPUT_TYPE_TEXT:
                case INPUT_TYPE_TEXT_PWD:
                    if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        value = true;
                    } else {
                        ToastUtils.showToast(context, getString(R.string.toast_content_null_error));
                        value = false;
                    }
                    break;
            }
        }
        return value;
    }

    /**
     * 提交，回调
     */
    private void sendInputResult() {
        // The keyboard is hidden first, even when validation then fails and the screen stays open.
        KeyBoardUtils.inputLose(context, mEditText);
        if (setInputResultValid()) {
            if (isEventSend) {
                // The event path sends only strCode and the text and sets no result Intent; finish
                // follows on both paths.
                EventBus.getDefault().post(new CommonInputEvent(strCode, mEditText.getText().toString()));
            } else {
                Intent intent = new Intent();
                intent.putExtra(RESULT_CONTENT, mEditText.getText().toString());
                intent.putExtra(RESULT_LONG_CODE, longCode);
                intent.putExtra(RESULT_INT_CODE, intCode);
                intent.putExtra(RESULT_STRING_CODE, strCode);
                // For example, editing "abc" to "abd" gives true, while deleting a letter and
                // retyping it back to "abc" gives false.
                intent.putExtra(RESULT_COMPARE_CHANGE, compareContent());
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    // 比较内容是否改变
    private boolean compareContent() {
        // When oldContent is null, equals is false for any text, so the flag is always true.
        if (mEditText.getText().toString().equals(oldContent)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 删除内容
     */
    View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing goes through the TextWatcher, whose afterTextChanged then hides this delete
            // button.
            mEditText.setText("");
        }
    };

    TextWatcher changeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With maxLength 20, every change that leaves 20 or more characters shows the toast
            // again; dropping to 19 shows nothing.
            if (maxLength > 0 && s.length() >= maxLength) {
                ToastUtils.showToast(CommonInputActivity.this, getString(R.string.toast_input_length_out) + maxLength, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the delete button visible only while the editor holds text.
            if (!TextUtils.isEmpty(s)) {
                llDelete.setVisibility(View.VISIBLE);
            } else {
                llDelete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 语音输入
     */
    @OnClick(R.id.activity_common_input_voice_input)
    public void clickVoiceInput() {
        // Each tap restarts at step 3, so both permission checks run again on every tap.
        curPermission = 3;
        checkPermission(false, 3);
    }

    private void shouldOpenVoice() {
        // Speech input is anchored on imgVoice. Recognized text is appended at the end of the
        // editor, where it passes through the installed length filter; null or empty results
        // append nothing. The cursor then moves to the end.
        new xFlyVoiceUtilsUI().click(CommonInputActivity.this, imgVoice, new VoiceSendMsgListener() {
            @Override
            public void onReceiveVoiceMsg(String msg) {
                mEditText.append(TextUtils.isEmpty(msg) ? "" : msg);
                mEditText.setSelection(mEditText.getText().toString().length());
            }

            @Override
            public void onReceiveVoiceFilePath(String mp3Path) {

            }
        });
    }

    private int curPermission;

    @Override
    public void onHavePermission() {
        // The steps run in order. A grant for code 3 is logged, advances curPermission to 4 and
        // requests that check. A grant for code 4 hides the keyboard and opens voice input. Any
        // other code does nothing.
        switch (curPermission) {
            case 3:
                LogUtils.Solterel("申请获取录音权限成功");
                curPermission = 4;
                checkPermission(false, 4);
                break;
            case 4:
                LogUtils.Solterel("申请获取手机SD卡权限成功");
                KeyBoardUtils.inputLose(context, mEditText);
                shouldOpenVoice();
                break;
        }
    }

    @Override
    public void onRefusePermission() {

    }

    @Override
    public void onShowPermissionRationale() {

    }
}
