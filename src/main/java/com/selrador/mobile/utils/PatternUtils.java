/*
 * Checks that a trimmed string is 11 digits beginning with 1; null gives false.
 */
package com.selrador.mobile.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternUtils {

    /** 11 位手机号码(1 开头) */
    public static boolean isMobileNumber2(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile.trim());
    }
}
