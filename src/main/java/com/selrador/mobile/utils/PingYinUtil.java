/*
 * Static entry point that passes a string to the shared ChineseParserUtils instance for pinyin
 * conversion.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;

/**
 * 汉字转拼音(由 ChineseParserUtils 完成)
 */
public class PingYinUtil {

    public static String getPingYin(String inputString) {
        return ChineseParserUtils.getInstance().getSelling(inputString);
    }
}
