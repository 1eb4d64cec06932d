/*
 * A TextWatcher that trims an EditText's content to a byte budget after each edit and then passes
 * the remaining text to the subclass's text callback.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 按字节数限制输入的长度（ASCII 字符算1个字节，其它字符算2个），超出的部分删掉；每次变化后回调 text
 */
public abstract class ByteLimitWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxBytes;

    public ByteLimitWatcher(EditText editText, int maxBytes) {
        this.editText = editText;
        this.maxBytes = maxBytes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int bytes = 0;
        for (int i = 0; i < s.length(); i++) {
            // Running total over the characters: the first character that pushes it past maxBytes
            // is cut along with everything after it. For example, with maxBytes 5, "ab张三" counts
            // 1, 2, 4, 6 and is left as "ab张".
            bytes += s.charAt(i) < 128 ? 1 : 2;
            if (bytes > maxBytes) {
                // 删除超出的部分后会再次进入本方法
                s.delete(i, s.length());
                editText.setSelection(s.length());
                // Returning here skips the text callback, because the nested pass over the
                // shortened text reports it.
                return;
            }
        }
        text(s.toString());
    }

    public abstract void text(String text);
}
