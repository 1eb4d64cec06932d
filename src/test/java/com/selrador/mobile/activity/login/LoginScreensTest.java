/*
 * Opens the sign-in screen and the screens around it through the shared open helper, and checks
 * the texts they show, that they stay open, or the toast they give. One test turns off the welcome
 * flag in shared preferences before opening the sign-in screen. Another points the login base URL
 * at a local socket and checks that leaving the company-code field returns within a second. The
 * registration, email-registration and find-password tests run without signing in.
 */
package com.selrador.mobile.activity.login;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sign-in screens and those beside it (welcome, guest, registration, base data, accounts, password) open and show their data. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Test
    public void showTheRememberedAccountAndTheChosenDepartment() throws Exception {
        OtherVersionScreens.signIn();
        // The flag is written with commit, so it is stored before LoginActivity opens. The
        // remembered company code must then appear exactly, and the user code in any letter case.
        RuntimeEnvironment.getApplication().getSharedPreferences("sap360.welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("isShowWelcome", false).commit();
        List<String> login = texts(open(LoginActivity.class, null));
        assertTrue(login.toString(), login.contains("demo"));
        assertTrue(login.toString(), login.stream().anyMatch(t -> t.equalsIgnoreCase("zhangsan")));

        Bundle mine = new Bundle();
        mine.putString("MyDept", "研发部");
        mine.putString("MyRole", "工程师");
        List<String> builder = texts(open(BuilderBaseDataMyActivity.class, mine));
        assertTrue(builder.toString(), builder.containsAll(Arrays.asList("研发部", "工程师")));
    }

    @Test
    public void accountManagerListsTheSignedInAccountAndOpensItsEditPage() throws Exception {
        OtherVersionScreens.signIn();
        Activity manager = open(AccountManagerActivity.class, null);
        assertTrue(texts(manager).contains("Accounts manager"));
        ListView list = manager.findViewById(R.id.content_view);
        // Clicks the last row of the accounts list. The same activity is then expected to show its
        // add-accounts texts.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        OtherVersionScreens.settle();
        assertTrue(texts(manager).contains("Add accounts"));
    }

    @Test
    public void theCompanyCodeIsLookedUpWithoutHoldingTheScreen() throws Exception {
        OtherVersionScreens.signIn();
        // Port 0 lets the system choose a free port. The socket is never accepted on or read from,
        // so a lookup sent to it gets no reply until the socket closes.
        ServerSocket slow = new ServerSocket(0); // takes the lookup and answers after two seconds, by closing
        AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + slow.getLocalPort());
        Activity manager = open(AccountManagerActivity.class, null);
        ListView list = manager.findViewById(R.id.content_view);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        OtherVersionScreens.settle();
        EditText code = manager.findViewById(R.id.edt_company_account);
        code.requestFocus();
        code.setText("acme");
        // Closes the socket after two seconds from another thread, so a blocked lookup still ends.
        // The one-second limit below is half of that wait.
        new Thread(() -> { try { Thread.sleep(2000); slow.close(); } catch (Exception e) { } }).start();
        long start = System.nanoTime();
        manager.findViewById(R.id.edt_password).requestFocus(); // the company code field loses the focus
        // A lookup that held the main thread would take at least the two seconds before the close,
        // so returning in under one second shows the focus change did not wait for the server.
        assertTrue("the screen waited for the server", System.nanoTime() - start < 1_000_000_000L);
    }

    @Test
    public void welcomeGuestAndDreamScreensOpen() throws Exception {
        OtherVersionScreens.signIn();
        Bundle guest = new Bundle();
        guest.putString("mMobile", "13900000001");
        guest.putString("mGuid", "guid");
        assertTrue(texts(open(GuestLoginTwoActivity.class, guest)).contains("guest login"));
        for (Class<? extends Activity> c : Arrays.asList(WelcomeActivity.class, GuestLoginOneActivity.class,
                MyDreamShowActivity.class, MyDreamEditActivity.class)) {
            assertTrue(c.getSimpleName(), !open(c, null).isFinishing());
        }
    }

    @Test
    public void registrationStepsOpen() throws Exception {
        Bundle phone = new Bundle();
        phone.putString("phone_num", "13900000001");
        assertTrue(texts(open(UserRegistTwoActivity.class, phone)).contains("13900000001"));
        // The same bundle gains phone_regist before step three opens.
        phone.putBoolean("phone_regist", true);
        assertTrue(!open(UserRegistThreeActivity.class, phone).isFinishing());
        Bundle made = new Bundle();
        made.putString("companycode", "demo");
        made.putString("usercode", "zhangsan");
        made.putString("password", "123456");
        // Step four opens twice with the same keys. With phone_regist true it must show the
        // company code, and with false it must show the password.
        made.putBoolean("phone_regist", true);
        assertTrue(texts(open(UserRegistFourActivity.class, made)).contains("demo"));
        made.putBoolean("phone_regist", false);
        assertTrue(texts(open(UserRegistFourActivity.class, made)).contains("123456"));
        for (Class<? extends Activity> c : Arrays.asList(UserRegistOneActivity.class,
                UserRegistOneEmailActivity.class, CompanyRegistActivity.class)) {
            assertTrue(c.getSimpleName(), !open(c, null).isFinishing());
        }
    }

    /**
     * Not signed in. Each click is checked against the latest toast. The first domain gets past
     * the address check and stops at the protocol toast, while 163.com gets the invalid-address
     * toast.
     */
    @Test
    public void emailRegistrationRefusesOnlyPublicMailboxDomains() throws Exception {
        UserRegistOneEmailActivity email = open(UserRegistOneEmailActivity.class, null);
        EditText address = email.findViewById(R.id.email_edit);
        address.setText("hr@planet.com");
        email.findViewById(R.id.next_step).performClick();
        assertEquals(email.getString(R.string.please_admin_protocol), ShadowToast.getTextOfLatestToast());
        address.setText("hr@163.com");
        email.findViewById(R.id.next_step).performClick();
        assertEquals(email.getString(R.string.please_enter_a_valid_email_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseDataStepsOpen() throws Exception {
        OtherVersionScreens.signIn();
        Bundle company = new Bundle();
        company.putString("companycode", "demo");
        assertTrue(!open(BuilderBaseDataOneActivity.class, company).isFinishing());
        // deptList is added to the same bundle, so the next two screens get both companycode and
        // an empty department list. The add-department screen must still show 示例科技.
        company.putSerializable("deptList", new ArrayList<BuilderBaseDataOneActivity.DeptStruct>());
        assertTrue(!open(BuilderBaseDataTwoActivity.class, company).isFinishing());
        assertTrue(texts(open(BuilderBaseDataAddDeptActivity.class, company)).contains("示例科技"));
        Bundle roles = new Bundle();
        roles.putStringArrayList("roleList", new ArrayList<>());
        assertTrue(!open(BuilderBaseDataAddRoleActivity.class, roles).isFinishing());
    }

    @Test
    public void findPasswordStepsOpen() throws Exception {
        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        // Views is the screen's own pager. Moving to page 1 and then page 2, with a settle after
        // each move, must reach the page that shows Setting password.
        find.Views.setCurrentItem(1);
        OtherVersionScreens.settle();
        find.Views.setCurrentItem(2);
        OtherVersionScreens.settle();
        assertTrue(texts(find).contains("Setting password"));
    }

}
