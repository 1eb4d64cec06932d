/*
 * Opens the settings screens after signing in and checks for text that comes either from an extra,
 * such as the field title, or from the signed-in company's synced data, such as a department name.
 * The second test reuses one bundle across two screens, so the change screen sees both isDept and
 * oldName.
 */
package com.selrador.mobile.activity.setting;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.bean.users.CommonSelectedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screens show the field they are opened for, the company's synced departments, the push switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void showTheGivenFieldAndTheSyncedDepartments() throws Exception {
        OtherVersionScreens.signIn();
        Bundle field = new Bundle();
        // The title extra is the text the detail screen is expected to show; the table id goes in
        // as a string, not an int.
        field.putString(SettingFieldActivity.FIELD_TITLE_NAME, "客户");
        field.putString(SettingFieldActivity.FIELD_TABLE_ID, "5");
        assertTrue(texts(open(SettingFieldDetailActivity.class, field)).contains("客户"));

        Bundle parent = new Bundle();
        // An empty CommonSelectedResult fills the callback key; the listed department still has to
        // come from the signed-in data.
        parent.putSerializable(ChouseUpDeptActivity.BUNDLE_CALLBACK_RESULT, new CommonSelectedResult());
        assertTrue(texts(open(ChouseUpDeptActivity.class, parent)).contains("研发部"));
    }

    @Test
    public void departmentAndRoleScreensListTheSyncedOnes() throws Exception {
        OtherVersionScreens.signIn();
        Bundle dept = new Bundle();
        dept.putBoolean("isDept", true);
        assertTrue(texts(open(SettingDeptOrRoleListActivity.class, dept)).contains("研发部"));
        dept.putString("oldName", "研发部");
        assertTrue(texts(open(SettingChangeDeptOrRoleActivity.class, dept)).contains("修改部门"));
        // SettingActivity is only opened, with no assertion, so this line fails only if creating
        // it throws.
        open(SettingActivity.class, null);
        assertTrue(texts(open(UserPushSettingActivity.class, null)).contains("User push setting"));
    }
}
