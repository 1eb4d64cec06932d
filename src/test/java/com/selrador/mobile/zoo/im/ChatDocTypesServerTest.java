package com.selrador.mobile.zoo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * A work group's chat (page 584, as StartUtils.GoOAGroupChat opens it): its more panel offers,
 * after the fixed actions, the document types the server lists for the company (task, visitor
 * report, feedback, report), on a page of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDocTypesServerTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMorePanelOffersTheCompanysDocumentTypes() throws Exception {
        int companyID = ServerLogin.company(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        StartUtils.GoOAGroupChat(activity, companyID, 1, "周会");
        CommonActivity chat = ServerLogin.next(activity);
        ViewPager pager = chat.findViewById(R.id.view_more_panel_viewPager);
        // the fixed actions, then one page of the types the server sent
        ServerLogin.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        List<String> offered = new ArrayList<>();
        texts((View) pager.getAdapter().instantiateItem(pager, 1), offered);
        assertTrue(offered.toString(), offered.containsAll(List.of("任务", "访客报告", "问题反馈单", "汇报")));
        assertEquals(-1, offered.indexOf("审批"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
