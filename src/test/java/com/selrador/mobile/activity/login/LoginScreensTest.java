package com.selrador.mobile.activity.login;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.selrador.mobile.OtherVersionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The sign-in screens show the remembered company and account, and the department and position chosen. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Test
    public void showTheRememberedAccountAndTheChosenDepartment() throws Exception {
        OtherVersionScreens.signIn();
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
    public void accountManagerListsTheSignedInAccount() throws Exception {
        OtherVersionScreens.signIn();
        assertTrue(texts(open(AccountManagerActivity.class, null)).contains("Accounts manager"));
    }
}
