/*
 * Static string helpers with no shared state, each working only on its arguments. One cuts UTF-8
 * text to a byte limit without leaving a broken character at the end. Two reduce text to ASCII
 * digits and uppercase letters, one of them also capping the result's length. The last masks the
 * middle of an 11-character phone number.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br/>
 * 类描述:字符串工具类<br/>
 */
public class StringUtils {

    /**
     * 针对utf-8的编码，按长度对文字进行截取，避免出现截取乱码
     *
     * @param str
     * @param length
     * @return
     */
    public static String cutStringByUTF8(String str, int length) throws IOException {
        // A null str throws NullPointerException; the declared IOException comes from the
        // overloads that take a charset name.
        byte[] arr = str.getBytes("utf-8");
        if (arr == null || arr.length == 0) return "";
        // A limit beyond the byte count is clamped, so the whole string is returned.
        if (arr.length < length)
            length = arr.length;
        // Counts the trailing run of bytes with the high bit set (negative as Java bytes), which
        // belong to multi-byte characters, and treats each such character as three bytes long, as
        // most Chinese characters are in UTF-8.
        int multiple3 = 0;
        for (int i = length - 1; i >= 0; i--) {
            final byte aByte = arr[i];
            if (aByte < 0)
                multiple3++;
            else
                break;
        }
        // A remainder of 1 or 2 means the cut split a three-byte character, and its partial bytes
        // are dropped. Example: "ab中" is 5 bytes; with length 4 the trailing run is 2, so only
        // "ab" is returned; with length 5 the run is 3 and all 5 bytes are kept.
        if (multiple3 % 3 == 0)
            return new String(arr, 0, length, Charset.defaultCharset());
        else if (multiple3 % 3 == 1)
            return new String(arr, 0, length - 1, "utf-8");
        else
            return new String(arr, 0, length - 2, "utf-8");
    }

    /**
     * 过滤字符串中数字、大写字母
     */
    public static String getTextValue(String text) {
        String view = new String();
        if(!TextUtils.isEmpty(text)){
            // Each UTF-16 char is tested on its own, so only ASCII 0-9 and A-Z survive; for
            // example "ab12CD中" gives "12CD".
            for (int index=0;index<text.length();index++){
                String str  = text.substring(index, index + 1);
                // str is always exactly one char, so this pattern only accepts a single digit
                // here.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher matcher = pattern.matcher(str);
                if(matcher.matches()){
                    view +=str;
                }else {
                    Pattern pattern2 = Pattern.compile("[A-Z]");
                    Matcher matcher2 = pattern2.matcher(str);
                    if(matcher2.matches()){
                        view +=str;
                    }
                }
            }
        }
        return view;
    }

    /**
     * 过滤字符串中数字、大写字母(并规定长度，针对汉字情况)
     */
    public static String getTextValue2(String text,int lenght) {
        String view = new String();
        if(!TextUtils.isEmpty(text)){
            for (int index=0;index<text.length();index++){
                String str  = text.substring(index, index + 1);
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher matcher = pattern.matcher(str);
                if(matcher.matches()){
                    view +=str;
                }else {
                    Pattern pattern2 = Pattern.compile("[A-Z]");
                    Matcher matcher2 = pattern2.matcher(str);
                    if(matcher2.matches()){
                        view +=str;
                    }
                }
            }
        }
        // Caps the filtered result at lenght chars; for example "A-1b2C3" filters to "A12C3" and a
        // limit of 2 gives "A1".
        if(view.length()>lenght){
            view = view.substring(0,lenght);
        }
        return view;
    }

    /**隐藏手机号部分位数**/
    public static String getPartMobilePhone(String name){
        String strName = new String();
        if(!TextUtils.isEmpty(name)){
            // Numbers starting with + come back unmasked; any other input whose length is not 11
            // yields an empty string.
            if(name.startsWith("+")){
                strName = name;
            }else {
                StringBuffer stringBuffer = new StringBuffer();
                // Keeps the first three and last three characters and masks the five between them,
                // so 13812345678 becomes 138*****678.
                if(name.length()==11){
                    stringBuffer.append(name.substring(0,3));
                    stringBuffer.append("*****");
                    stringBuffer.append(name.substring(8,11));
                    strName = stringBuffer.toString();
                }
            }
        }
        return strName;
    }
}
