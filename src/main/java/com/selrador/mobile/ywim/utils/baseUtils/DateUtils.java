/*
 * Returns the current hour of day as a two-digit, 24-hour string, so 9:15 pm gives "21". It builds
 * a new formatter on each call.
 */
package com.selrador.mobile.ywim.utils.baseUtils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    static DateUtils temp;
    /**
     * Returns the cached instance and creates it on the first call; the context is unused.
     */
    public static DateUtils getInstance(Context context) {

        return temp != null ? temp : (temp = new DateUtils());
    }

    public static String getCurrentHoursString(){
        SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.CHINESE);
        Date curDate = new Date();
        curDate.setTime(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
