/*
 * Logs in an administrator of a seeded company and opens page 119 for a colleague, using a bundle
 * of user sign, company id and window type. It saves the name field twice: an empty name is
 * refused with a toast, and a new name finishes the page. The page is then opened again, and the
 * test waits until the field shows the new name.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * 员工管理 → a colleague (page 119): the administrator 张三 opens 李四's detail, an emptied name is
 * refused by the page, a new name is saved, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffEditServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;
    private long li;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = ServerLogin.company(server);
        // No password is given, because this user never logs in during the test.
        li = server.addUser("13900000009", "李四", null);
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aColleaguesNameIsChangedAndShownAgain() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        CommonActivity page = open();
        EditText name = page.findViewById(R.id.fragment_contact_staff_edit_name).findViewById(R.id.common_item_layout_edit_right_value);
        // The field is filled asynchronously, so the test waits for the loaded name before
        // editing. Otherwise the load could overwrite the text set below.
        until(() -> "李四".equals(name.getText().toString()));

        name.setText("");
        save(page);
        // A refused save shows the toast and leaves the page open, so the same page is edited
        // again.
        assertEquals(page.getString(R.string.toast_username_null_error), ShadowToast.getTextOfLatestToast());
        name.setText("李思");
        save(page);
        // The page finishing is the sign that the second save was accepted.
        until(page::isFinishing);

        CommonActivity again = open();
        EditText shown = again.findViewById(R.id.fragment_contact_staff_edit_name).findViewById(R.id.common_item_layout_edit_right_value);
        until(() -> "李思".equals(shown.getText().toString()));
    }

    /**
     * Every opening needs the same three extras, so each test builds them here.
     */
    private CommonActivity open() {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_user_sign", li);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("bundle_window_type", 32);
        return ServerLogin.open(activity, bundle, 119);
    }

    private static void save(CommonActivity page) {
        // the title's click listener takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the double-click guard so that two saves in quick succession both register.
        NoDoubleClickUtils.initLastClickTime();
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
    }
}
