/*
 * Drives the IC inquiry pages under Robolectric, with the test server and the login, inquire,
 * detail and tap helpers inherited from the fixture. Each test sends an inquiry as one company's
 * user and then logs in as the other company's user. It reopens the same entry's detail, so each
 * test depends on the server keeping its state across logins. The helpers at the bottom find views
 * in the page's or the latest dialog's view tree, by exact text, by type or by id. They click
 * those views and idle the main looper so posted work runs. The package-visible helpers
 * clickInDialog, find, rows and texts are reused by the other test classes here.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What follows a sent IC inquiry, against the server replacement: the partner it went to opens its
 * detail and quotes on it (a quote without a price is refused by the page); the sender sees the
 * quote in the detail's quote list and closes a deal on it, and the inquiry shows as dealt. The
 * detail's more menu cancels another inquiry, which its receiver can then no longer quote on, and
 * sets a reminder on it. Its receiver looks up the stock of the inquired part.
 */
@RunWith(RobolectricTestRunner.class)
public class IcInquiryServerTest extends IcServerFixture {

    /**
     * The supplier quotes on the entry, and the sender accepts the quote; the quote count, the row
     * status and the detail's status are each checked only after a fresh load.
     */
    @Test
    public void thePartnerQuotesAndTheSenderDealsOnTheQuote() throws Exception {
        login("13900000001", "abc12345", companyID);
        long entry = inquire("LM358", "TI", 1000);

        login("13800000005", "secret", supplierID);
        CommonActivity detail = detail(supplierID, entry);
        // The detail fills in after it opens, so the check waits on until instead of asserting
        // once.
        until(() -> texts(detail).contains("LM358"));
        detail.findViewById(R.id.frg_oa_base_details_query_layout).performClick();
        CommonActivity quote = ServerLogin.next(detail);
        View send = quote.findViewById(R.id.common_titleview_layout_ll_right_text);
        // Running queued main-looper work before the tap lets the quote page finish its setup, so
        // the first tap reaches the send handler.
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        // With the price still empty, the page refuses the send with a toast and makes no request,
        // so the assertion can be made at once.
        assertEquals("期望单价不能为空", ShadowToast.getTextOfLatestToast());
        ((CommonItemView) quote.findViewById(R.id.item_ic_query_inquiry_create_itemview_price)).getRightEditTextView().setText("0.85");
        View currency = quote.findViewById(R.id.item_ic_query_inquiry_create_itemview_currency).findViewById(R.id.common_item_layout_ll);
        // Each poll taps the currency row again, and the condition holds only once the picker
        // dialog is showing and shows the option laid out.
        until(() -> currency.performClick() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(dialogView(), "人民币") != null);
        clickInDialog("人民币");
        clickInDialog("Submit");
        Thread.sleep(900);   // the title button takes a tap at most each 800 ms
        send.performClick();
        until(quote::isFinishing);

        // 张三 sees 王五's quote in the inquiry's quote list and accepts it
        login("13900000001", "abc12345", companyID);
        CommonActivity mine = detail(companyID, entry);
        // The quote-list label counts the quotes, so a label ending in (1) shows that the
        // supplier's single quote has reached the sender's detail.
        until(() -> texts(mine).contains("报价清单(1)"));
        mine.findViewById(R.id.work_oa_circle_quoteprice).performClick();
        // The quote rows sit under the list's header, and rows scrolls past the header so they are
        // laid out and their texts are collected.
        until(() -> rows(mine).contains("待处理"));
        assertTrue(texts(mine).contains("王五"));
        mine.findViewById(R.id.item_ic_query_ok).performClick();
        clickInDialog("Submit");
        until(() -> rows(mine).contains("已接受"));
        // A newly opened detail reloads from the server, so the dealt status here comes from the
        // server and not from the page that was just changed.
        CommonActivity again = detail(companyID, entry);
        until(() -> texts(again).contains("已成交"));
    }

    @Test
    public void theMoreMenuCancelsAnInquiryAndSetsAReminder() throws Exception {
        login("13900000001", "abc12345", companyID);
        long entry = inquire("NE555", "ST", 500);
        CommonActivity detail = detail(companyID, entry);
        until(() -> texts(detail).contains("NE555"));

        // The more button opens a dialog whose grid holds the menu items; clickMenu waits for that
        // dialog before searching it.
        detail.findViewById(R.id.frg_oa_base_details_more_layout).performClick();
        clickMenu("Oa warnning");
        clickInDialog("15分钟之后");
        clickInDialog(R.id.view_select_tip_tv_ok);
        until(() -> "设置提醒成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.frg_oa_base_details_more_layout).performClick();
        clickMenu("Cancel");
        until(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));

        // 王五 sees it cancelled, with no quote button
        login("13800000005", "secret", supplierID);
        CommonActivity his = detail(supplierID, entry);
        until(() -> texts(his).contains("已取消"));
        // isShown is false if the view or any ancestor is not visible, so a cancelled inquiry
        // offers no way to quote.
        assertFalse(his.findViewById(R.id.frg_oa_base_details_query_layout).isShown());
    }
    @Test
    public void theReceiverLooksUpTheStockOfTheInquiredPart() throws Exception {
        // Two parts are stocked so that a count of one in the stock list proves the list was
        // narrowed to the inquired part.
        server.addStockItem(supplierID, supplierUser, "NE555", "ST", 500, 1.2);
        server.addStockItem(supplierID, supplierUser, "LM358", "TI", 800, 0.85);
        login("13900000001", "abc12345", companyID);
        long entry = inquire("NE555", "ST", 500);

        login("13800000005", "secret", supplierID);
        CommonActivity his = detail(supplierID, entry);
        until(() -> texts(his).contains("NE555"));
        tap(his.findViewById(R.id.view_ic_check_repertory));
        CommonActivity stock = ServerLogin.next(his);
        until(() -> texts(stock).contains("NE555") && texts(stock).contains("500"));
        // the part alone, not the company's other stock
        assertEquals(1, ((android.widget.ListView) stock.findViewById(R.id.ic_query_list_shop_List)).getAdapter().getCount());
    }

    /**
     * Waits for a showing dialog and takes the first AdapterView in its tree. It clicks the first
     * child whose visible texts include TEXT and passes the index as both position and id, which
     * holds only while the grid starts at position 0. Only children that are laid out are
     * searched. If none matches, it throws AssertionError.
     */
    private static void clickMenu(String text) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AdapterView<?> grid = find(dialogView(), AdapterView.class);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(text)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * An Integer argument is looked up as a view id, and a String as an exact, visible text. From
     * that view the method climbs to the nearest clickable ancestor. If it meets an AdapterView
     * first, it clicks the list item there instead. For example, with the list's first visible
     * position at 5, the third child gets position 7 and id 2. It throws AssertionError when
     * nothing is found and nothing is clickable.
     */
    static void clickInDialog(Object textOrId) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = dialogView();
        View target = textOrId instanceof Integer ? root.findViewById((Integer) textOrId) : withText(root, (String) textOrId);
        while (target != null && !target.isClickable()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int at = list.indexOfChild(target);
                list.performItemClick(target, list.getFirstVisiblePosition() + at, at);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new AssertionError("nothing to click: " + textOrId);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog's views, laid out as the screen shows them. */
    private static View dialogView() {
        // The decor view is measured at exactly 480 wide and at most 800 tall, then laid out.
        // Measuring and laying out makes list children exist and gives visibility checks real
        // bounds.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return root;
    }

    /**
     * A depth-first, pre-order search for the first shown TextView whose whole text equals TEXT.
     * Partial matches do not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A depth-first, pre-order search that returns VIEW itself if it is of TYPE, or else the first
     * matching descendant, or null.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the page's list, scrolled past its head to its rows. */
    static List<String> rows(Activity page) {
        // Selecting the position equal to the header count puts the first data row at the top; the
        // idle lets the list lay out those rows before the page's texts are read.
        android.widget.ListView list = find(page.getWindow().getDecorView(), android.widget.ListView.class);
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        return texts(page);
    }

    static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Only shown TextViews are collected, in tree order. IcReplyServerTest's collect also takes
     * hidden ones and trims them.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
