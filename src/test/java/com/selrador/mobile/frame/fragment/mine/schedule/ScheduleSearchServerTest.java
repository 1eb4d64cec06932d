package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AppServer;

/**
 * 日程's search (page 221): the text typed lists the user's schedules that hold it, under their day,
 * and a result opens the schedule's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        int companyID = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void theTextFindsItsScheduleWhichOpens() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        create("项目评审", "2026-12-10T09:00:00+08:00");
        create("客户拜访", "2026-12-12T14:00:00+08:00");

        Activity page = ServerLogin.open(activity, 221);
        ((EditText) ((ViewGroup) page.findViewById(R.id.fragment_schedule_search_input_view)).getChildAt(0)).setText("评审");
        ListView list = page.findViewById(R.id.fragment_schedule_search_list_view);
        until(() -> list.isShown() && list.getAdapter().getCount() == 1);
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.item_schedule_search_tv_content);
        assertEquals("项目评审", content.getText().toString());

        ((ViewGroup) content.getParent()).performClick();
        Activity detail = next(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page loads after its refresh starts
        until(() -> shows(detail.getWindow().getDecorView(), "项目评审"));
    }

    private void create(String content, String start) throws InterruptedException {
        BaseOABean schedule = new BaseOABean();
        schedule.Content = content;
        schedule.StartDate = start;
        schedule.EndDate = start;
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        assertEquals(0, await(events, OACreate.Response.class).Code);
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
