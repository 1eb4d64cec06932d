/*
 * Screen for renaming a group. It reads the group id and current name from the launch intent and
 * prefills the text field. On the title bar's right action it strips all whitespace from the
 * entry, validates it and sends it through GroupManagerPresenter.modifyGroupName. On success it
 * posts a MessageTribeModTitleEvent carrying the new name and closes; on failure it shows a toast.
 * An unchanged name closes the screen without a request, and an empty name is rejected with a
 * toast.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.activity.MesageBaseActivity;
import com.selrador.mobile.zoo.spdmessage.event.MessageTribeModTitleEvent;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class SapTribeNameModActivity extends MesageBaseActivity {

    /**
     * Intent extra keys the launcher must supply; initIntentData reads both.
     */
    public static final String TRIBE_ID = "TribeId";
    public static final String CONTENT = "originalValue";

    /**
     * Compared against the cleaned input in checkmodifyTribeName so no request is sent when
     * nothing changed.
     */
    private String contentText;//原始的群名称

    @Bind(R.id.tribe_name_mod)
    CommonTitleView mTribeNameMod;
    @Bind(R.id.et_init_value)
    EditText mEtInitValue;

    /**
     * Group id sent with the rename request; initIntentData replaces it with the value from the
     * intent.
     */
    private String mTribeId = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_tribe_name_mod;
    }


    @Override
    protected void initVariablesData() {

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initSetting() {
        initIntentData();//初始化一些数据
        initOnClick();//设置点击事件
        mTribeNameMod.setTitleStr(getString(R.string.im_mod_group_name));
    }

    @OnClick(R.id.id_dialog_delete_button)
    public void id_dialog_delete_button() {
        // Only empties the field; saving afterwards is rejected as an empty name.
        mEtInitValue.setText("");
    }

    @Override
    protected void initLoadData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 初始化一些数据
     */
    private void initIntentData() {
        Bundle extras = getIntent().getExtras();
        // getString returns null for an absent extra, so a missing name leaves the field blank and
        // a missing id becomes null.
        contentText = extras.getString(CONTENT);
        mTribeId = extras.getString(TRIBE_ID);
        if (!TextUtils.isEmpty(contentText)) {
            mEtInitValue.setText(contentText);
            // Puts the cursor after the prefilled name so typing appends to it.
            mEtInitValue.setSelection(contentText.length());
        }
    }

    /* 设置CommonTitleView左边、右边、和title点击事件 */
    private void initOnClick() {
        mTribeNameMod.setTitleListener(new CommonTitleView.OnTitleListener() {

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right title action saves and the left one closes without saving.
                modifyTribeInfo();
            }

            @Override
            public void clickLeft(boolean isNoDouble) {
                finish();
            }
        });
    }

    /**
     * Cleaned name written by checkmodifyTribeName and read by modifyTribeInfo and the success
     * callback.
     */
    String strContextText;

    private void modifyTribeInfo() {
        if (checkmodifyTribeName()) {

            if (!TextUtils.isEmpty(strContextText)) {
                try {
                    // The limit counts UTF-8 bytes, not characters: eleven characters of three
                    // bytes each make 33 bytes and are rejected, while thirty ASCII letters pass.
                    int length = strContextText.getBytes("utf-8").length;
                    if (length > 30) {
                        ToastUtils.showToast(context, getString(R.string.im_your_group_name_too_long));
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }


            GroupManagerPresenter.modifyGroupName(mTribeId, strContextText, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Error code 10004 gets the same too-long message as the local byte check;
                    // every other code gets the generic failure toast.
                    if (code == 10004) {
                        ToastUtils.showToast(context, getString(R.string.im_your_group_name_too_long));
                    } else {
                        ToastUtils.showToast(context, getString(R.string.im_mod_failure));
                    }

                }

                @Override
                public void onSuccess() {
                    // The event, toast and finish run on the UI thread through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Subscribers get the cleaned name, which can differ from what was
                            // typed because all whitespace was removed.
                            EventBus.getDefault().post(new MessageTribeModTitleEvent(strContextText));

                            ToastUtils.showToast(context, getString(R.string.im_mod_success));
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * 判断群名称是否符合规范
     */
    private boolean checkmodifyTribeName() {
        // Removes every whitespace character, not just the ends, so " my  group " becomes
        // "mygroup"; the \\s* pattern also removes tabs and newlines.
        strContextText = mEtInitValue.getText().toString();
        strContextText = strContextText.trim();
        strContextText = strContextText.replace(" ", "");
        strContextText = strContextText.replaceAll("\\s*", "");
        if (TextUtils.isEmpty(strContextText)) {
            ToastUtils.showToast(context, getString(R.string.im_group_name_not_empty));
            return false;
        }
        //与原来内容相同
        if (strContextText.equals(contentText)) {
            // contentText is not cleaned, so an original name that contains whitespace never
            // matches here.
            finish();
            return false;
        }
        return true;
    }


    /**
     * Holds the last non-blank trimmed text seen by the watcher that setLength installs.
     */
    String GroupName = "";
    boolean textChangeFlag = true;

    public void refreshShutDownPage() {
        finish();
    }

    //限制输入内容不超过30个UTF-8字节
    public void setLength(final EditText edittext) {
        // Truncation runs in onTextChanged: trimmed text over 30 UTF-8 bytes is cut with
        // StringUtils.cutStringByUTF8 and written back. The setText call runs this watcher again
        // on the shorter text, and leading and trailing spaces are dropped whenever a cut happens.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(editable)) {

                    try {
                        int length = editable.getBytes("utf-8").length;
                        if (length > 30) {
                            String actionValue = StringUtils.cutStringByUTF8(editable, 30);
                            edittext.setText(actionValue);
                            // Moves the cursor to the end after the rewrite.
                            edittext.setSelection(actionValue.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text leaves GroupName unchanged, so clearing the field keeps the previous
                // value.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    GroupName = edittext.getText().toString().trim();
                }
            }
        });
    }
}
