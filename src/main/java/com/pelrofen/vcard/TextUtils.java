package com.pelrofen.vcard;

/**
 * Text checks used by the vCard classes of this package. isEmpty and equals behave like
 * android.text.TextUtils (two nulls are equal); isWestChars is true when every character is a Latin
 * one (below U+0250), which includes an empty or null text.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean isWestChars(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= 0x250) {
                return false;
            }
        }
        return true;
    }
}
