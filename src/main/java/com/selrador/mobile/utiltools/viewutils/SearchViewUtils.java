/*
 * Sets text on a TextView with the first case-insensitive match of a key shown in a fixed
 * highlight color. The mobile variant splits strings of 11 or more characters into groups of 3, 4
 * and the rest, but only when there is no highlight.
 */
package com.selrador.mobile.utiltools.viewutils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

public class SearchViewUtils {

    /**
     * 更改控件内容关键字上色
     *
     * @param textView
     * @param fromStr
     * @param key
     */

    public static void changeNameStrColor(TextView textView, String fromStr, String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(fromStr)) {
            // Both strings are uppercased so the match ignores case, and the index is then applied
            // to the original string.
            int startPositionSelect = fromStr.toUpperCase(Locale.CHINA).indexOf(
                    key.toUpperCase(Locale.CHINA));
            int endPositionSelect = startPositionSelect + key.length();

            // No match, or a span that would run past the end, falls back to plain text, which
            // keeps setSpan inside the string.
            if (startPositionSelect == -1 || startPositionSelect >= fromStr.length() || endPositionSelect > fromStr.length()) {
                textView.setText(fromStr);
            } else {
                SpannableStringBuilder styleSelect = new SpannableStringBuilder(fromStr);
                ForegroundColorSpan ccc = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
                // EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the color and
                // text inserted at its start does not.
                styleSelect.setSpan(ccc, startPositionSelect, endPositionSelect, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置要变成不同颜色的选择文本
                textView.setText(styleSelect);
            }
        } else {
            // A null or empty fromStr shows an empty string.
            textView.setText(TextUtils.isEmpty(fromStr) ? "" : fromStr);
        }
    }

    /**
     * 更改控件电话内容关键字上色
     *
     * @param textView
     * @param fromStr
     * @param key
     */

    public static void changeMobileStrColor(TextView textView, String fromStr, String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(fromStr)) {
            // Uppercases with the default locale, unlike changeNameStrColor.
            int startPositionSelect = fromStr.toUpperCase().indexOf(key.toUpperCase());
            int endPositionSelect = startPositionSelect + key.length();

            if (startPositionSelect == -1 || startPositionSelect >= fromStr.length() || endPositionSelect > fromStr.length()) {
                // With no match, "12345678901" is shown as "123 4567 8901".
                if (!TextUtils.isEmpty(fromStr) && fromStr.length() >= 11) {
                    textView.setText(fromStr.substring(0, 3) + " " + fromStr.substring(3, 7) + " " + fromStr.substring(7, fromStr.length()));
                } else {
                    textView.setText(fromStr);
                }
            } else {
                // When there is a match, the string is highlighted but not grouped.
                SpannableStringBuilder styleSelect = new SpannableStringBuilder(fromStr);
                ForegroundColorSpan ccc = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
                styleSelect.setSpan(ccc, startPositionSelect, endPositionSelect, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置要变成不同颜色的选择文本
                textView.setText(styleSelect);
            }
        } else {
            // An empty key or string takes the same grouping rule; a null fromStr is passed to
            // setText unchanged.
            if (!TextUtils.isEmpty(fromStr) && fromStr.length() >= 11) {
                textView.setText(fromStr.substring(0, 3) + " " + fromStr.substring(3, 7) + " " + fromStr.substring(7, fromStr.length()));
            } else {
                textView.setText(fromStr);
            }
        }
    }
}
