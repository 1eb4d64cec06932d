package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * A schedule's edit page (page 224 with its DocEntry, as the day list's 编辑 opens it) keeps the 全天 and
 * 公开 it shows: saved with only its text changed, the schedule stays all-day and public.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEditServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void anAllDayPublicScheduleEditedStaysSo() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        BaseOABean schedule = new BaseOABean();
        schedule.Content = "周会";
        schedule.StartDate = "2026-12-10T00:00:00+08:00";
        schedule.EndDate = "2026-12-10T23:59:00+08:00";
        schedule.FullDay = 1;
        schedule.IsPublic = 1;
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        long docEntry = ServerLogin.await(events, OACreate.Response.class).Result;

        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putLong("key_schedule_docentry", docEntry);
        Activity edit = ServerLogin.open(activity, bundle, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView content = edit.findViewById(R.id.frg_work_oa_base_create_edt_content);
        until(() -> "周会".equals(content.getText().toString()));
        content.setText("周会改到下午");
        edit.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(edit::isFinishing);

        AtomicReference<OADetail.Response> detail = new AtomicReference<>();
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(16, docEntry, callback(detail));
        BaseOABean saved = ServerLogin.await(detail).Result;
        assertEquals("周会改到下午", saved.Content);
        assertEquals(1, saved.FullDay);
        assertEquals(1, saved.IsPublic);
    }
}
