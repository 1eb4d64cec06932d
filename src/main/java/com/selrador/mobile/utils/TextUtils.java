/*
 * A whitespace-only string such as "  " counts as empty, and an Editable is judged by its text.
 */
package com.selrador.mobile.utils;

import android.text.Editable;

/**
 * 字符串是否为空(null、空串或只有空白)
 */
public class TextUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(Editable text) {
        return text == null || isEmpty(text.toString());
    }
}
