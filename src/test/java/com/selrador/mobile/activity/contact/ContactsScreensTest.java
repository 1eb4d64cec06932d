package com.selrador.mobile.activity.contact;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.activity.TakePartInMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The participants list shows the given colleagues from the synced contacts, under the given title. */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    @Test
    public void participantsShowTheGivenColleagues() throws Exception {
        OtherVersionScreens.signIn();
        Bundle extras = new Bundle();
        extras.putStringArrayList("members", new ArrayList<>(Arrays.asList("李四")));
        extras.putString("title", "会议参与人");
        List<String> shown = texts(open(TakePartInMembersActivity.class, extras));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("会议参与人", "李四")));
        assertFalse(shown.toString(), shown.contains("张三"));
    }
}
