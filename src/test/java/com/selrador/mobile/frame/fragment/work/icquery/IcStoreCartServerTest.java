package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.clickInDialog;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stock a supplier's ERP imported: its company store lists it; a buyer of another company opens
 * each item, puts it into his shopping cart, finds both there and deletes one.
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
        login("13800000005", "secret", supplierID);
        CommonActivity store = open(177, supplierID, new Bundle());
        until(() -> texts(store).contains("LM358") && texts(store).contains("NE555"));

        login("13900000001", "abc12345", companyID);
        events.clear();
        NetIcqueryControl.POST_LOOKICITEMLIST(companyID, 7L, new LookICItemList.Request("", 1, 0));
        LookICItemList.Response found = ServerLogin.await(events, LookICItemList.Response.class);
        assertEquals(2, found.Result.size());
        for (LookICItemList.ResultBean item : found.Result) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_content", item);
            CommonActivity detail = open(166, companyID, bundle);
            until(() -> texts(detail).contains(item.B) && texts(detail).contains("王五"));
            detail.findViewById(R.id.fragment_ic_query_shop_list_item_contact_tv_add_car).performClick();
            assertEquals(0, ServerLogin.await(events, AddIcShopCar.Response.class).Code);
        }

        CommonActivity cart = open(167, companyID, new Bundle());
        ListView list = cart.findViewById(R.id.ic_query_list_shop_car_List);
        until(() -> models(list).equals(Arrays.asList("LM358", "NE555")));
        list.getChildAt(0).findViewById(R.id.item_ic_query_search_store_list_tv_addcar).performClick();
        clickInDialog(cart.getString(R.string.confirm));
        until(() -> models(list).equals(Arrays.asList("NE555")));

        CommonActivity again = open(167, companyID, new Bundle());
        ListView kept = again.findViewById(R.id.ic_query_list_shop_car_List);
        until(() -> models(kept).equals(Arrays.asList("NE555")));
    }

    /** The models the cart's list holds. */
    private static List<String> models(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((GetIcShopCarList.IcShopCarListResultBean) list.getAdapter().getItem(i)).Model);
        }
        return out;
    }

    private CommonActivity open(int id, int company, Bundle bundle) {
        bundle.putInt("bundle_company_id", company);
        CommonActivity page = ServerLogin.open(home, bundle, id);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return page;
    }
}
