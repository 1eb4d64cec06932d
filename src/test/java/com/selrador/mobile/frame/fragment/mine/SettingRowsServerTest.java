/*
 * Signs in one user in setUp, then each test opens a settings page by id through ServerLogin.open
 * with an empty bundle and works its CommonItemView rows. One test reads the labels of page 208
 * and taps its clear-cache row; the other goes through page 204's tip dialog to the next page,
 * then changes the password on the page its second row opens, first with a confirmation that does
 * not match. The result is checked with ServerLogin.answer, which only asks the server for a login
 * answer.
 */
package com.selrador.mobile.frame.fragment.mine;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * 设置's sub-pages 通用 (page 208: clear the cache) and 账号与安全 (page 204: its rows open the
 * mobile change after its tip, and the password change), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsServerTest {

    private AppServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only a user is made, with no company, and signed in at once so every test starts logged
        // in.
        server.addUser("13900000001", "张三", "abc12345");
        ServerLogin.login(home, "13900000001", "abc12345");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commonShowsItsRowsAndClearsTheCache() throws Exception {
        CommonActivity page = open(208);
        CommonItemView clear = page.findViewById(R.id.fragment_common_civ_clear_cache);
        assertEquals("清除缓存", clear.tvLeftName.getText().toString());
        assertEquals("上传日志", ((CommonItemView) page.findViewById(R.id.fragment_common_civ_upload_log)).tvLeftName.getText().toString());
        // isShown is true only when the view and all its ancestors are visible in an attached
        // window, so the row is really on screen.
        assertTrue(clear.tvLeftName.isShown());
        // The tap goes to the row's inner layout, the view these tests treat as the clickable part
        // of a CommonItemView.
        clear.findViewById(R.id.common_item_layout_ll).performClick();
        // Compared with the app's own string resource, so a change of wording does not break the
        // test.
        until(() -> page.getString(R.string.common_clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountSafeChangesThePasswordAndOpensTheMobileChange() throws Exception {
        CommonActivity safe = open(204);
        safe.findViewById(R.id.fragment_account_safe_change_mobile).findViewById(R.id.common_item_layout_ll).performClick();
        // The mobile change is reached only after the tip dialog, so the test waits for it and
        // confirms with its positive button.
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The page started from the dialog carries ID 205 as its extra.
        assertEquals(205, ServerLogin.next(safe).getIntent().getIntExtra("ID", 0));

        safe.findViewById(R.id.fragment_account_safe_change_pwd).findViewById(R.id.common_item_layout_ll).performClick();
        CommonActivity pwd = ServerLogin.next(safe);
        type(pwd, R.id.fragment_change_mobile_civ_pwd_old, "abc12345");
        type(pwd, R.id.fragment_change_mobile_civ_pwd_new, "xyz12345");
        // The confirmation differs from the new password, so finishing must be refused with a
        // toast and the page must stay open.
        type(pwd, R.id.fragment_change_mobile_civ_affirm_new, "xyz12399");
        pwd.findViewById(R.id.fragment_change_mobile_civ_finish).performClick();
        String mismatch = ShadowToast.getTextOfLatestToast();
        // Only that some message appeared is checked, not its wording.
        assertTrue(mismatch != null && !mismatch.isEmpty());
        type(pwd, R.id.fragment_change_mobile_civ_affirm_new, "xyz12345");
        shadowOf(Looper.getMainLooper()).idle();   // the button takes a tap again once the tap before is done
        pwd.findViewById(R.id.fragment_change_mobile_civ_finish).performClick();
        // The page closes once the server accepts the change.
        until(pwd::isFinishing);

        assertNotEquals(0, ServerLogin.answer(home, "13900000001", "abc12345").Code);
        assertEquals(0, ServerLogin.answer(home, "13900000001", "xyz12345").Code);
    }

    private CommonActivity open(int id) {
        // These pages need no company or user sign extras, so an empty bundle is enough.
        return ServerLogin.open(home, new Bundle(), id);
    }

    /**
     * Writes TEXT into the row's editInput field, cast to TextView so setText can be called on it.
     */
    private static void type(Activity page, int row, String text) {
        ((TextView) ((CommonItemView) page.findViewById(row)).editInput).setText(text);
    }
}
