package com.selrador.mobile.oadesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.frame.activity.OADesignActivity;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.utils.FootNoteUtils;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.widget.OADesignEditText;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.AppServer;

/**
 * A designed form (the leave request, FormID 20001) opened the way the work page opens a module
 * with a FormID (StartUtils.GoOADesignActivity): its list, a new document whose required field is
 * first left empty (the page refuses it), then filled and saved by 李四; the list then shows it. His
 * leader 张三 opens it, fills 领导意见 (shut on 李四's new document) in its edit and saves; the list
 * shows it 已审批 and the document reopens with his opinion. The forms of the OA kinds 问题反馈单
 * (24) and 汇报 (25) make an item the same way, which goes out as an OA item of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignFormServerTest {

    private AppServer server;
    private Activity host;
    private int company;
    private ActivityController<OADesignActivity> shown;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "abc12345"), true);
        server.addMember(company, server.addUser("13900000002", "李四", "secret"), false);
        ServerLogin.login(host, "13900000002", "secret");
    }

    @After
    public void tearDown() {
        if (shown != null) {
            // the designer keeps its pages until its activity goes
            shown.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void aNewDocumentRefusesAnEmptyRequiredFieldThenIsSavedAndTheLeaderKeepsHisOpinion() throws Exception {
        OADesignActivity form = open();

        // the list's add button opens the form's edit view
        form.findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        settle();
        assertNotNull(field(top(form), "事由"));
        assertFalse(field(top(form), "领导意见").isEnabled());
        clickText(form, form.getString(R.string.save));
        assertEquals("事由" + form.getString(R.string.oadesign_which_field_value_null_error), ShadowToast.getTextOfLatestToast());

        fill(field(top(form), "事由"), "回家探亲");
        fill(field(top(form), "天数"), "3");
        // a while after the first tap (the title's buttons ignore a quick second tap)
        Thread.sleep(900);
        clickText(form, form.getString(R.string.save));
        settle();
        assertEquals(form.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());

        // back on the list, which asked the server again
        settle();
        assertTrue(texts(form.getWindow().getDecorView()).contains("回家探亲"));

        // the leader opens it from his list, and fills his opinion in its edit
        ServerLogin.login(host, "13900000001", "abc12345");
        form = open();
        tap(form, "回家探亲");
        clickText(form, form.getString(R.string.edit));
        settle();
        assertTrue(field(top(form), "领导意见").isEnabled());
        fill(field(top(form), "领导意见"), "同意，注意休息");
        clickText(form, form.getString(R.string.save));
        settle();
        assertEquals(form.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.common_titleview_layout_ll_left_img).performClick();
        settle();
        assertTrue(texts(form.getWindow().getDecorView()).contains("已审批"));
        tap(form, "回家探亲");
        assertEquals("同意，注意休息", field(top(form), "领导意见").getText().toString());
    }

    @Test
    public void pullingTheListUpShowsItsNextPage() throws Exception {
        // 21 leave requests, sent one after the other as the form's save sends them: the list's
        // first page holds the newest 20
        ServerLogin.Events events = new ServerLogin.Events();
        EventBus.getDefault().register(events);
        for (int i = 1; i <= 21; i++) {
            OADesignHttpUtils.POST_ADD_DOCUMENT(i, company, "20001", "{\"@OLEV\": [{\"U_Reason\": \"出差" + i + "\", \"U_Days\": \"1\"}]}");
            assertEquals(0, ServerLogin.await(events, OADocumentAdd.Response.class).Code);
        }
        EventBus.getDefault().unregister(events);
        OADesignActivity form = open();
        assertNotNull(ServerLogin.shownText(form.getWindow().getDecorView(), "出差21"));

        // the user pulls the list up (the layout starts its load a moment later)
        PullToRefreshLayout layout = form.findViewById(R.id.refresh_listview_layout);
        java.lang.reflect.Method startLoad = PullToRefreshLayout.class.getDeclaredMethod("startLoad");
        startLoad.setAccessible(true);
        startLoad.invoke(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerLogin.until(() -> ServerLogin.shownText(form.getWindow().getDecorView(), "出差1") != null);
    }

    @Test
    public void aFeedbackIsMadeThroughItsFormAndListed() throws Exception {
        BaseOABean item = sendThroughForm("28006", 24, "问题", "打印机卡纸");
        assertTrue(item.DataSource.contains("打印机卡纸"));
    }

    @Test
    public void aReportIsMadeThroughItsFormAndListedWaitingForItsReview() throws Exception {
        BaseOABean item = sendThroughForm("28007", 25, "事项", "季度销售");
        assertTrue(item.DataSource.contains("季度销售"));
        assertEquals(0, item.Status);
    }

    @Test
    public void aFooterShowsTheUserNameAsItIs() throws Exception {
        server.addMember(company, server.addUser("13900000003", "Max$Li", "secret"), false);
        ServerLogin.login(host, "13900000003", "secret");
        assertEquals("制单人：Max$Li", FootNoteUtils.getExpressValue("制单人：{UserName}", new org.json.JSONObject(), null, false));
    }

    /**
     * The form of an OA kind (FormID of the work page's catalogue) opened for a new item, as its
     * module's pages do: saved empty (the form refuses it), filled and saved, it goes to the send
     * page (557), which sends it; the item as 李四's list of that kind shows it.
     */
    private BaseOABean sendThroughForm(String formId, int orderType, String caption, String text) throws Exception {
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(company));
        OADesignActivity form = open(formId, 4);
        clickText(form, form.getString(R.string.save));
        assertEquals(caption + form.getString(R.string.oadesign_which_field_value_null_error), ShadowToast.getTextOfLatestToast());
        fill(field(top(form), caption), text);
        Thread.sleep(900);
        clickText(form, form.getString(R.string.save));
        CommonActivity send = ServerLogin.next(form);
        // the page builds itself a moment after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerLogin.until(() -> texts(send.getWindow().getDecorView()).contains("点评人"));
        settle();
        send.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        settle();

        BaseOABean item = ServerLogin.oaList(company, ServerLogin.oaRequest(orderType)).Result.get(0);
        assertEquals(formId, item.FormID);
        return item;
    }

    /** The form's list, opened as the work page opens a module with a FormID (the one open before is closed). */
    private OADesignActivity open() throws Exception {
        return open("20001", 1);
    }

    /** A form's view (1 its list, 4 a new document's edit), opened as the app opens a design. */
    private OADesignActivity open(String formId, int navigationType) throws Exception {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        DesignParamHold hold = new DesignParamHold();
        hold.companyId = company;
        hold.createUserSign = UserConfig.getInstance().getUserSign();
        hold.formId = formId;
        hold.projectType = 1;
        hold.navigationType = navigationType;
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        StartUtils.GoOADesignActivity(host, hold);
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(host).getNextStartedActivity();
            // the screens the login opens come first
            if (started != null && started.getComponent().getClassName().equals(OADesignActivity.class.getName())) {
                intent = started;
                break;
            }
        }
        assertNotNull("the designed form did not open", intent);
        shown = Robolectric.buildActivity(OADesignActivity.class, intent).setup();
        settle();
        return shown.get();
    }

    /** A finger down and up on the row showing this text (the list reads touches), then the page it opens. */
    private void tap(Activity a, String text) throws InterruptedException {
        List<View> all = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                settle();
                return;
            }
        }
        fail("nothing shows " + text);
    }

    /** The page on top: the activity adds each page it opens over the one before. */
    private static View top(OADesignActivity a) {
        List<android.support.v4.app.Fragment> pages = a.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getView();
    }

    /** The value editor of the field with this caption. */
    private static OADesignEditText field(View page, String caption) {
        List<View> all = new java.util.ArrayList<>();
        collect(page, all);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof TextView && caption.equals(((TextView) all.get(i)).getText().toString())) {
                for (int j = i + 1; j < all.size(); j++) {
                    if (all.get(j) instanceof OADesignEditText) return (OADesignEditText) all.get(j);
                }
            }
        }
        return null;
    }

    /** Typing into a field: it takes the focus, and gives it up when the user moves on. */
    private void fill(OADesignEditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(Activity a, String text) {
        List<View> all = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                return;
            }
        }
        fail("nothing shows " + text);
    }

    private static String texts(View root) {
        List<View> all = new java.util.ArrayList<>();
        collect(root, all);
        StringBuilder sb = new StringBuilder();
        for (View v : all) {
            if (v.isShown() && v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
