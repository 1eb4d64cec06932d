package com.selrador.mobile.frame.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * What is made outside the app for a login: a private-cloud company with the user's account in it
 * (its own login page, and the company's expiry check after it), and an account that must change
 * its password at its next login. Apart from LoginServerTest: each signs in, and the program's
 * database of one sign-in doesn't carry over to the next class.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateCloudLoginServerTest {

    private static final String MOBILE = "13900000001";

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePrivateCloudLoginRefusesAWrongPasswordAndTheUnpaidCompanyStaysChecked() throws Exception {
        int cloud = server.addCompany("星光云科技有限公司", "星光云", true);
        long me = server.addUser(MOBILE, "张三", "secret");
        server.addMember(cloud, me, false);
        server.setPrivateAccount(cloud, me, "ZS001", "yun888");
        ServerLogin.login(activity, MOBILE, "secret");

        // the work page's company list opens the private-cloud login for the company
        android.content.Intent intent = new android.content.Intent(activity, LoginPrivateActivity.class).putExtra("bundle_company_id", cloud);
        LoginPrivateActivity page = Robolectric.buildActivity(LoginPrivateActivity.class, intent).setup().get();
        com.selrador.mobile.AppWork.settle(); // the page's first load
        ((android.widget.EditText) page.findViewById(com.selrador.mobile.R.id.activity_login_private_edit_code)).setText("ZS001");
        android.widget.EditText pwd = page.findViewById(com.selrador.mobile.R.id.activity_login_private_edit_pwd);
        pwd.setText("wrong1");
        page.findViewById(com.selrador.mobile.R.id.activity_login_private_btn_login).performClick();
        ServerLogin.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        pwd.setText("yun888");
        page.findViewById(com.selrador.mobile.R.id.activity_login_private_btn_login).performClick();
        ServerLogin.until(page::isFinishing);
        assertFalse(TextUtils.isEmpty(DbUtils.query_Company_By_CompanyID(cloud).getSessionKey()));

        // the company the server made is unpaid: each module it opens shows the expiry notice
        android.support.v4.app.FragmentActivity work = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        assertEquals(-1, com.selrador.mobile.module.table.ComapnyExpriedCheckT.checkCompanyExpiredate(cloud, work));
        android.content.Intent notice = org.robolectric.Shadows.shadowOf(work).getNextStartedActivity();
        assertEquals(CompanyAccountExpriedActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("ShowName").contains("已过期"));
    }

    @Test
    public void anAccountMarkedToChangeItsPasswordSetsANewOneAtLogin() throws Exception {
        server.setForceModifyPwd(server.addUser(MOBILE, "李四", "secret"));

        // the login opens the set-password page in its forced form
        ServerLogin.login(activity, MOBILE, "secret");
        com.selrador.mobile.frame.activity.CommonActivity page = ServerLogin.next(activity);
        android.widget.TextView name = page.findViewById(com.selrador.mobile.R.id.fragment_account_pwd_setting_edt_name);
        ServerLogin.until(() -> "李四".equals(name.getText().toString()));
        ((android.widget.EditText) page.findViewById(com.selrador.mobile.R.id.fragment_account_pwd_setting_edt_pwd)).setText("new12345");
        ((android.widget.EditText) page.findViewById(com.selrador.mobile.R.id.fragment_account_pwd_setting_edt_pwd_agree)).setText("new12345");
        page.findViewById(com.selrador.mobile.R.id.fragment_account_pwd_setting_btn_next).performClick();
        ServerLogin.until(() -> MD5Util.MD5Encode("new12345", "UTF-8").equals(UserConfig.getInstance().getPassword()));

        // the old password no longer signs in; the new one does, with no change asked
        assertEquals(1010, ServerLogin.answer(activity, MOBILE, "secret").Code);
        AccountLoginUser.Response again = ServerLogin.answer(activity, MOBILE, "new12345");
        assertEquals(0, again.Code);
        assertEquals(0, again.Login.ForceModifyPwd);
    }
}
