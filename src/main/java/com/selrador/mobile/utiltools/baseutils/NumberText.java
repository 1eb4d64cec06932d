/*
 * Converts a long to Chinese numerals by splitting it into four-digit sections from the lowest up.
 * Each section is spelled by getSectionText, given its 万 or 亿 unit, and a zero digit is inserted
 * where a gap needs one. getInstance hands out one shared instance.
 */
package com.selrador.mobile.utiltools.baseutils;

/**
 * 数字转为中文数字，如 1 → "一"，12 → "十二"，105 → "一百零五"
 */
public class NumberText {

    public enum Lang {
        ChineseSimplified
    }

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    private static NumberText instance;

    public static NumberText getInstance(Lang lang) {
        if (instance == null) {
            instance = new NumberText();
        }
        return instance;
    }

    public String getText(long number) {
        if (number == 0) {
            return DIGITS[0];
        }
        if (number < 0) {
            // Negative input gets the minus prefix followed by the text of its absolute value.
            return "负" + getText(-number);
        }
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        boolean needZero = false;
        while (number > 0) {
            // Trace for 10005: the low section 5 gives "五" and sets needZero; the next section 1
            // first inserts "零", then "一万", giving "一万零五".
            int section = (int) (number % 10000);
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                result.insert(0, getSectionText(section) + SECTION_UNITS[sectionIndex]);
            }
            // 本节不足千位、且前面还有数字时要补 "零"
            needZero = section < 1000 && section > 0;
            number /= 10000;
            sectionIndex++;
        }
        String text = result.toString();
        // 10~19 读作 "十"、"十一"……
        if (text.startsWith("一十")) {
            // For example, 12 leaves the loop as "一十二" and becomes "十二"; larger values that begin
            // this way shorten too, as 100000 becomes "十万".
            text = text.substring(1);
        }
        return text;
    }

    private String getSectionText(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Digits are read from thousands down; a zero only sets a flag once something has been
        // written, and the flag emits one "零" before the next non-zero digit, so 1005 gives "一千零五"
        // and 1200 gives "一千二百".
        for (int unit = 3; unit >= 0; unit--) {
            int digit = section / (int) Math.pow(10, unit) % 10;
            if (digit == 0) {
                if (builder.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[unit]);
            }
        }
        return builder.toString();
    }
}
