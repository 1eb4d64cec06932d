/*
 * Checks user input: regular expressions test numbers, phone numbers and web addresses, a
 * normalizer strips separators and a Chinese country code from a phone number, and a password
 * check returns a resource message.
 */
package com.selrador.mobile.utiltools.checkutils;

import android.text.TextUtils;
import android.util.Patterns;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;

import java.util.regex.Pattern;

/**
 * 输入内容的校验
 */
public class JudgeUtils {
    /** 整数或小数，可带负号 */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /** 手机号：1开头的11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 由数字、空格、"+"、"-" 组成且含数字 */
    private static final Pattern PHONE_LIKE = Pattern.compile("^[+\\d\\s-]*\\d[+\\d\\s-]*$");
    /** 密码最短长度 */
    private static final int PWD_MIN_LENGTH = 6;

    public static boolean isNumberStr(String str) {
        // Accepts "-1.5" and "42" but not "1.", ".5", "+1" or "1e3".
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 能否转为有限的实数
     */
    public static boolean isRealNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Unlike isNumberStr, this trims and accepts forms such as "1e3"; input that is only
            // whitespace fails parsing and returns false, and NaN or Infinity are rejected
            // explicitly.
            double value = Double.parseDouble(str.trim());
            return !Double.isNaN(value) && !Double.isInfinite(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 是否像电话号码：只由数字、空格、"+"、"-" 组成
     */
    public static boolean isMobileNumber2(String str) {
        return str != null && PHONE_LIKE.matcher(str).matches();
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 去掉号码中的空格、横线和国家码 +86/0086/86
     */
    public static String getFormatMobileNumber(String mobile) {
        if (mobile == null) {
            return null;
        }
        // Only plain spaces and hyphens are removed before the prefix check: "+86 138-0000-0000"
        // becomes "+8613800000000" here and "13800000000" after the prefix step.
        String number = mobile.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("0086")) {
            number = number.substring(4);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return number;
    }

    public static boolean isWebURL(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * 校验两次输入的密码，通过返回""，否则返回提示语
     */
    public static String comparePwdValid(String pwd, String pwdAgain) {
        // Length is checked before equality, so a short first entry reports the first message even
        // when the two entries differ; a null pwdAgain fails the equality check.
        if (TextUtils.isEmpty(pwd) || pwd.length() < PWD_MIN_LENGTH) {
            return SpdApplication.mContext.getString(R.string.input_password_error1);
        }
        if (!pwd.equals(pwdAgain)) {
            return SpdApplication.mContext.getString(R.string.input_password_error2);
        }
        return "";
    }
}
