/*
 * A popup holding one confirm button for an input field. A tap hides the soft keyboard for the
 * field given to setEditTextView, takes its focus away, then dismisses the popup. Touches outside
 * the popup also close it.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 输入框下方的"确定"弹框: 点确定后收起键盘, 输入框不再编辑, 弹框关闭
 */
public class InputPopDetermin extends PopupWindow {

    private final Context context;
    private EditText edit;

    public InputPopDetermin(Context context) {
        super(context);
        this.context = context;
        Button determin = new Button(context);
        determin.setText("确定");
        setContentView(determin);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        determin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no field set, the button only dismisses the popup.
                if (edit != null) {
                    InputMethodManager imm = (InputMethodManager) InputPopDetermin.this.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    // Keeps a tap from focusing the field again. Nothing here turns it back on, so
                    // the caller must re-enable it before the field can be edited.
                    edit.setFocusableInTouchMode(false);
                    edit.clearFocus();
                }
                dismiss();
            }
        });
    }

    /** 弹框所属的输入框 */
    public void setEditTextView(EditText edit) {
        this.edit = edit;
    }
}
