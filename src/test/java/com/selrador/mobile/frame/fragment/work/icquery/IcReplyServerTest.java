/*
 * Tests replies to inquiries, on the sent list (959), the received list (245), the reply page and
 * the partner picker. Pages are built from the intents that their opener started for a result, and
 * results are handed back by receiveResult. Each test logs in as one company's user to reply and
 * then as the other's to find the reply in their list. So the server must keep replies across
 * logins.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftView;
import com.selrador.mobile.module.entity.OACommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies to an IC inquiry against the server replacement: its receiver replies from the inquiry
 * list's reply box (an empty one is refused by the box), its sender through the row's reply page,
 * which makes him pick the partner the reply goes to (page 686); each side's list shows the
 * other's reply under the inquiry. The sender's detail names the partner in its partner tab,
 * whose row's reply goes to him.
 */
@RunWith(RobolectricTestRunner.class)
public class IcReplyServerTest extends IcServerFixture {

    @Test
    public void theReceiverRepliesFromTheListsReplyBox() throws Exception {
        login("13900000001", "abc12345", companyID);
        inquire("LM358", "TI", 100);

        login("13800000005", "secret", supplierID);
        CommonActivity received = list(supplierID, 245);
        // The row's reply button opens an inline box at the bottom of the page, whose send button
        // and text field are found on the page itself.
        row(received).findViewById(R.id.item_work_oa_comment_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View send = received.findViewById(R.id.btn_send);
        send.performClick();
        assertEquals(received.getString(R.string.toast_content_null_error), ShadowToast.getTextOfLatestToast());
        ((EditText) received.findViewById(R.id.et_chat)).setText("含税吗");
        send.performClick();
        until(() -> texts(received).contains("含税吗"));

        login("13900000001", "abc12345", companyID);
        CommonActivity sent = list(companyID, 959);
        until(() -> texts(sent).contains("含税吗"));
    }

    @Test
    public void theSenderPicksThePartnerHisReplyGoesTo() throws Exception {
        login("13900000001", "abc12345", companyID);
        inquire("NE555", "TI", 100);
        CommonActivity sent = list(companyID, 959);
        // On the sender's row, the reply entry sits inside the row's OABaseBottomLeftView, so the
        // search starts there.
        IcInquiryServerTest.find(row(sent), OABaseBottomLeftView.class).findViewById(R.id.item_work_oa_comment_layout).performClick();
        CommonActivity reply = open(started(sent, 534));
        View send = reply.findViewById(R.id.common_titleview_layout_ll_right_text);
        send.performClick();
        // The sender's reply is refused until a partner is picked, before its content is checked.
        assertEquals("请选择一个合作伙伴", ShadowToast.getTextOfLatestToast());

        ((CommonItemView) reply.findViewById(R.id.frg_work_oa_base_create_partner_to)).llItem.performClick();
        Intent pickerStart = started(reply, 686);
        CommonActivity picker = open(pickerStart);
        ListView partners = IcInquiryServerTest.find(picker.getWindow().getDecorView(), ListView.class);
        until(() -> texts(picker).contains("王五"));
        // Each laid-out child showing the partner's name is clicked, at its absolute position.
        for (int i = 0; i < partners.getChildCount(); i++) {
            View child = partners.getChildAt(i);
            if (texts(child).contains("王五")) partners.performItemClick(child, partners.getFirstVisiblePosition() + i, 0);
        }
        picker.findViewById(R.id.view_select_user_result_bottom_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // clicks bound by ButterKnife are taken again once this one is done
        ShadowActivity pickerShadow = shadowOf(picker);
        // The picker's result is delivered to the reply page as if the picker had finished, which
        // fills in the partner field.
        shadowOf(reply).receiveResult(pickerStart, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        ((EditText) reply.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("能否再便宜些");
        send.performClick();
        until(() -> reply.isFinishing());
        // The reply page returns the posted comment, whose user name must be the picked partner's,
        // not the sender's.
        OACommentBean comment = (OACommentBean) shadowOf(reply).getResultIntent().getSerializableExtra("bundle_content");
        assertEquals("王五", comment.BaseUserName);

        login("13800000005", "secret", supplierID);
        CommonActivity received = list(supplierID, 245);
        until(() -> texts(received).contains("能否再便宜些"));
    }
    @Test
    public void theSenderRepliesToThePartnerOfTheDetailsPartnerTab() throws Exception {
        login("13900000001", "abc12345", companyID);
        CommonActivity detail = detail(companyID, inquire("LM358", "TI", 100));
        until(() -> texts(detail).contains("合作伙伴(1)"));
        detail.findViewById(R.id.work_oa_circle_partner).performClick();
        until(() -> IcInquiryServerTest.rows(detail).contains("南方电子"));
        tap(detail.findViewById(R.id.item_ic_partner_comment));
        CommonActivity reply = open(started(detail, 534));
        View send = reply.findViewById(R.id.common_titleview_layout_ll_right_text);
        send.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Queued work from the refused tap runs before the content is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) reply.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("下周能交货吗");
        Thread.sleep(900);   // the title button takes a tap at most each 800 ms
        send.performClick();
        until(() -> reply.isFinishing());

        login("13800000005", "secret", supplierID);
        CommonActivity received = list(supplierID, 245);
        until(() -> texts(received).contains("下周能交货吗"));
    }

    /** The sent (959) or received (245) inquiries, opened as the IC home opens them, once loaded. */
    private CommonActivity list(int company, int type) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("title", type == 959 ? "我发出的询价" : "我收到的询价");
        bundle.putInt("bundle_company_id", company);
        bundle.putInt("bundle_key_ic_tpye", type);
        bundle.putString("bundle_form_id", "90002");
        bundle.putInt("key_ordertype", 0);
        CommonActivity page = ServerLogin.open(home, bundle, 532);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the list loads a moment after it shows
        until(() -> row(page) != null);
        return page;
    }

    /** The list's first inquiry row. */
    private static View row(Activity page) {
        // Returns the first laid-out child that has the reply-box view, or null when there is no
        // ListView or no such row yet.
        ListView list = IcInquiryServerTest.find(page.getWindow().getDecorView(), ListView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_work_oa_comment_edit) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The intent of page ID that PAGE started for a result (the list itself was started so too). */
    private static Intent started(Activity page, int id) throws InterruptedException {
        // Each poll drops a started intent whose ID extra does not match ID; an intent with no ID
        // reads as 0. For example, with intents for 532 and then 534 queued, a search for 534
        // drops 532 on one poll and finds 534 on the next. That match is then taken off the queue
        // and returned.
        until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(page).peekNextStartedActivityForResult();
            if (next != null && next.intent.getIntExtra("ID", 0) != id) shadowOf(page).getNextStartedActivityForResult();
            return next != null && next.intent.getIntExtra("ID", 0) == id;
        });
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    /** The page that INTENT starts, once its delayed setup has run and its first load is done. */
    private static CommonActivity open(Intent intent) {
        // Setup alone leaves the page's delayed work pending; 300 ms of looper time and settle let
        // it run before the page is used.
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        AppWork.settle();
        return page;
    }

    private static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Unlike IcInquiryServerTest, every TextView is collected, hidden ones included, and its text
     * is trimmed, so padded or hidden texts still match contains checks.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
