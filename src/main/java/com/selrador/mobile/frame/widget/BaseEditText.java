/*
 * An emoticon edit text that starts not focusable in touch mode and consumes Enter when its text
 * is blank after trimming.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * 编辑框封装类
 * 主要用来过滤回车键
 */

public class BaseEditText extends EmoticonsEditText {

    public BaseEditText(Context context) {
        this(context, null, 0);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The Enter listener is set first, then the emoticon support; the focus change comes last.
        setView();//设置回车后的响应
        ReplyCommonUtils.initEmoticonsEditText(this);//表情
        // With this off, touching the field does not give it focus until it is turned on again.
        setFocusableInTouchMode(false);
    }


    private void setView() {
        //监听回车事件
        setOnEditorActionListener(new OnEditorActionListener() {
            // Returns true, consuming the key, only for a key event with Enter while the trimmed
            // text is empty. For example, "  " plus Enter is consumed but "hi" plus Enter is not.
            // Actions arriving with a null event always pass through.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //返回true 就是不再向下传递了
                return TextUtils.isEmpty(v.getEditableText().toString().trim()) && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;

            }
        });
    }
}
