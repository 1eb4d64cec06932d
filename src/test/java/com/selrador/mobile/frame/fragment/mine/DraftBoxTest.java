/*
 * Writes drafts straight into the local draft table with DraftBoxT.setDraftData after a login,
 * then opens page 142 with a bundle holding the company and the user sign from UserConfig. The
 * first test taps the draft's 公告 row and follows the notice page that opens; the second moves one
 * of two drafts to another company through the DAO and empties the box through its confirm dialog.
 * Each test gets a fresh server from setUp, stopped in tearDown.
 */
package com.selrador.mobile.frame.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.AppServer;

/**
 * A notice kept as a draft (as the notice page keeps it when the user leaves it) shows in the
 * draft box (我的 → 草稿箱); a tap on it reopens the notice page with its text, which still asks
 * for the people to send to.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    private AppServer server;
    /**
     * Company id handed out by ServerLogin.company for this test's server; the bundles pass it as
     * bundle_company_id.
     */
    private int company;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        company = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDraftIsListedAndReopens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The login comes first so that UserConfig has the user sign that the bundle reads at 256.
        ServerLogin.login(host, "13900000001", "secret");
        BaseOABean notice = new BaseOABean();
        notice.OrderType = 21;
        notice.CompanyID = company;
        notice.Title = "放假通知";
        notice.Content = "明天放假";
        // 1000L is the draft's time stamp, the same value the second test reads back with
        // getTimeStamp to tell its two drafts apart; 21 matches the OrderType set above.
        DraftBoxT.setDraftData(notice, 1000L, 21);

        // as 我的 opens it
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company);
        bundle.putLong("bundle_user_sign", UserConfig.getInstance().getUserSign());
        CommonActivity box = ServerLogin.open(host, bundle, 142);
        // Waits for the box to load its list before looking up the row, since the row is not there
        // the moment the page opens.
        ServerLogin.until(() -> ServerLogin.shownText(box.getWindow().getDecorView(), "公告") != null);
        View title = ServerLogin.shownText(box.getWindow().getDecorView(), "公告");
        while (!title.isClickable()) title = (View) title.getParent();
        title.performClick();

        // The activity the box started on the tap, which is the reopened notice page.
        CommonActivity page = ServerLogin.next(box);
        // the page builds itself a moment after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerLogin.until(() -> ServerLogin.shownText(page.getWindow().getDecorView(), "明天放假") != null);
        // With no receivers picked, the send is refused with the 请选择抄送范围 toast, which shows the
        // draft came back without people to send to.
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        assertEquals("请选择抄送范围", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isFinishing());
    }

    @Test
    public void clearAllEmptiesTheBoxThatListsEveryCompanysDrafts() throws Exception {
        // One bean saved twice under different time stamps gives two rows; no CompanyID is set, so
        // the loop below assigns each row's company.
        BaseOABean overtime = new BaseOABean();
        overtime.OrderType = 21;
        overtime.Content = "周末加班";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", "secret");
        DraftBoxT.setDraftData(overtime, 2000L, 21);
        DraftBoxT.setDraftData(overtime, 3000L, 21);
        // the second one kept while the user was in another company
        for (DraftBoxT kept : DbHelper.getInstance().getDraftBoxTDao().loadAll()) {
            // Trace: the 3000L row goes to company + 1, another company, and the 2000L row goes to
            // the current company.
            kept.setCompanyId(kept.getTimeStamp() == 3000L ? company + 1 : company);
            // Writes the changed row back through the DAO; without it only the in-memory entity
            // would change.
            DbHelper.getInstance().getDraftBoxTDao().update(kept);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company);
        bundle.putLong("bundle_user_sign", UserConfig.getInstance().getUserSign());
        CommonActivity box = ServerLogin.open(host, bundle, 142);
        ListView list = box.findViewById(R.id.fragment_draft_layout_listview);
        // A count of 2 shows the box lists both rows even though its bundle names only the current
        // company.
        ServerLogin.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        box.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the clearing posted by the dialog's button run before the table is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The query is given only the user sign, so 0 means the drafts of both companies are gone.
        assertEquals(0, DbUtils.query_DraftBox_By_CompanyId_UserSign(UserConfig.getInstance().getUserSign()).size());
    }
}
