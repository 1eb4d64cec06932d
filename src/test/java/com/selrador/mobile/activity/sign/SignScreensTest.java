package com.selrador.mobile.activity.sign;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in at a customer opened from that customer counts the customer as chosen. */
@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    @Test
    public void signInCountsTheGivenCustomer() throws Exception {
        OtherVersionScreens.signIn();
        MasterDataPartnersItems customer = new MasterDataPartnersItems("C001", "华东贸易");
        Bundle extras = new Bundle();
        extras.putParcelable("master_data_partners_items", customer);
        SignInActivity sign = open(SignInActivity.class, extras);
        TextView count = (TextView) sign.findViewById(R.id.signin_partner_num);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }
}
