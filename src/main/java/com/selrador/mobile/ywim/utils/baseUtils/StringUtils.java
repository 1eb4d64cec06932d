/*
 * Shortens a title for display: null or empty gives "", a title over 12 characters keeps its first
 * 5 and last 3 characters around "...", and shorter titles pass through unchanged.
 */
package com.selrador.mobile.ywim.utils.baseUtils;

import android.text.TextUtils;

public class StringUtils {



    public static String getTitleString(String title){
        String showTitle;
        if(TextUtils.isEmpty(title))
            showTitle = "";
        else
        {
            // Example: "abcdefghijklmn" has 14 characters and becomes "abcde...lmn".
            if(title.length()> 12){
                showTitle = title.substring(0, 5)  + "..." + title.substring(title.length() - 3 ,title.length());
            }else
                showTitle = title;
        }
        return  showTitle;
    }
}
