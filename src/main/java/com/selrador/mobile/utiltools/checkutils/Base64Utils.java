/*
 * Encodes a string's UTF-8 bytes as single-line Base64, passing null through as null.
 */
package com.selrador.mobile.utiltools.checkutils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码
 */
public class Base64Utils {

    /**
     * 字符串按UTF-8编码后转为Base64（不换行）
     */
    public static String base64String(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
