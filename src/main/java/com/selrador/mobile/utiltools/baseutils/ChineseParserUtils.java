/*
 * Turns Chinese characters into lowercase pinyin without tones through pinyin4j, using one output
 * format built once in the lazily created singleton. Both public methods go through toPinyin.
 * convert looks only at the first character and drops anything that is not pinyin, a letter or a
 * digit. getSelling keeps every non-Chinese character as it is.
 */
package com.selrador.mobile.utiltools.baseutils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），使用 pinyin4j
 */
public class ChineseParserUtils {
    private static ChineseParserUtils instance;
    private final HanyuPinyinOutputFormat format;

    private ChineseParserUtils() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as the letter v, so 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ChineseParserUtils getInstance() {
        if (instance == null) {
            instance = new ChineseParserUtils();
        }
        return instance;
    }

    /**
     * 一个字的拼音，如 "张" → "zhang"；字母和数字原样返回，其它字符返回 ""
     */
    public String convert(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        char c = str.charAt(0);
        String pinyin = toPinyin(c);
        if (pinyin != null) {
            return pinyin;
        }
        return Character.isLetterOrDigit(c) ? String.valueOf(c) : "";
    }

    /**
     * 整个字符串的拼音，汉字转为拼音，其它字符不变，如 "张三a" → "zhangsana"
     */
    public String getSelling(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String pinyin = toPinyin(c);
            builder.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return builder.toString();
    }

    private String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // For a character with several readings, only the first reading pinyin4j returns is
            // used. A null or empty result means the character has no pinyin.
            return pinyins != null && pinyins.length > 0 ? pinyins[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
