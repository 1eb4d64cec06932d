/*
 * Numeric input helpers for EditText: getDecimalFilter vets each edit before it lands, EditWatcher
 * trims over-long integer or decimal parts afterwards, and the static helpers pad, round,
 * comma-group and strip zeros. The watcher and the padding and grouping helpers all drop commas
 * before reading the number.
 */
package com.selrador.mobile.utiltools.viewutils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 输入框的数字输入和显示
 */
public class EditTextUtils {

    /**
     * 最多 maxLength 个字符
     */
    public static InputFilter getCharLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * 只能输入数字和小数点，小数最多 decimal 位；decimal 为 0 时不能输入小数点
     */
    public static InputFilter getDecimalFilter(final int decimal) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The text as it would read after the edit: old text before dstart, the new
                // characters, then old text from dend on.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // null keeps the edit and "" drops it whole; e.g. with decimal 2, typing "1" after
                // "3.14" gives "3.141", which fails, so nothing changes.
                return isDecimalInput(result, decimal) ? null : "";
            }
        };
    }

    private static boolean isDecimalInput(String text, int decimal) {
        if (text.isEmpty()) {
            return true;
        }
        if (decimal <= 0) {
            return text.matches("\\d*");
        }
        // Partial numbers such as "5." or ".5" match, so they can be typed on the way to a full
        // number.
        return text.matches("\\d*(\\.\\d{0," + decimal + "})?");
    }

    /**
     * 输入框失去焦点或提交时，把数字补齐到 decimal 位小数，如 "5" → "5.00"
     */
    public static void setDecimalAutoComplete(EditText editText, int decimal) {
        // Commas are removed so grouped text parses: "1,234.5" with decimal 2 becomes "1234.50",
        // without grouping; text that does not parse is left as it is.
        String text = editText.getText().toString().trim().replace(",", "");
        if (TextUtils.isEmpty(text) || decimal < 0) {
            return;
        }
        try {
            editText.setText(new BigDecimal(text).setScale(decimal, RoundingMode.HALF_UP).toPlainString());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * 保留 decimal 位小数，如 (3.14159, 2) → "3.14"
     */
    public static String getDecimalFormatValue(double value, int decimal) {
        // Double.toString gives the shortest decimal form, so 2.675 rounds to "2.68" rather than
        // the "2.67" of its exact binary value; NaN or infinity throws NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(Math.max(decimal, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 整数部分加千分位，如 "1234567.5" → "1,234,567.5"
     */
    public static String fmtMicrometer(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String number = text.replace(",", "");
        String sign = "";
        // The sign is set aside so that no comma follows it; "-123456" would otherwise become
        // "-,123,456".
        if (number.startsWith("-")) {
            sign = "-";
            number = number.substring(1);
        }
        int dot = number.indexOf('.');
        String integer = dot == -1 ? number : number.substring(0, dot);
        String fraction = dot == -1 ? "" : number.substring(dot);
        StringBuilder builder = new StringBuilder(integer);
        // Inserting from the right keeps earlier positions valid: "1234567" gets a comma at 4,
        // then at 1, giving "1,234,567".
        for (int i = integer.length() - 3; i > 0; i -= 3) {
            builder.insert(i, ",");
        }
        return sign + builder + fraction;
    }

    /**
     * 去掉小数末尾的0，如 "13.50" → "13.5"，"13.00" → "13"
     */
    public static String getClearDot0(String text) {
        // Without a dot nothing is stripped, so "100" stays "100".
        if (TextUtils.isEmpty(text) || text.indexOf('.') == -1) {
            return text;
        }
        String result = text.replaceAll("0+$", "");
        return result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * 限制整数部分最多 intLength 位，小数部分最多 decimalLength 位，超出的输入被删除
     */
    public static class EditWatcher implements TextWatcher {
        private final int intLength;
        private final int decimalLength;

        public EditWatcher(int intLength, int decimalLength) {
            this.intLength = intLength;
            this.decimalLength = decimalLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(",", "");
            int dot = text.indexOf('.');
            String integer = dot == -1 ? text : text.substring(0, dot);
            // Cuts the digits past the first intLength, e.g. limit 3 turns "12345.6" into "123.6";
            // the return skips the decimal check for this pass, since text and dot no longer match
            // the shortened content.
            if (integer.length() > intLength) {
                // 删除后会再次进入本方法
                int over = integer.length() - intLength;
                int position = indexInEditable(s, intLength);
                s.delete(position, Math.min(s.length(), position + over));
                return;
            }
            if (dot != -1 && text.length() - dot - 1 > decimalLength) {
                // dot + 1 + decimalLength is the comma-free index of the first extra decimal
                // digit; with 2, "1.234" is cut from index 4, leaving "1.23".
                int position = indexInEditable(s, dot + 1 + decimalLength);
                s.delete(position, s.length());
            }
        }

        /**
         * 不计逗号时第 index 个字符在原文本中的位置
         */
        private int indexInEditable(Editable s, int index) {
            // e.g. index 2 in "1,234" is the '3' at position 3; an index past the end maps to
            // s.length().
            int count = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ',') {
                    continue;
                }
                if (count == index) {
                    return i;
                }
                count++;
            }
            return s.length();
        }
    }
}
