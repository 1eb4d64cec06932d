// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): formats a message time relative to now (time of day today, "昨天", else the date).
package com.alibaba.mobileim.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IMUtil {
    public static String getFormatTime(long time, long now) {
        Calendar t = Calendar.getInstance(), n = Calendar.getInstance();
        t.setTimeInMillis(time);
        n.setTimeInMillis(now);
        if (t.get(Calendar.YEAR) == n.get(Calendar.YEAR)) {
            int days = n.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
            if (days == 1) return "昨天";
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
