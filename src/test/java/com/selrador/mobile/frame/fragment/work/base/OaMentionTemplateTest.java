/*
 * Runs OA pages and requests against a local AppServer with one company of two members. Items are
 * sent either through OARequestControl in send or through NetOAControl with the answer taken from
 * the EventBus subscriber. They are read back with list, which asks the server for the company's
 * OA list. Pages are started with StartUtils.Go from a bare host activity and built as
 * CommonActivity in open, and input goes through tap, pick and setText. Every wait runs the main
 * looper through idle inside the file's own until, and logging in again changes whose requests and
 * pages follow.
 */
package com.selrador.mobile.frame.fragment.work.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * OA pages against the server replacement: a comment on 张三's journal that @-mentions 李四 (as the
 * comment page hands it to the control) shows in 李四's @ list (page 578) with the mention as
 * @李四, and its row opens the journal; a journal template whose field is required (必填) makes the
 * journal page (648) refuse an empty journal with the field's name, and send a filled one; a
 * date field and a drop-down field show their captions without an edit box, and a tap on either
 * opens its picker, whose choice is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OaMentionTemplateTest {

    private AppServer server;
    /**
     * This bare activity logs in and starts every page; open reads its started intents back.
     */
    private Activity start;
    private int companyID;
    private long li;
    /**
     * It is registered in setUp before any request, so the template answer awaited in journalPage
     * is not missed.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        start = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        long zhang = server.addUser("13900000001", "张三", "abc12345");
        li = server.addUser("13900000009", "李四", "secret");
        // Both users join the company, so each can log in to it and be named in the other's items.
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aMentionInACommentReachesTheColleaguesAtListAndOpensTheItem() throws Exception {
        login("13900000001", "abc12345");
        BaseOABean journal = new BaseOABean();
        journal.OrderType = 12;
        journal.CompanyID = companyID;
        journal.Content = "今天写完登录接口";
        send(OARequestControl.NORMAL, journal);
        // The journal sent as the first user comes back at position 0, and its DocEntry ties the
        // comment to it.
        long docEntry = list(3).Result.get(0).DocEntry;
        OAAtUserBean at = new OAAtUserBean(companyID, 1, String.valueOf(li), "李四");
        OACommentBean comment = new OACommentBean();
        comment.DocEntry = docEntry;
        comment.OrderType = 12;
        // The content starts with the mention's AtKey and the same mention is listed in At, as the
        // comment page sends them.
        comment.Content = at.AtKey + "请看一下";
        comment.At = new java.util.ArrayList<>();
        comment.At.add(at);
        send(OARequestControl.COMMENT, comment);

        login("13900000009", "secret");
        Bundle bundle = new Bundle();
        bundle.putInt("key_praise_at_reply", 3);
        bundle.putInt("bundle_company_id", companyID);
        FragmentActivity page = open(578, bundle);
        ListView rows = page.findViewById(R.id.refresh_listview);
        until(() -> rows.getAdapter().getCount() == 1);
        // getView builds the row from the adapter directly, so its texts can be read without
        // laying out the list.
        View row = rows.getAdapter().getView(0, null, rows);
        // The AtKey in the content must be shown as @ followed by the mentioned name.
        assertEquals("@李四请看一下", ((TextView) row.findViewById(R.id.im_message_comment_prase_content)).getText().toString().trim());
        row.findViewById(R.id.praise_at_reply_root_layout).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        // getLongExtra defaults to 0 here, so a row that starts a page without the extra fails
        // this check.
        assertEquals(docEntry, detail.getLongExtra("key_docentry", 0));
    }

    @Test
    public void aRequiredTemplateFieldLeftEmptyIsRefusedByTheJournalPage() throws Exception {
        login("13900000001", "abc12345");
        WorkHomeUIBean.WorkModuleTempLateBean template = new WorkHomeUIBean.WorkModuleTempLateBean();
        template.TemplateName = "周报模板";
        template.OAOrderType = 12;
        WorkHomeUIBean.CustmoFieldsBean field = new WorkHomeUIBean.CustmoFieldsBean(8);
        field.FieldCaption = "本周完成";
        // NotNull 1 makes the field required, so an empty value must stop the send.
        field.NotNull = 1;
        template.CustmoFields = new java.util.ArrayList<>();
        template.CustmoFields.add(field);
        FragmentActivity page = journalPage(template);
        View fields = page.findViewById(R.id.frg_work_oa_base_template_layout);
        // The page builds one child per template field after it loads the template, so the wait is
        // for one child.
        until(() -> ((android.view.ViewGroup) fields).getChildCount() == 1);
        View sendButton = page.findViewById(R.id.common_titleview_layout_ll_right_text);
        sendButton.performClick();
        // idle lets the click's toast post before it is read.
        idle();
        // The refusal message embeds the field's FieldCaption.
        assertEquals("字段 本周完成 不能为空", ShadowToast.getTextOfLatestToast());
        // The list is still empty, so nothing reached the server.
        assertEquals(0, list(3).Result.size());

        ((EditText) find(fields, EditText.class)).setText("写完登录接口");
        sendButton.performClick();
        until(() -> {
            try {
                return list(3).Result.size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The typed text comes back as the FieldDesc of the first TemplateData entry.
        assertEquals("写完登录接口", list(3).Result.get(0).TemplateData.get(0).FieldDesc);
    }

    @Test
    public void aTapOnADateOrDropDownFieldOpensItsPickerAndTheChoiceIsSent() throws Exception {
        login("13900000001", "abc12345");
        WorkHomeUIBean.WorkModuleTempLateBean template = new WorkHomeUIBean.WorkModuleTempLateBean();
        template.TemplateName = "值班模板";
        template.OAOrderType = 12;
        template.CustmoFields = new java.util.ArrayList<>();
        WorkHomeUIBean.CustmoFieldsBean date = new WorkHomeUIBean.CustmoFieldsBean(1);
        date.FieldCaption = "值班日期";
        date.CaptionDirection = 1;
        template.CustmoFields.add(date);
        WorkHomeUIBean.CustmoFieldsBean shift = new WorkHomeUIBean.CustmoFieldsBean(8);
        shift.FieldCaption = "班次";
        shift.CaptionDirection = 1;
        shift.IsDropItem = 1;
        shift.DropDownItem = new java.util.ArrayList<>();
        for (String name : new String[]{"早班", "晚班"}) {
            WorkHomeUIBean.DropDownItemBean item = new WorkHomeUIBean.DropDownItemBean();
            item.Name = name;
            shift.DropDownItem.add(item);
        }
        template.CustmoFields.add(shift);
        FragmentActivity page = journalPage(template);
        android.view.ViewGroup fields = page.findViewById(R.id.frg_work_oa_base_template_layout);
        until(() -> fields.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Neither field may show the normal edit box.
            assertEquals(false, fields.getChildAt(i).findViewById(R.id.view_oa_base_item_nomal_edit).isShown());
        }

        // The picker is opened by touch events sent through the window rather than performClick,
        // so the page's own touch handling decides what the tap hits.
        tap(fields.getChildAt(0).findViewById(R.id.view_oa_base_item_date_title_left));
        // Confirming without moving the picker keeps its starting date, which must then show as
        // non-empty text.
        pick("确定");
        String picked = ((TextView) fields.getChildAt(0).findViewById(R.id.view_oa_base_item_date_content)).getText().toString();
        assertEquals(true, picked.length() > 0);
        tap(fields.getChildAt(1).findViewById(R.id.view_oa_base_item_sublist_title_left));
        pick("晚班");
        assertEquals("晚班", ((TextView) fields.getChildAt(1).findViewById(R.id.view_oa_base_item_sublist_content)).getText().toString());

        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(() -> {
            try {
                return list(3).Result.size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        java.util.List<WorkHomeUIBean.CustmoFieldsBean> sent = list(3).Result.get(0).TemplateData;
        // Runs of non-digits in the shown date become dashes and the first ten characters are
        // compared. A shown date whose digit groups have four, two and two digits must therefore
        // prefix the sent value as dddd-dd-dd.
        assertEquals(true, sent.get(0).FieldDesc.startsWith(picked.replaceAll("\\D+", "-").substring(0, 10)));
        assertEquals("晚班", sent.get(1).FieldDesc);
    }

    // ---- helpers ----

    private void send(int type, Object bean) throws Exception {
        // A new control is built for each send and bound to the test company.
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        // The overload is chosen by the bean's type; anything that is not a BaseOABean is cast to
        // OACommentBean.
        if (bean instanceof BaseOABean) control.startRequest(type, (BaseOABean) bean, null);
        else control.startRequest(type, (OACommentBean) bean, null);
        String result = ServerLogin.sent(control);
        // reset runs before the check so the control is cleared even when the result does not
        // match.
        control.reset();
        assertEquals("", result);
    }

    /** Creates TEMPLATE and opens the journal page (648) with it. */
    private FragmentActivity journalPage(WorkHomeUIBean.WorkModuleTempLateBean template) throws Exception {
        NetOAControl.POST_TEMPLATE_CREATE("api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}", companyID, template);
        // The template is created on the server first, and the TemplateID from its answer is what
        // page 648 opens with.
        int templateID = ServerLogin.await(events, OATemplateCreate.Response.class).Result.TemplateID;

        Bundle bundle = new Bundle();
        bundle.putInt("key_templateid", templateID);
        bundle.putInt("key_style", 12);
        FragmentActivity page = open(648, bundle);
        return page;
    }

    private OAList.Response list(int meRelat) throws Exception {
        // The request comes from ServerLogin.oaRequest(12) with the given value added to MeRelats;
        // every test here passes 3.
        OAList.Request request = ServerLogin.oaRequest(12);
        request.MeRelats.add(meRelat);
        return ServerLogin.oaList(companyID, request);
    }

    private void login(String mobile, String password) throws Exception {
        ServerLogin.loginToCompany(start, mobile, password, companyID);
        // idle runs the work the login posted to the main thread before the next step.
        idle();
    }

    /** The page as the host shows it: started, with its window's focus. */
    private FragmentActivity open(int page, Bundle bundle) {
        StartUtils.Go(start, bundle, page);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertNotNull(intent);
        // windowFocusChanged(true) gives the window focus, as the host would, before idle runs
        // what the page posted.
        FragmentActivity shown = Robolectric.buildActivity(CommonActivity.class, intent).setup().windowFocusChanged(true).get();
        idle();
        return shown;
    }

    /** A finger down and up on the middle of VIEW, as the screen hands it to the window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The coordinates are the view's centre in window terms, because the root view receives
        // the events.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, with the same down time, so the pair forms
        // one short tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Clicks TEXT in the dialog that shows. */
    private static void pick(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
        View target = ServerLogin.shownText(dialog.getWindow().getDecorView(), text);
        assertNotNull(target);
        while (!target.isClickable() && !(target.getParent() instanceof android.widget.AdapterView)) target = (View) target.getParent();
        if (target.isClickable()) {
            target.performClick();
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            // The item click carries the row's own position and id, so the list's item listener
            // sees the choice as a tap on that row.
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
        idle();
    }

    private static View find(View view, Class<?> type) {
        // Searches depth first, checking a parent before its children; only the view's own
        // visibility is checked, not its ancestors'.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the main thread has due, and what the pages post for a little later. */
    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then, which
        // includes delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void sleep() {
        try {
            // Sleeping in real time lets work on other threads, such as server calls, move on
            // between looper runs.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void until(BooleanSupplier done) {
        // The deadline is 20 seconds of wall time. Each round runs the main looper and then sleeps
        // briefly.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("the page did not get there");
            idle();
            sleep();
        }
    }
}
