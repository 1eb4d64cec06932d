/*
 * Runs registration and login through the app's own network control calls against a fresh
 * AppServer. Each response is taken from EventBus through the events collector, and every request
 * is followed by its await before the next one is sent. The main test goes through the following
 * steps: 1. Send a code. 2. Check the code. 3. Look up the number. 4. Add the user. 5. Look up the
 * number again. 6. Log in. 7. Apply the result with LoginUtils.loginResult and check the local
 * config and database. 8. Wait for the post-login sync to write the company's address list. The
 * other two tests cover a refused password and the success callback of the incremental sync.
 */
package com.selrador.mobile.frame.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.admin.updateData.SynIncrAllManager2;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.account.AccountRegisterAddUser;
import com.selrador.mobile.module.internet.account.AccountRegisterCheckVailidate;
import com.selrador.mobile.module.internet.account.AccountRegisterGetUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AppServer;

/**
 * Registers and logs in through the program's own calls (the ones the register, code, password
 * and login screens make) against the server replacement on a loopback port, found through the
 * app's LoginBaseURL setting ("KEY_http_base_url_type" in preferences).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {

    /**
     * Used both to register and to log in. Registration sends the MD5 of PASSWORD, while the login
     * below is given PASSWORD itself.
     */
    private static final String MOBILE = "13900000001";
    private static final String PASSWORD = "abc12345";

    private AppServer server;
    private Activity activity;
    /**
     * Registered in setUp and unregistered in tearDown.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void registeredAccountLogsInAndGetsItsCompanyAndContacts() throws Exception {
        // Seeds a company whose colleague belongs to one department, so the later sync must
        // produce two users and one department.
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        long colleague = server.addUser("13900000002", "李四", "secret");
        server.addMember(companyID, colleague, true);
        String dept = server.addDept(companyID, "研发部", "");
        server.putInDept(companyID, colleague, dept);

        // the register page: a code is sent to the number
        NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(new AccountRegisterSendValidate.Request(0, MOBILE));
        AccountRegisterSendValidate.Response sent = await(AccountRegisterSendValidate.Response.class);
        assertEquals(0, sent.Code);
        // Reads the code the server recorded for the number, which the code page would otherwise
        // receive by message.
        String code = server.lastCode(MOBILE);
        assertNotNull(code);

        // the code page
        NetAccountRegisterControl.POST_CHECK_VALIDATE_CODE(new AccountRegisterCheckVailidate.Request(sent.Result, code));
        AccountRegisterCheckVailidate.Response checked = await(AccountRegisterCheckVailidate.Response.class);
        assertEquals(0, checked.Code);
        assertEquals("1", checked.Result);

        // the password page: the number is new, so the account is added
        NetAccountRegisterControl.POST_GET_USER_NAME_BYPHON(new AccountRegisterGetUserName.Request(MOBILE));
        // Status is 0 before the account exists and 1 after it has been added. The password page
        // uses this lookup to tell a new number from a known one.
        assertEquals(0, await(AccountRegisterGetUserName.Response.class).Result.Status);
        String md5 = MD5Util.MD5Encode(PASSWORD, "UTF-8");
        NetAccountRegisterControl.POST_USER_REGISTER_ADD_USER(new AccountRegisterAddUser.Request(MOBILE, "张三", md5, "1", "0"));
        assertEquals(0, await(AccountRegisterAddUser.Response.class).Code);

        NetAccountRegisterControl.POST_GET_USER_NAME_BYPHON(new AccountRegisterGetUserName.Request(MOBILE));
        AccountRegisterGetUserName.Response named = await(AccountRegisterGetUserName.Response.class);
        assertEquals(1, named.Result.Status);
        long userSign = named.Result.UserSign;
        // Membership can only be added now, because the user's sign is known only from the second
        // lookup. This is why the login lists exactly one company.
        server.addMember(companyID, userSign, false);

        // the login screen
        AccountLoginUser.Response result = ServerLogin.answer(activity, MOBILE, PASSWORD);
        assertEquals(0, result.Code);
        assertEquals(userSign, result.Login.UserSign);
        assertEquals("张三", result.Login.UserName);
        assertFalse(TextUtils.isEmpty(result.Login.SessionKey));
        assertEquals(1, result.Companys.Items.size());
        assertEquals(companyID, result.Companys.Items.get(0).CompanyID);
        assertEquals("示例科技", result.Companys.Items.get(0).ShortName);

        LoginUtils.loginResult(activity, result, null);
        ServerLogin.loggedIn();
        assertEquals(result.Login.SessionKey, UserConfig.getInstance().getSessionKey());
        assertEquals(userSign, UserConfig.getInstance().getUserSign());
        List<CompanyT> companies = DbUtils.query_CompanyAll_ByUserSign(userSign);
        assertEquals(1, companies.size());
        assertEquals(companyID, companies.get(0).CompanyID);

        // the data sync after login writes the company's address list
        ServerLogin.sync();
        // Polls until the sync has written both users (the registered one and the colleague) and
        // the single department.
        ServerLogin.until(() -> DbUtils.query_UserAll_By_CompanyID(companyID).size() == 2
                && DbUtils.query_DeptAll_By_CompanyID(companyID).size() == 1);
        List<UserT> users = DbUtils.query_UserAll_By_CompanyID(companyID);
        boolean found = false;
        for (UserT u : users) {
            // The |= keeps found true once any stored user has the colleague's sign and name.
            found |= u.UserSign == colleague && "李四".equals(u.UserName);
        }
        assertTrue(found);
        assertEquals("研发部", DbUtils.query_DeptAll_By_CompanyID(companyID).get(0).DeptName);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addUser(MOBILE, "张三", PASSWORD);

        AccountLoginUser.Response result = ServerLogin.answer(activity, MOBILE, "not-the-password");
        // The server's exact error code and a null Login are both asserted before the result is
        // applied.
        assertEquals(1010, result.Code);
        assertTrue(result.Login == null);

        LoginUtils.loginResult(activity, result, null);
        assertEquals(result.Msg, ShadowToast.getTextOfLatestToast());
        // A refused login leaves no password stored in the user config.
        assertTrue(TextUtils.isEmpty(UserConfig.getInstance().getPassword()));
    }

    @Test
    public void incrementalSyncTellsItsCallerWhenDone() throws Exception {
        ServerLogin.company(server);
        ServerLogin.login(activity, "13900000001", "secret");
        PreferencesUtils.put("key_synincr", 0L); // the login's own sync was just now
        AtomicBoolean done = new AtomicBoolean();
        // updateFailure does nothing, so a failed sync leaves done false and the until below keeps
        // waiting.
        new SynIncrAllManager2().start(new SynIncrAllManager2.UpdateListener() {
            @Override
            public void updateSuccess() {
                done.set(true);
            }

            @Override
            public void updateFailure() {
            }
        });
        ServerLogin.until(done::get);
    }

    /**
     * Binds ServerLogin.await to this test's collector, so every request step waits on the same
     * registered events.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        return ServerLogin.await(events, type);
    }
}
