package com.selrador.mobile.pay;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.pay.SearchBankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant account screen shows the bank picked on the bank search screen. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Test
    public void accountShowsThePickedBank() throws Exception {
        OtherVersionScreens.signIn();
        PayAccountActivity account = open(PayAccountActivity.class, null);
        account.findViewById(R.id.activity_pay_account_ll_pay_bank).performClick();
        Intent search = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(PaySearchBankActivity.class.getName(), search.getComponent().getClassName());

        SearchBankBean.Items bank = new SearchBankBean.Items();
        bank.BankCode = "CMB";
        bank.BankName = "招商银行";
        shadowOf(account).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("key_bank_bean", bank));
        assertEquals("招商银行", ((TextView) account.findViewById(R.id.activity_pay_account_tv_pay_bank)).getText().toString());
    }
}
