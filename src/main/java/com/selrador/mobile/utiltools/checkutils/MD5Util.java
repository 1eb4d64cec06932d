/*
 * Computes the MD5 digest of a string's bytes, in the named charset or the platform default when
 * the name is empty, and writes the 16 digest bytes as 32 lowercase hex characters; any failure
 * returns null.
 */
package com.selrador.mobile.utiltools.checkutils;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * MD5 摘要，结果为32位小写十六进制字符串
 */
public class MD5Util {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = TextUtils.isEmpty(charsetname) ? origin.getBytes() : origin.getBytes(charsetname);
            byte[] digest = md.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The mask drops sign extension, so byte -1 gives (-1 >> 4) & 0x0f = 15 and prints
                // as "ff".
                builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
