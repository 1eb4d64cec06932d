/*
 * Drives the IC query pages end to end against the AppServer set up by IcServerFixture. Each test
 * logs in as the fixture's buyer 张三 or supplier 王五, opens pages by numeric ID through open, and
 * acts on their views with taps, dialog clicks and typed fields. Network answers arrive as
 * EventBus events collected in events, so tests clear that list before a request;
 * ServerLogin.await then returns the answer to that request and not an earlier one. Where a page
 * fills later, until polls the views.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.clickInDialog;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.iflytek.cloud.SpeechRecognizer;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.LookICItemList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

/**
 * The stock a supplier's ERP imported: its company store lists it; a buyer of another company opens
 * each item, puts it into his shopping cart, finds both there and deletes one. The search page takes
 * a spoken part, clears its input and deletes its history; a part no store holds is wished for; a
 * found part's contact is inquired and called (the call is recorded); the cart's parts are inquired
 * in one batch.
 */
@RunWith(RobolectricTestRunner.class)
public class IcStoreCartServerTest extends IcServerFixture {

    @Before
    public void addStock() {
        server.addStockItem(supplierID, supplierUser, "LM358", "TI", 1000, 0.85);
        server.addStockItem(supplierID, supplierUser, "NE555", "ST", 500, 1.2);
    }

    @Test
    public void importedStockIsListedPutIntoTheCartAndDeletedFromIt() throws Exception {
        // The store is opened as the supplier, whose own company holds LM358 and NE555; until
        // polls until both models appear among the page's texts.
        login("13800000005", "secret", supplierID);
        CommonActivity store = open(177, supplierID, new Bundle());
        until(() -> texts(store).contains("LM358") && texts(store).contains("NE555"));

        // After switching to the buyer, events is cleared so the await below cannot return an
        // event posted during the supplier's session.
        login("13900000001", "abc12345", companyID);
        events.clear();
        NetIcqueryControl.POST_LOOKICITEMLIST(companyID, 7L, new LookICItemList.Request("", 1, 0));
        LookICItemList.Response found = ServerLogin.await(events, LookICItemList.Response.class);
        // The request with an empty string must return both items added in addStock and nothing
        // else.
        assertEquals(2, found.Result.size());
        // Each found bean is handed to the detail page serialized under bundle_content; the page
        // is ready once it shows the item's B and the contact 王五, and its add-to-cart control must
        // answer with Code 0.
        for (LookICItemList.ResultBean item : found.Result) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_content", item);
            CommonActivity detail = open(166, companyID, bundle);
            until(() -> texts(detail).contains(item.B) && texts(detail).contains("王五"));
            detail.findViewById(R.id.fragment_ic_query_shop_list_item_contact_tv_add_car).performClick();
            assertEquals(0, ServerLogin.await(events, AddIcShopCar.Response.class).Code);
        }

        // models reads the cart's adapter rather than drawn rows; the cart must hold LM358 then
        // NE555 in that order.
        CommonActivity cart = open(167, companyID, new Bundle());
        ListView list = cart.findViewById(R.id.ic_query_list_shop_car_List);
        until(() -> models(list).equals(Arrays.asList("LM358", "NE555")));
        // The first row's control asks for confirmation, and the item is deleted only after the
        // confirm button in the dialog is clicked.
        list.getChildAt(0).findViewById(R.id.item_ic_query_search_store_list_tv_addcar).performClick();
        clickInDialog(cart.getString(R.string.confirm));
        until(() -> models(list).equals(Arrays.asList("NE555")));

        // A second, freshly opened cart page must also show only NE555, which the first page's
        // adapter alone could not bring about.
        CommonActivity again = open(167, companyID, new Bundle());
        ListView kept = again.findViewById(R.id.ic_query_list_shop_car_List);
        until(() -> models(kept).equals(Arrays.asList("NE555")));
    }

    @Test
    public void theSearchPageTakesSpeechClearsItsInputAndDeletesItsHistory() throws Exception {
        login("13900000001", "abc12345", companyID);
        // Both permissions are granted before the listen control is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonActivity search = open(165, companyID, new Bundle());
        EditText input = search.findViewById(R.id.fragment_ic_query_history_edit_input);
        tap(search.findViewById(R.id.fragment_ic_query_history_ll_listen));
        // feedText supplies LM358 as the recognized speech, and until waits for the page to write
        // it into the input.
        SpeechRecognizer.feedText("LM358");
        until(() -> "LM358".equals(input.getText().toString()));
        // the recording popup shown when speech began is gone once the speech has ended
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The input is checked right after the tap, since tap idles the main looper before
        // returning.
        tap(search.findViewById(R.id.fragment_ic_query_history_ll_input_delete));
        assertEquals("", input.getText().toString());

        // a found part opens the result page, whose search bar opens the search page again
        search(search, "LM358");
        // The LM358 search started the result activity; its intent is built into a real
        // ICQueryStoreListActivity so that its search bar can be tapped.
        Intent results = shadowOf(search).getNextStartedActivity();
        ICQueryStoreListActivity list = Robolectric.buildActivity(ICQueryStoreListActivity.class, results).setup().get();
        tap(list.findViewById(R.id.fragment_ic_query_shop_list_search_bar));
        // Page ID 165 in the intent the bar starts is the ID this test opened the search page
        // with.
        assertEquals(165, shadowOf(list).getNextStartedActivity().getIntExtra("ID", 0));
        // A search for a part no store holds still enters the history, giving two entries with
        // LM358.
        search(search, "XC7A35");
        GridView history = search.findViewById(R.id.fragment_ic_query_history_gridview);
        assertEquals(2, history.getAdapter().getCount());
        tap(search.findViewById(R.id.fragment_ic_query_history_ll_delete));
        // The history is deleted only once the dialog's Submit is clicked; a new search page
        // showing zero entries shows the deletion lasts beyond the page.
        clickInDialog("Submit");
        assertEquals(0, history.getAdapter().getCount());
        GridView kept = open(165, companyID, new Bundle()).findViewById(R.id.fragment_ic_query_history_gridview);
        assertEquals(0, kept.getAdapter().getCount());
    }

    @Test
    public void aPartThatNoStoreHoldsIsWishedFor() throws Exception {
        login("13900000001", "abc12345", companyID);
        CommonActivity search = open(165, companyID, new Bundle());
        search(search, "XC7A35");
        tap(search.findViewById(R.id.fragment_ic_query_history_ll_i_want_to_buy));
        CommonActivity wish = ServerLogin.next(search);
        // The first send, with every field empty, is refused with a toast joining the quantity
        // field's label and 不能为空.
        send(wish);
        assertEquals(wish.getString(R.string.ic_query_inquiry_need_numbers) + "不能为空", ShadowToast.getTextOfLatestToast());
        field(wish, R.id.fragment_ic_query_inquiry_share_commonview_type).setText("XC7A35");
        field(wish, R.id.fragment_ic_query_inquiry_share_commonview_brand).setText("Xilinx");
        field(wish, R.id.fragment_ic_query_inquiry_share_commonview_numbers).setText("20");
        events.clear();
        send(wish);
        // The share's remark is built from type, brand and quantity: XC7A35, Xilinx and 20 give 求购
        // XC7A35 Xilinx 20pcs.
        assertEquals("求购 XC7A35 Xilinx 20pcs", ServerLogin.await(events, InquiryShare.Response.class).Result.Remark);
    }

    @Test
    public void aFoundPartsContactIsInquiredAndCalled() throws Exception {
        login("13900000001", "abc12345", companyID);
        // The first found item is LM358, which the inquiry created from its contact must carry as
        // its model.
        CommonActivity detail = detail(found().get(0));
        tap(detail.findViewById(R.id.fragment_ic_query_shop_list_item_contact_tv_inquiry));
        CommonActivity inquiry = ServerLogin.next(detail);
        send(inquiry);
        assertEquals(inquiry.getString(R.string.ic_query_inquiry_need_numbers) + "不能为空", ShadowToast.getTextOfLatestToast());
        field(inquiry, R.id.item_ic_query_inquiry_create_itemview_numbers).setText("200");
        field(inquiry, R.id.item_ic_query_inquiry_create_itemview_demand).setText("现货");
        events.clear();
        send(inquiry);
        assertEquals("LM358", ServerLogin.await(events, InquiryCreate.Response.class).Result.get(0).Model);

        // The call confirmed in the dialog is recorded on the server, answered with Code 0, and
        // then listed in the contact's history as a call by the logged-in 张三.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail.findViewById(R.id.fragment_ic_query_shop_list_item_contact_img_call));
        clickInDialog(detail.getString(R.string.ic_query_call));
        assertEquals(0, ServerLogin.await(events, CallAddRecord.Response.class).Code);
        tap(detail.findViewById(R.id.fragment_ic_query_shop_list_item_contact_tv_history));
        CommonActivity records = ServerLogin.next(detail);
        until(() -> texts(records).contains("张三 拨打了电话"));
    }

    @Test
    public void theCartsPartsAreInquiredInOneBatch() throws Exception {
        login("13900000001", "abc12345", companyID);
        for (LookICItemList.ResultBean item : found()) {
            AddIcShopCar.Request request = new AddIcShopCar.Request();
            // Each found item goes into the cart through the control directly, with its fields
            // copied from the bean rather than entered on the detail page.
            request.ItemCompanyID = item.H;
            request.ItemID = item.A;
            request.Model = item.B;
            request.ItemUserSign = item.J.get(0).A;
            NetIcqueryControl.POST_ADD_SHOPCAR(companyID, 8L, request);
            assertEquals(0, ServerLogin.await(events, AddIcShopCar.Response.class).Code);
            // Cleared after each answer so that the next item's await sees only its own response.
            events.clear();
        }
        CommonActivity cart = open(167, companyID, new Bundle());
        ListView list = cart.findViewById(R.id.ic_query_list_shop_car_List);
        // Both adapter and drawn rows must number two, because performItemClick is given the row
        // views.
        until(() -> models(list).size() == 2 && list.getChildCount() == 2);
        // Both rows are clicked to select them before the title button opens the batch inquiry
        // page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        cart.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        CommonActivity batch = ServerLogin.next(cart);
        ListView models = batch.findViewById(R.id.fragment_ic_query_inquiry_listview_model);
        // The batch page first lists one model; the more control expands it to both selected
        // parts.
        assertEquals(1, models.getAdapter().getCount());
        tap(batch.findViewById(R.id.fragment_ic_query_inquiry_ll_more));
        assertEquals(2, models.getAdapter().getCount());
        field(batch, R.id.item_ic_query_inquiry_create_itemview_numbers).setText("300");
        send(batch);
        // With a quantity but no delivery demand the send is refused; once the demand is filled,
        // one send creates two inquiry lines.
        assertEquals("交期不能为空", ShadowToast.getTextOfLatestToast());
        field(batch, R.id.item_ic_query_inquiry_create_itemview_demand).setText("现货");
        send(batch);
        assertEquals(2, ServerLogin.await(events, InquiryCreate.Response.class).Result.size());
    }

    @Test
    public void aBrandsStoreLoadsItsNextPageOfThatBrandOnly() throws Exception {
        // With LM358 this makes 21 TI parts, plus three ON parts and NE555 of ST; a TI store of 20
        // rows a page leaves one TI part for the second page.
        for (int i = 1; i <= 20; i++) server.addStockItem(supplierID, supplierUser, "TL0" + i, "TI", 100, 0.5);
        for (int i = 1; i <= 3; i++) server.addStockItem(supplierID, supplierUser, "BC54" + i, "ON", 100, 0.1);
        login("13800000005", "secret", supplierID);
        Bundle bundle = new Bundle();
        bundle.putString(ICQueryCompanyStoreFragment.BRAND_KEY, "TI");
        CommonActivity store = open(177, supplierID, bundle);
        ListView list = store.findViewById(R.id.refresh_listview);
        until(() -> list.getAdapter().getCount() == 20);

        // the user pulls the list up for its second page (21 parts of TI in all)
        PullToRefreshLayout layout = store.findViewById(R.id.refresh_listview_layout);
        // The pull gesture is not simulated; the layout's private mListener is read by reflection
        // and its onLoadMore called as a pull up would.
        java.lang.reflect.Field listener = PullToRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) listener.get(layout)).onLoadMore(layout);
        until(() -> list.getAdapter().getCount() > 20);
        // idle lets any further adapter updates land before the exact count is checked, so any
        // extra rows would push it above 21.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row's C must equal TI, so no ON part may join the second page of a TI store.
            assertEquals("TI", ((LookICItemList.ResultBean) list.getAdapter().getItem(i)).C);
        }
    }

    /** Searches MODEL on the search page; the search's answer. */
    private LookICItemList.Response search(CommonActivity page, String model) throws InterruptedException {
        // Cleared first so that the await returns this search's answer; the tv_cancel control is
        // what submits the typed model here.
        events.clear();
        ((EditText) page.findViewById(R.id.fragment_ic_query_history_edit_input)).setText(model);
        page.findViewById(R.id.fragment_ic_query_history_tv_cancel).performClick();
        LookICItemList.Response answer = ServerLogin.await(events, LookICItemList.Response.class);
        // Idling after the answer lets the page act on it before the caller checks history or
        // started activities.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** The supplier's stock as 张三 finds it. */
    private List<LookICItemList.ResultBean> found() throws InterruptedException {
        events.clear();
        NetIcqueryControl.POST_LOOKICITEMLIST(companyID, 7L, new LookICItemList.Request("", 1, 0));
        List<LookICItemList.ResultBean> found = ServerLogin.await(events, LookICItemList.Response.class).Result;
        // Cleared again so a caller's next await starts with no leftover search answer.
        events.clear();
        return found;
    }

    /** The shop detail of ITEM, showing its contact. */
    private CommonActivity detail(LookICItemList.ResultBean item) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_content", item);
        CommonActivity detail = open(166, companyID, bundle);
        until(() -> texts(detail).contains(item.B) && texts(detail).contains("王五"));
        return detail;
    }

    /** Taps the page's title button, which takes a tap at most each 800 ms. */
    private static void send(CommonActivity page) throws InterruptedException {
        // Sleeping 900 ms, longer than the 800 ms within which the title button ignores taps, lets
        // a test send the same page twice in a row.
        Thread.sleep(900);
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // clicks bound by ButterKnife are taken again once this one is done
    }

    private static EditText field(CommonActivity page, int id) {
        // Each form field is a CommonItemView whose editable part is its right EditText.
        return ((CommonItemView) page.findViewById(id)).getRightEditTextView();
    }

    /** The models the cart's list holds. */
    private static List<String> models(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cart adapter's items are GetIcShopCarList beans; only their Model is compared.
            out.add(((GetIcShopCarList.IcShopCarListResultBean) list.getAdapter().getItem(i)).Model);
        }
        return out;
    }

    private CommonActivity open(int id, int company, Bundle bundle) {
        // The company goes into the caller's bundle in place, so each call needs its own Bundle.
        bundle.putInt("bundle_company_id", company);
        CommonActivity page = ServerLogin.open(home, bundle, id);
        // Two seconds of looper time let the page run its load, which starts a moment after it
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return page;
    }
}
