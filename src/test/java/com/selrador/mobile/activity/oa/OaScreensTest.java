/*
 * Drives the OA screens through the shared screen helpers: each test signs in, binds the upload
 * service, then opens a screen with an extras bundle and checks the text it renders. Signing in
 * and binding come before any open, because the binding is registered on the application ahead of
 * time and the screens ask for the service as they are created.
 */
package com.selrador.mobile.activity.oa;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.CommonInformationActivity;
import com.selrador.mobile.service.OaUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The OA screens: the list's tabs come from the user's modules, an item opens under its given title, the search hosts the list. */
@RunWith(RobolectricTestRunner.class)
public class OaScreensTest {

    @Test
    public void listTabsFollowTheModulesAndDetailShowsItsTitle() throws Exception {
        OtherVersionScreens.signIn();
        bindUploadService();
        Bundle colleague = new Bundle();
        // DYNAMIC picks the colleague-activity kind of the information screen. containsAll means
        // tab order and extra tabs don't matter, and the full list is the failure message so it
        // shows what did appear.
        colleague.putInt("type", CommonInformationActivity.DYNAMIC);
        colleague.putInt("userSign", 2);
        List<String> list = texts(open(CommonInformationActivity.class, colleague));
        assertTrue(list.toString(), list.containsAll(Arrays.asList("日志", "客户拜访", "会议")));

        Bundle item = new Bundle();
        // Only the title is checked: tv_title must show the title extra as given, whatever
        // docEntry and orderType hold.
        item.putLong("docEntry", 12L);
        item.putInt("orderType", 14);
        item.putString("title", "请假申请");
        OAListItemDetailActivity detail = open(OAListItemDetailActivity.class, item);
        assertEquals("请假申请", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchHostsTheListPage() throws Exception {
        OtherVersionScreens.signIn();
        bindUploadService();
        Bundle tabs = new Bundle();
        // The three arrays line up by index, three entries each, so entry i of names, from-ids and
        // types belongs to one tab.
        tabs.putStringArray("orderNameList", new String[]{"请假申请", "出差申请", "更多"});
        tabs.putIntArray("orderFromIdList", new int[]{1, 2, 3});
        tabs.putIntArray("orderTypeList", new int[]{14, 15, 16});
        // the search hosts the list page that shows what it finds
        assertTrue(texts(open(OASearchActivity.class, tabs)).contains("下拉刷新"));
    }

    /** The host binds the upload service that the detail and list screens ask for. */
    private static void bindUploadService() {
        // Robolectric does not start services on bind; registering this binder for the intent
        // makes a bindService with an equal intent connect to a real OaUploadService created
        // through Robolectric.
        Intent upload = new Intent(RuntimeEnvironment.getApplication(), OaUploadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(upload,
                new ComponentName(RuntimeEnvironment.getApplication(), OaUploadService.class),
                Robolectric.buildService(OaUploadService.class, upload).create().get().onBind(upload));
    }
}
