/*
 * Instance wrapper that hands Chinese-to-pinyin conversion to the shared ChineseParserUtils
 * instance.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;

/**
 * 汉字转拼音(由 ChineseParserUtils 完成)
 */
public class CharacterParser {

    public String getSelling(String chs) {
        return ChineseParserUtils.getInstance().getSelling(chs);
    }
}
