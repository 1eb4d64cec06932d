/*
 * After signing in, opens the own-information screen with userSign 1 and the colleague details
 * screen with userSign 2. Each must show its user's name and phone, and the own screen must also
 * show company and department. The colleague screen must not show 张三.
 */
package com.selrador.mobile.activity.infor;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.selrador.mobile.OtherVersionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The personal information screens show the signed-in user, or the colleague they are given. */
@RunWith(RobolectricTestRunner.class)
public class InforScreensTest {

    @Test
    public void showTheSignedInUserAndTheGivenColleague() throws Exception {
        OtherVersionScreens.signIn();
        Bundle me = new Bundle();
        me.putInt("userSign", 1);
        List<String> mine = texts(open(MyInformationActivity.class, me));
        assertTrue(mine.toString(), mine.containsAll(Arrays.asList("张三", "示例科技", "研发部", "13900000001")));

        Bundle colleague = new Bundle();
        colleague.putInt("userSign", 2);
        // userSign picks whose record is shown. The check below that 张三 is absent makes sure the
        // details come from userSign 2 and not from user 1.
        List<String> details = texts(open(PersonalInformationDetailsActivity.class, colleague));
        assertTrue(details.toString(), details.containsAll(Arrays.asList("李四", "13900000002")));
        assertFalse(details.toString(), details.contains("张三"));
    }
}
