package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.QRCompanyBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * IC query partners against the server replacement: the add-partner page finds a user of another
 * company by mobile and company code, adds him, and the partner page lists him with his company;
 * a blank mobile is refused by the page, an unknown user by the server, and the partner's IC
 * address book lists the user who added him. The card page edits the
 * user's own card and finds others' cards by their company's name; an inquiry sent to a partner
 * is listed among the inquiries he received, with the device it was sent from. A company's QR card,
 * scanned, adds its user as a partner (one's own company's card is refused by the page).
 */
@RunWith(RobolectricTestRunner.class)
public class IcPartnerServerTest extends IcServerFixture {

    @Test
    public void aUserOfAnotherCompanyFoundByMobileAndCodeBecomesAPartner() throws Exception {
        login();
        CommonActivity partners = open(() -> StartUtils.Go(home, 682));
        partners.findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(partners).getNextStartedActivityForResult();
        CommonActivity add = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().get();
        AppWork.settle(); // the page's first load
        TextView button = add.findViewById(R.id.fragment_icquery_partner2_button);

        button.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        fill(add, "13800000009", String.valueOf(supplierID));
        button.performClick();
        until(() -> ShadowToast.getTextOfLatestToast().equals("没有找到该用户"));

        fill(add, "13800000005", String.valueOf(supplierID));
        button.performClick();
        until(() -> "完成".equals(button.getText().toString()));
        assertTrue(ServerLogin.texts(add).contains("王五"));
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        until(() -> add.isFinishing());

        // the partner page gets the add page's result and lists the new partner (SynPartnerManager
        // syncs at most once in 2 s, as a user adding a partner takes longer than that)
        Thread.sleep(2000);
        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(partners, started.requestCode, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        until(() -> ServerLogin.texts(partners).contains("王五"));
        assertTrue(ServerLogin.texts(partners).contains("南方电子"));

        // 王五's IC address book lists 张三 among those who added him
        login("13800000005", "secret", supplierID);
        Bundle book = new Bundle();
        book.putInt("bundle_company_id", supplierID);
        CommonActivity added = open(() -> StartUtils.Go(home, book, 695));
        until(() -> ServerLogin.texts(added).contains("张三"));
    }

    @Test
    public void myCardIsEditedAndCardsAreFoundByCompanyName() throws Exception {
        login();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        CommonActivity cards = open(() -> StartUtils.Go(home, bundle, 588));
        until(() -> ServerLogin.texts(cards).contains("张三的公司"));

        // the own card opens its edit page; what it saves is the card shown after
        cards.findViewById(R.id.item_card_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(cards).getNextStartedActivityForResult();
        CommonActivity edit = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().get();
        AppWork.settle(); // the card the page loads, before the user edits it
        ((EditText) edit.findViewById(R.id.frg_icquery_card_edt_position)).setText("销售经理");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(() -> edit.isFinishing());
        cards.getSupportFragmentManager().getFragments().get(0).onActivityResult(started.requestCode & 0xffff,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        until(() -> ServerLogin.texts(cards).contains("销售经理"));

        // a search by a company's name lists its people's cards
        ((EditText) cards.findViewById(R.id.view_search_edit_et_input)).setText("南方");
        cards.findViewById(R.id.view_search_edit_btn_cancel).performClick();
        until(() -> ServerLogin.texts(cards).contains("王五"));
        assertTrue(ServerLogin.texts(cards).contains("南方电子有限公司"));
    }

    @Test
    public void anInquirySentToAPartnerIsListedOnHisSide() throws Exception {
        login();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("bundle_second_title", "张三的公司");   // as the search page opens it
        CommonActivity form = open(() -> StartUtils.Go(home, bundle, 173));
        ((CommonItemView) form.findViewById(R.id.item_ic_query_inquiry_create_itemview_type)).getRightEditTextView().setText("LM358");
        ((CommonItemView) form.findViewById(R.id.item_ic_query_inquiry_create_itemview_brand)).getRightEditTextView().setText("TI");
        ((CommonItemView) form.findViewById(R.id.item_ic_query_inquiry_create_itemview_numbers)).getRightEditTextView().setText("1000");
        ((CommonItemView) form.findViewById(R.id.item_ic_query_inquiry_create_itemview_demand)).getRightEditTextView().setText("现货");
        View send = form.findViewById(R.id.common_titleview_layout_ll_right_text);
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.ic_query_inquiry_send_range_tip), ShadowToast.getTextOfLatestToast());

        // the partner picker's answer: 王五 of the supplier
        PartnerT partner = new PartnerT();
        partner.TargetCompanyID = supplierID;
        partner.TargetUser = supplierUser;
        partner.TargetUserName = "王五";
        ArrayList<PartnerT> picked = new ArrayList<>();
        picked.add(partner);
        form.getSupportFragmentManager().getFragments().get(0).onActivityResult(102, Activity.RESULT_OK,
                new Intent().putExtra("result_content", picked));
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        until(() -> form.isFinishing());

        // 王五 signs in and finds it under the inquiries he received
        login("13800000005", "secret", supplierID);
        Bundle received = new Bundle();
        received.putString("title", "我收到的询价");
        received.putInt("bundle_company_id", supplierID);
        received.putInt("bundle_key_ic_tpye", 245);
        received.putString("bundle_form_id", "90002");
        received.putInt("key_ordertype", 0);
        CommonActivity list = open(() -> StartUtils.Go(home, received, 532));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the list loads a moment after it shows
        until(() -> ServerLogin.texts(list).contains("张三"));
        assertTrue(ServerLogin.texts(list).stream().anyMatch(t -> t.endsWith("来自" + UserConfig.getInstance().getDeviceName())));   // the sender's device
    }

    @Test
    public void theUserOfAScannedCompanyCardBecomesAPartner() throws Exception {
        login();
        CommonActivity own = scanned(new QRCompanyBean(companyID, "张三的公司", UserConfig.getInstance().getUserSign()));
        assertEquals("不能扫描自己公司", ShadowToast.getTextOfLatestToast());
        assertFalse(own.findViewById(R.id.frag_icquery_add_partner_ok).isShown());

        CommonActivity add = scanned(new QRCompanyBean(supplierID, "南方电子有限公司", supplierUser));
        until(() -> ServerLogin.texts(add).contains("王五"));
        tap(add.findViewById(R.id.frag_icquery_add_partner_ok));
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
        CommonActivity partners = open(() -> StartUtils.Go(home, 682));
        until(() -> ServerLogin.texts(partners).contains("王五"));
    }

    /** The add-partner page that the scan page opens for a company card's code, decoded into BEAN. */
    private CommonActivity scanned(QRCompanyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_scan_bean", bean);
        bundle.putBoolean("key_from_icquery", true);
        return open(() -> StartUtils.Go(home, bundle, 683));
    }

    private static void fill(Activity page, String mobile, String code) {
        ((CommonItemView) page.findViewById(R.id.fragment_icquery_partner2_phone)).getRightEditTextView().setText(mobile);
        ((CommonItemView) page.findViewById(R.id.fragment_icquery_partner2_code)).getRightEditTextView().setText(code);
        shadowOf(Looper.getMainLooper()).idle();   // the button takes one tap at a time
    }

    private void login() throws Exception {
        login("13900000001", "abc12345", companyID);
    }

    private CommonActivity open(Runnable action) {
        action.run();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        AppWork.settle(); // the page's first load
        return page;
    }
}
