package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import server.AppServer;

/**
 * A schedule saved with the create page's 群聊发布 on (a work group made from it) is the user's schedule
 * too: 日程's month shows it on its day.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleGroupServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScheduleSentToAGroupShowsInTheMonth() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        // the main page's company, which the create page sends the group to
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
        // the month's 3rd opens the create page as a tap on an empty day does
        Calendar third = Calendar.getInstance();
        third.set(Calendar.DAY_OF_MONTH, 3);
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putString("key_start_date_utc", DateFormatUtils.translateCalendarToUTC(third));
        Activity create = ServerLogin.open(activity, bundle, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        create.findViewById(R.id.frg_work_oa_base_create_group_sent).findViewById(R.id.common_item_layout_toggle_btn).performClick();
        ((TextView) create.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("周一例会");
        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(create::isFinishing);

        Activity month = ServerLogin.open(activity, 261);
        until(() -> shown(month.getWindow().getDecorView(), "周一例会"));
    }

    private static boolean shown(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
