/*
 * Signs in, opens the sign-in screens with the extras their callers send, and checks what they
 * render. A customer passed as a Parcelable under master_data_partners_items must make the partner
 * count visible and set it to 1.
 */
package com.selrador.mobile.activity.sign;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in at a customer counts the customer as chosen; the Wi-Fi sign-in and my records open. */
@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    @Test
    public void signInCountsTheGivenCustomer() throws Exception {
        OtherVersionScreens.signIn();
        // The customer is put as a Parcelable, so MasterDataPartnersItems has to stay Parcelable
        // for this extra.
        MasterDataPartnersItems customer = new MasterDataPartnersItems("C001", "华东贸易");
        Bundle extras = new Bundle();
        extras.putParcelable("master_data_partners_items", customer);
        SignInActivity sign = open(SignInActivity.class, extras);
        TextView count = (TextView) sign.findViewById(R.id.signin_partner_num);
        // Visibility is checked as well as the text: a count of 1 alone would pass even if the
        // view stayed hidden.
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void wifiSignInAndMyRecordsOpen() throws Exception {
        OtherVersionScreens.signIn();
        Bundle title = new Bundle();
        title.putString("titleName", "我的签到");
        // The titleName extra is expected to appear as the screen's text.
        assertTrue(texts(open(MySiginActivity.class, title)).contains("我的签到"));
        // no Wi-Fi is connected here, and the screen says so
        assertTrue(texts(open(WifiSignInActivity.class, null)).contains("Wifi not connect"));
    }
}
