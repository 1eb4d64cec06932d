package com.selrador.mobile.frame.fragment.work.icquery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import server.AppServer;

/**
 * The server replacement with 张三 of 张三的公司 and 王五 of the supplier 南方电子, shared by the IC
 * query tests; the events the app posts are kept in {@link #events}.
 */
public abstract class IcServerFixture {

    AppServer server;
    Activity home;
    int companyID;
    int supplierID;
    long supplierUser;
    final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        supplierID = server.addCompany("南方电子有限公司", "南方电子", false);
        supplierUser = server.addUser("13800000005", "王五", "secret");
        server.addMember(supplierID, supplierUser, true);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    void login(String mobile, String password, int company) throws Exception {
        ServerLogin.loginToCompany(home, mobile, password, company);
    }

    /** An inquiry for MODEL to 王五 of the supplier, sent through the inquiry control; its DocEntry. */
    long inquire(String model, String brand, int qty) throws Exception {
        InquiryCreate.Request request = new InquiryCreate.Request();
        request.NeedQty = qty;
        InquiryCreate.ModelInfo item = new InquiryCreate.ModelInfo();
        item.Model = model;
        item.Brand = brand;
        item.ItemCompanyID = supplierID;
        item.ItemUserSign = supplierUser;
        request.ShopCartItems = new ArrayList<>();
        request.ShopCartItems.add(item);
        NetIcqueryControl.POST_INQUIRE_CREATE(1, companyID, request);
        return ServerLogin.await(events, InquiryCreate.Response.class).Result.get(0).DocEntry;
    }

    /** The inquiry's detail page, opened as a row of the inquiry lists opens it. */
    CommonActivity detail(int company, long entry) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 573);
        bundle.putString("title", "询价");
        bundle.putInt("bundle_company_id", company);
        bundle.putString("bundle_form_id", "90002");
        bundle.putLong("key_docentry", entry);
        CommonActivity page = ServerLogin.open(home, bundle, 573);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the page loads a moment after it shows
        return page;
    }

    /** Taps CONTROL as a user does, who can tap only what shows a word or a picture. */
    static void tap(View control) {
        assertTrue("nothing shows on " + control.getResources().getResourceEntryName(control.getId()), control.isShown() && shows(control));
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
