package com.selrador.mobile.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The chat list's time stamps: today's time, yesterday's, and the day of an older message. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void timeStampsFollowTheDay() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(Calendar.DATE, -1);
        String yesterday = day.format(c.getTime());
        android.content.Context context = RuntimeEnvironment.getApplication();

        assertEquals("09:05", DateUtils.formatDate(context, DateUtils.getStringDate(today + " 09:05:33")));
        assertEquals(context.getString(com.selrador.mobile.R.string.chat_yesterday) + " 23:59",
                DateUtils.formatDate(context, yesterday + " 23:59:00"));
        assertEquals("03.05 09:07", DateUtils.formatDate(context, "2014.03.05 09:07:33"));
        assertEquals("not a date", DateUtils.getStringDate("not a date"));
    }
}
