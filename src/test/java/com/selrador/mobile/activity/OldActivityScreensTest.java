/*
 * Opens many screens through the shared open helper with hand-built extras bundles and checks that
 * each one stays open. Where a test reads the shown texts, it also checks that a title or data
 * from those extras appears. A @Before step resets shared state before every test. The opened
 * helper wraps open with the not-finishing check, and most tests use that check as their pass
 * condition. Further tests cover the send-range tab order of the general picker, the toast of a
 * form screen, and the tick state kept by a project list adapter.
 */
package com.selrador.mobile.activity;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.common.ImagePickerActivity;
import com.selrador.mobile.activity.common.ShowCommonSelectUserActivity;
import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.activity.selectthings.IndustryListActivity;
import com.selrador.mobile.adapter.ProjectDataAdapter;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.uisetting.OASendRange;
import com.selrador.mobile.bean.uisetting.SendRangeButton;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.bean.uisetting.UISettingEntity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.utils.CompanyUI_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The other versions' screens of the activity package, the common pickers and the select/form screens open as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OldActivityScreensTest {

    /**
     * These four labels are used in two ways. The send-range test makes index 0 the common-use
     * button and indexes 1 to 3 the ordinary buttons. The chosen-users screen gets all four as its
     * shown content.
     */
    private static final String[] RANGE_NAMES = {"全公司", "同事", "部门", "角色"};

    /**
     * Runs before each test in this order: sign-in, then the database step, then
     * CompanyUI_Utils.setNull. Every test therefore starts with the company UI utility reset,
     * including the send-range test that stores its own UISettingEntity.
     */
    @Before
    public void signIn() throws Exception {
        OtherVersionScreens.signIn();
        OtherVersionScreens.ownDatabase();
        CompanyUI_Utils.setNull();
    }

    /**
     * Opens SCREEN with EXTRAS, which may be null as the plain screens pass it. It fails with the
     * screen's simple name if the activity is already finishing, which is how a screen that
     * rejects its extras and closes itself shows up. The unchecked cast lets a Class<?> from an
     * array reach open, which takes a Class<Activity>.
     */
    @SuppressWarnings("unchecked")
    private static Activity opened(Class<?> screen, Bundle extras) {
        Activity a = open((Class<Activity>) screen, extras);
        assertTrue(screen.getSimpleName(), !a.isFinishing());
        return a;
    }

    /**
     * Five screens open with no extras. Each of the rest gets the keys it reads, and the test
     * checks that a text shows: the plan title, the reply label for group type 8, the to-do state
     * for id 500, the name 张三 on a new to-do with id 503, and the query title on the HTML report.
     * The picture screen only has to stay open with a file URL.
     */
    @Test
    public void activityPackageScreensOpen() {
        Class<?>[] plain = {AboutDetailActivity.class, DraftBoxActivity.class, RecordActivity.class,
                SelectFileListActivity.class, UserReportActivity.class};
        for (Class<?> screen : plain) opened(screen, null);
        Bundle plan = new Bundle();
        plan.putString("ID", "G1");
        plan.putString("title", "销售方案");
        assertTrue(texts(opened(CheckOutTargetDataActivity.class, plan)).contains("销售方案"));
        Bundle comments = new Bundle();
        comments.putInt(CommentDetailActivity.KEY_GROUP_TYPE, 8);
        assertTrue(texts(opened(CommentDetailActivity.class, comments)).contains("回复"));
        Bundle todo = new Bundle();
        todo.putString("titleName", "待办");
        todo.putInt("id", 500);
        assertTrue(texts(opened(InteractiveActivity.class, todo)).contains("未完成"));
        Bundle newTodo = new Bundle();
        newTodo.putInt("id", 503);
        newTodo.putInt("index", 0);
        assertTrue(texts(opened(CreateInteractiveActivity.class, newTodo)).contains("张三"));
        Bundle query = new Bundle();
        query.putInt("reportID", 3);
        query.putInt("queryID", 7);
        query.putBoolean("isWebQuery", true);
        query.putString("htmlContent", "<table><tr><td>1</td></tr></table>");
        query.putInt("htmlTotalPage", 1);
        query.putString("queryTitle", "销售报表");
        assertTrue(texts(opened(ExcelHtmlWebActivity.class, query)).contains("销售报表"));
        Bundle picture = new Bundle();
        picture.putString("url", "file:///sdcard/DCIM/a.jpg");
        opened(PIC4LibraryByBigPicActivity.class, picture);
    }

    @Test
    public void commonPickersOpen() {
        assertTrue(texts(opened(IndustryListActivity.class, null)).contains("行业选择"));
        opened(ImagePickerActivity.class, null);
        // The image picker shows a list dialog rather than texts of its own, so the test reads
        // item 0 of the latest AlertDialog's list adapter.
        assertEquals("相册", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
        Bundle input = new Bundle();
        input.putInt("type", 1000);
        input.putString("title", "备注");
        input.putString("originalValue", "明天交");
        assertTrue(texts(opened(CommonInputDialogActivity.class, input)).contains("明天交"));
        Bundle range = new Bundle();
        range.putString("title", "选择发送范围");
        // The boolean array and the id array both have four entries, matching the four requested
        // tab ids 0 to 3.
        range.putSerializable("callback_result", new CommonSelectedResult(new boolean[]{false, false, false, false}));
        range.putIntArray("id", new int[]{0, 1, 2, 3});
        assertTrue(texts(opened(CommonSelectUserActivity.class, range)).contains("选择发送范围"));
        Bundle chosen = new Bundle();
        chosen.putSerializable("callback_result", new CommonSelectedResult());
        chosen.putStringArray("BUNDLE_SHOW_CONTENT", RANGE_NAMES);
        assertTrue(texts(opened(ShowCommonSelectUserActivity.class, chosen)).contains("已选"));
        // The same chosen bundle is reused below, so the edit screen still gets the callback
        // result and range names. It also gets a recent group whose single member has ObjType 1
        // and ObjValue "2", and the screen must show that member as 李四.
        RecentlyGroupBean group = new RecentlyGroupBean();
        group.Code = 1;
        group.Name = "项目组";
        group.Items = new ArrayList<>();
        RecentlyGroupBean.Items lisi = new RecentlyGroupBean.Items();
        lisi.ObjType = 1;
        lisi.ObjValue = "2";
        group.Items.add(lisi);
        chosen.putSerializable("EDIT_RECENTLY_GROUP", group);
        assertTrue(texts(opened(EditRecentlyGroupActivity.class, chosen)).contains("李四"));
    }

    /**
     * Three ordinary buttons and one common-use button are stored in IniFile under
     * "UISettingEntity" before the screen opens. The picker is then expected to build only three
     * tabs. The department tab's button is created with the number 2, yet a click on it must move
     * the pager to page index 1.
     */
    @Test
    public void sendRangeTabOpensItsOwnPageWhenTheCompanyLeavesOutCommonUse() {
        UISettingEntity ui = new UISettingEntity();
        ui.OASendRange = new OASendRange();
        ui.OASendRange.SendRangeButtons = new ArrayList<>(Arrays.asList(new SendRangeButton(RANGE_NAMES[1], 1),
                new SendRangeButton(RANGE_NAMES[2], 2), new SendRangeButton(RANGE_NAMES[3], 3)));
        ui.OASendRange.SendRangeCommonButtons = new ArrayList<>(Arrays.asList(new SendRangeCommonButton(RANGE_NAMES[0], 0)));
        IniFile.putObject("UISettingEntity", ui);
        Bundle range = new Bundle();
        range.putString("option", "multi_choice");
        range.putInt("id", 0);
        Activity general = opened(GeneralActivity.class, range);
        general.findViewById(R.id.rlTabDeptmentFather).performClick();
        // the tabs (and pages) are 同事, 部门, 角色: the department page is the second
        assertEquals(1, ((ViewPager) general.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /**
     * Opens a column picker, a report form and a table page, each with the keys it reads. The
     * table page is opened with an alert code and must stay open. Its latest toast must also be
     * the cant_get_dynamic_form string.
     */
    @Test
    public void selectAndFormScreensOpen() {
        Bundle column = new Bundle();
        column.putSerializable("query_params", new ArrayList<>());
        column.putString("form_id", "F1");
        column.putString("table_name", "OCRD");
        column.putString("field_name", "CardName");
        column.putString("queryId", "7");
        opened(FormQueryDataChoiseActivity.class, column);
        Bundle report = new Bundle();
        report.putString("form_id", "-100617");
        report.putInt("obj_type", 2);
        report.putInt("queryId", 7);
        report.putInt("reportID", 3);
        opened(OADesignCreateOrDetailActivity.class, report);
        Bundle alert = new Bundle();
        alert.putBoolean("ALERT", true);
        alert.putString("ALERT_Code", "1");
        alert.putString("queryId", "7");
        opened(OADesignTablePageActivity.class, alert);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cant_get_dynamic_form), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first adapter gets the same one-item list as both its items and its chosen items, so its
     * one project starts ticked. A second adapter created on the same screen must not clear that
     * tick.
     */
    @Test
    public void aSecondProjectListLeavesTheTicksOfTheFirst() {
        Activity screen = opened(AboutDetailActivity.class, null);
        ProjectDataItems project = new ProjectDataItems();
        project.setPrjCode(7);
        project.setPrjName("华东项目");
        ArrayList<ProjectDataItems> chosen = new ArrayList<>(Arrays.asList(project));
        ProjectDataAdapter first = new ProjectDataAdapter(screen);
        first.setList(chosen, chosen);
        new ProjectDataAdapter(screen); // a second project list opens over the first
        // getView with no recycled view and a throwaway LinearLayout parent builds a fresh row.
        // The checkbox state therefore has to come from what the adapter holds, not from an
        // earlier view.
        View row = first.getView(0, null, new LinearLayout(screen));
        assertTrue(((CheckBox) row.findViewById(R.id.cb_select_05)).isChecked());
    }
}
