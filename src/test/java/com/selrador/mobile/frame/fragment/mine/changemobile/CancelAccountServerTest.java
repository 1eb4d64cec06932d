/*
 * Walks the cancel-account flow through the real pages: the settings page, then the password page,
 * then the code page. Each page is reached from the one before by a click followed by
 * ServerLogin.next. setUp seeds one company with 李四 as a member, and tearDown stops the server.
 * The test reads the code the server sent back from the server replacement, so it can type a wrong
 * code first and then the right one.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.widget.CommonItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * 设置 → 注销账号: the password (page 205), then the code sent to one's own mobile (page 248); a
 * wrong code is refused, the right one removes the account, which no longer signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountServerTest {

    /**
     * This mobile number is used both to sign in and to receive the code, so it must match the
     * seeded user.
     */
    private static final String MOBILE = "13900000009";

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser(MOBILE, "李四", "secret"), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeCancelsTheAccountWhichNoLongerSignsIn() throws Exception {
        ServerLogin.login(activity, MOBILE, "secret");
        Activity settings = ServerLogin.open(activity, 200);
        ((CommonItemView) settings.findViewById(R.id.fragment_setting_itemview_unregist_account)).llItem.performClick();
        // next returns the page that the previous click opened, so the clicks and the next calls
        // must follow the flow's order.
        Activity password = next(settings);
        ((CommonItemView) password.findViewById(R.id.fragment_change_mobile_civ_input_login_pwd)).editInput.setText("secret");
        // Next on the password page sends the typed password on, and the code page opens only
        // after that.
        password.findViewById(R.id.fragment_change_mobile_civ_next).performClick();
        Activity code = next(password);
        EditText input = code.findViewById(R.id.fragment_account_login_code_edt);

        String sent = server.lastCode(MOBILE);
        // Picking between 00000 and 11111 guarantees that the typed code never equals the sent
        // one.
        input.setText(sent.equals("00000") ? "11111" : "00000");
        // No button is clicked: the code page reacts to the text being set, and until waits for
        // the refusal toast.
        until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(sent);
        until(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in again with the old password must now answer Code 1009 instead of succeeding.
        assertEquals(1009, ServerLogin.answer(activity, MOBILE, "secret").Code);
    }
}
