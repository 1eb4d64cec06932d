/*
 * Runs the alarm list page against a local AppServer. setUp seeds one company, one member and two
 * alerts, then logs that member in. Each test opens the page through open() or ServerLogin.open
 * and reads rows back from the list adapter as AlterList.AlterResultBean. Read flags and the query
 * page are checked by clicking rows and polling with until, because the page loads its data off
 * the main thread. The load-more test first adds twenty alerts and then calls the refresh layout's
 * listener directly. tearDown stops the server that setUp started.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.oadesign.frame.activity.OADesignActivity;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The alarm list (580) shows the user's alerts that the server keeps, newest first; opening one
 * marks it read on the server, so the list shows it read when it opens again. An opened alert
 * shows its query (kept in the company's design by the ERP that raised it) with its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;
    private long me;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        me = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, me, true);
        server.addAlter(companyID, me, "100176", "串货异常");
        // This alert is added last, so it sits at position 0 of the newest-first list and the
        // first alert sits at position 1.
        server.addAlter(companyID, me, "100177", "库存不足");
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAlertsAreListedAndOpeningOneMarksItRead() throws Exception {
        ListView rows = open();
        assertEquals("库存不足", ((AlterList.AlterResultBean) rows.getAdapter().getItem(0)).Subject);
        assertEquals(0, ((AlterList.AlterResultBean) rows.getAdapter().getItem(1)).IsRead);
        // Position 1 is the older alert. Polling is needed because the read mark changes only
        // after the click's request returns.
        rows.performItemClick(null, 1, 1);
        until(() -> ((AlterList.AlterResultBean) rows.getAdapter().getItem(1)).IsRead == 1);

        // A fresh page reloads from the server, so this read flag comes from the server and not
        // from the adapter item changed above. Position 0 stays unread because it was never
        // opened.
        ListView again = open();
        assertEquals(1, ((AlterList.AlterResultBean) again.getAdapter().getItem(1)).IsRead);
        assertEquals(0, ((AlterList.AlterResultBean) again.getAdapter().getItem(0)).IsRead);
    }

    @Test
    public void anOpenedAlertListsTheRowsOfItsQueryInTheQueryPage() throws Exception {
        ListView rows = open();
        rows.performItemClick(null, 1, 1);
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null intent instead of asking again and losing it.
        until(() -> started.updateAndGet(i -> i != null ? i : shadowOf((Activity) rows.getContext()).getNextStartedActivity()) != null);
        OADesignActivity query = Robolectric.buildActivity(OADesignActivity.class, started.get()).setup().get();
        // texts puts a newline after each shown TextView, so this match needs three consecutive
        // shown TextViews reading caption, subject and the next caption.
        until(() -> texts(query.getWindow().getDecorView()).contains("主题\n串货异常\n时间"));
        assertFalse(texts(query.getWindow().getDecorView()).contains("库存不足"));
    }

    @Test
    public void loadingMoreAddsTheNextPageOnce() throws Exception {
        // With these twenty the server holds 22 alerts. Newest first, positions 0 to 19 are the
        // new ones, 20 is the second seeded alert and 21 is the first.
        for (int i = 0; i < 20; i++) server.addAlter(companyID, me, "100176", "串货异常" + i);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        Activity page = ServerLogin.open(activity, bundle, 580);
        ListView rows = ServerLogin.listed(page, 20);
        PullToRefreshLayout layout = page.findViewById(R.id.refresh_listview_layout);
        // The listener is read from the private mListener field so that onLoadMore runs without a
        // pull gesture.
        java.lang.reflect.Field listener = PullToRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) listener.get(layout)).onLoadMore(layout);
        until(() -> rows.getAdapter().getCount() > 20);
        // Exactly 22 rows shows the next page was appended once, with no row repeated or left out.
        assertEquals(22, rows.getAdapter().getCount());
        assertEquals("库存不足", ((AlterList.AlterResultBean) rows.getAdapter().getItem(20)).Subject);
    }

    /**
     * Walks the tree depth first. A ViewGroup adds only its children's text; any other view adds
     * its text and a newline, and only when it is a shown TextView.
     */
    private static String texts(View v) {
        if (v instanceof ViewGroup) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
            return sb.toString();
        }
        return v.isShown() && v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
    }

    /**
     * Opens the alarm list for the seeded company and returns its ListView once ServerLogin.listed
     * reports the two seeded rows.
     */
    private ListView open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        return ServerLogin.listed(ServerLogin.open(activity, bundle, 580), 2);
    }
}
