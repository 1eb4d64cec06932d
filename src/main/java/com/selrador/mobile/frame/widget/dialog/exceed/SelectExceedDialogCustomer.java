/*
 * An inline panel where the user types a custom reminder lead time in minutes, with OK and cancel
 * buttons that report through the nested OnClickListener. The constructor prefills the field with
 * the given minute key unless it is 0, then wires the buttons and a text watcher. The watcher
 * keeps the typed number at or below 32767 by dropping its last digit. OK parses the text to an
 * int and sends it with a label built from it, or sends 0 when the text is empty or cannot be
 * parsed.
 */
package com.selrador.mobile.frame.widget.dialog.exceed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 选择提前提醒时间自定义View
 */
public class SelectExceedDialogCustomer extends LinearLayout {

    /**
     * This is the nested OnClickListener interface, not View.OnClickListener.
     */
    private OnClickListener listener;

    private TextView tvOk;
    private TextView tvCancel;
    private EditText editText;

    /**
     * 前个View选中的分钟数
     */
    private int minuteSelectBeanKey;

    public SelectExceedDialogCustomer(Context context, int minuteSelectBeanKey) {
        super(context);
        this.minuteSelectBeanKey = minuteSelectBeanKey;
        init();
    }

    private void init() {
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.view_select_exceed_dialog_cusomer, this);
        tvOk = (TextView) view.findViewById(R.id.view_select_exceed_custom_tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.view_select_exceed_custom_tv_cancel);
        editText = (EditText) view.findViewById(R.id.view_select_exceed_custom_editText);

        // A key of 0 means no custom value, so the field is left empty; otherwise the cursor is
        // placed after the prefilled digits.
        String minute = String.valueOf(minuteSelectBeanKey);
        if (!minute.equals("0")) {
            editText.setText(minute);
            editText.setSelection(minute.length());
        }
        setClickListener();
        setTextChangeListener();
    }

    private void setTextChangeListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                if (!TextUtils.isEmpty(s)) {
                    // This throws on text that is not an integer.
                    BigInteger integer = new BigInteger(s);
                    // BigInteger compares numbers of any length. Typing "40000" exceeds 32767 and
                    // is cut to "4000"; setText fires this watcher again, and "4000" passes. A
                    // pasted "999999" loses one digit per pass until it reaches "9999".
                    if (integer.compareTo(BigInteger.valueOf(32767)) > 0) {
                        String value = integer.toString();
                        String substring = value.substring(0, value.length() - 1);
                        editText.setText(substring);
                        editText.setSelection(substring.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setClickListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reports 0, a null label and isOk false, which the dialog treats as a
                    // plain close.
                    listener.onClick(0, null, false);
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String s = editText.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            // For "12", this reports 12 with the label "每12分钟". Text that fails to
                            // parse shows a toast and reports 0 with isOk true, which clears the
                            // custom cell in the dialog.
                            int minute = Integer.valueOf(s);
                            listener.onClick(minute, "每" + s + "分钟", true);
                        } catch (Exception e) {
                            ToastUtils.showToast(getContext(), "非法输入");
                            listener.onClick(0, "", true);
                        }
                    } else {
                        // Empty text is likewise reported as 0 with isOk true.
                        listener.onClick(0, "", true);
                    }
                }
            }
        });
    }

    /**
     * Overloads View.setOnClickListener with the nested interface type; the panel's own clicks are
     * unaffected.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * 点击事件被触发
         *
         * @param minuteSelectBeanKey
         * @param advanceText
         * @param isOk                true:点击确定按钮 false:点击取消
         */
        void onClick(int minuteSelectBeanKey, String advanceText, boolean isOk);
    }
}
