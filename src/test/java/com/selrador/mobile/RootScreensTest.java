/*
 * Opens the root package's screens, fragments and dialogs under Robolectric and checks each one
 * for a marker text, a view, a fragment type, or that the activity is not finishing. Every test
 * starts from signIn followed by ownDatabase, so the screens see the signed-in company, two users,
 * one department and role, three modules and their own database file. open passes the caller's
 * extras and settles the main looper before any check. Some tests go further: tick state across a
 * list rebind, a card scan's result handling, the keyboard on an inline edit, a draft deletion,
 * and state kept across recreate.
 */
package com.selrador.mobile;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.OACaoGaoXiang;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;


/** The other versions' screens of the root package open with their header and the signed-in data. */
@RunWith(RobolectricTestRunner.class)
public class RootScreensTest {

    @Before
    public void signIn() throws Exception {
        OtherVersionScreens.signIn();
        // Must run after signIn, since the file name it sets is built from the appPath that signIn
        // assigns.
        OtherVersionScreens.ownDatabase();
    }

    @Test
    public void accountAndCompanyScreensShowTheCompany() {
        assertTrue(texts(open(AboutActivity.class, null)).contains("Common version3.95"));
        // This is the company code that signIn saves through Configuration, so the screen has to
        // show the saved configuration.
        assertTrue(texts(open(CompanySetting.class, null)).contains("demo"));
        // This is Company.companyName as set by signIn.
        assertTrue(texts(open(BuilderBaseDataAddDept.class, null)).contains("示例科技"));
        assertTrue(texts(open(PasswordUpdateActivity.class, null)).contains("密码更新"));
        // These three screens only have to open without throwing; none of their texts are
        // asserted.
        open(BuilderBaseDataAddRole.class, null);
        open(CompanyRegist.class, null);
        open(ProtocolActivity.class, null);
    }

    @Test
    public void settingAndWorkbenchScreensOpen() {
        assertTrue(texts(open(CopyScopeActivity.class, null)).contains("抄送范围"));
        assertTrue(texts(open(AllWorkConsoleActivity.class, null)).contains("Complete"));
        assertTrue(texts(open(com.selrador.mobile.activity.ShortcutActivity.class, null)).contains("Complete"));
        assertTrue(texts(open(ModifyExpenseOrCardGroupActivity.class, null)).contains("Card group"));
        assertTrue(texts(open(SettingExpenseOrClientActivity.class, null)).contains("Card group"));
        assertTrue(texts(open(DialogActivity.class, null)).contains("right"));
    }

    @Test
    public void presenterScreenShowsItsTabsAndRows() {
        Activity a = open(WorkbenSlidingTabActivity.class, null);
        assertTrue(texts(a).contains("Baoxiao"));
        assertTrue(texts(a).contains("Processed"));
        android.widget.ListView rows = (android.widget.ListView) a.findViewById(R.id.lv_slidingtab);
        // The first row is built through the adapter with no convertView rather than read from the
        // list, because the ListView's own children are not laid out under Robolectric.
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("广东是副主席", ((android.widget.TextView) row.findViewById(R.id.tv_slidingtab_content)).getText().toString());
    }

    @Test
    public void presenterSearchScreensOpenTheirLists() {
        // Each value goes under SidebarFragment.KEY, and the same extras are given both to the
        // contact-package search screen and to the root-package screen of that name.
        int[] kinds = {-20, -21, -24};
        for (int kind : kinds) {
            Bundle extras = new Bundle();
            extras.putInt(com.selrador.mobile.fragment.SidebarFragment.KEY, kind);
            Activity a = open(com.selrador.mobile.activity.contact.WorkbenSearchActivity.class, extras);
            // Only the presence of the sidebar list is required; its contents are not checked.
            assertTrue("kind " + kind, a.findViewById(R.id.lv_sidebar) != null);
            assertTrue("old copy, kind " + kind, open(WorkbenSearchActivity.class, extras).findViewById(R.id.lv_sidebar) != null);
        }
        // Opened with no extras; the only requirement is that the screen does not finish itself
        // during setup.
        assertTrue(!open(com.selrador.mobile.activity.contact.CRMContactActivity.class, null).isFinishing());
    }

    @Test
    public void listAndDetailScreensOpen() {
        Class<?>[] screens = {HeadActivity.class, ChatDetailInf.class, IndustryList.class, LocalAddressList.class,
                LocationListActivity.class, PullToRefreshWebViewActivity02.class, TestActivity.class,
                VisitorReportDetail.class, SignInActivity.class, TrackActivity.class, ShareLocationActivity.class};
        // Each screen opens with no extras and must not be finishing afterwards, which catches a
        // screen that calls finish while setting up. The unchecked cast is there because open
        // takes a Class of an Activity subtype.
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) screen, null);
            assertTrue(screen.getSimpleName(), !a.isFinishing());
        }
    }

    @Test
    public void guestLoginAndRegistrationScreensOpen() {
        assertTrue(texts(open(GuestLoginActivity.class, null)).contains("guest login"));
        assertTrue(texts(open(GuestLoginOne.class, null)).contains("guest login"));
        assertTrue(texts(open(GuestLoginTwo.class, null)).contains("guest login"));
        assertTrue(texts(open(UserRegistOne.class, null)).contains("next step"));
        assertTrue(texts(open(UserRegistFour.class, null)).contains("Back to login"));
        // Only required to open without throwing.
        open(ActiveActivity.class, null);
    }

    @Test
    public void departmentRoleAndQueryScreensOpen() {
        assertTrue(texts(open(AddDeptOrRoleActivity.class, null)).contains("Role add"));
        Bundle dept = new Bundle();
        dept.putBoolean("isDept", true);
        dept.putString("oldName", "研发部");
        // With isDept true and an oldName, the screen must show that old department name among its
        // texts.
        assertTrue(texts(open(SettingChangeDeptOrRole.class, dept)).contains("研发部"));
        assertTrue(texts(open(QueryActivity02.class, null)).contains("Query"));
        assertTrue(texts(open(SelectFileList.class, null)).contains("file home linear"));
        Bundle project = new Bundle();
        project.putString("title", "项目");
        // The assertion expects the title extra to appear among the screen's texts.
        assertTrue(texts(open(NewProjectDataActivity.class, project)).contains("项目"));
        open(InstructionTextActivity.class, null);
        // Each fragment is checked only for having a view once show has committed it with
        // commitNow and settled.
        MyFragment mine = new MyFragment();
        OtherVersionScreens.show(mine);
        assertTrue(mine.getView() != null);
        MyFragment2 mine2 = new MyFragment2();
        OtherVersionScreens.show(mine2);
        assertTrue(mine2.getView() != null);
    }

    @Test
    public void backlogAgendaAndSelectionScreensOpen() {
        // The agenda editor must show the signed-in user's name that signIn set.
        assertTrue(texts(open(AgendaEditActivity.class, null)).contains("张三"));
        Bundle backlog = new Bundle();
        backlog.putInt("id", 500);
        open(BacklogOrRemindActivity.class, backlog);
        assertTrue(texts(open(RemindItemActivity.class, null)).contains("下拉刷新"));
        Bundle selected = new Bundle();
        selected.putInt("id", 1);
        assertTrue(texts(open(SelectedActivity05.class, selected)).contains("已选择"));
        assertTrue(texts(open(SelectedActivity05Mail.class, null)).contains("已选择"));
        Bundle dept = new Bundle();
        dept.putBoolean("isDept", true);
        open(SettingDeptOrRoleList.class, dept);
        Class<?>[] screens = {NewBacklogOrRemindActivity.class, PopOperateActivity.class, ShareListActivity.class,
                PersonalInformationDetailsActivity.class, ChatImages.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) screen, null);
            assertTrue(screen.getSimpleName(), !a.isFinishing());
        }
        assertTrue(texts(open(Chat4InformationActivity.class, null)).contains("relative chat picture"));
    }

    @Test
    public void workDetailAgendaAndDynamicFormScreensOpen() {
        // Built here, but used only by WorkItemDetail at the end of the test.
        Bundle item = new Bundle();
        item.putLong("docEntry", 1);
        item.putInt("orderType", 2);
        Bundle agenda = new Bundle();
        agenda.putInt("AGENDA", 1);
        open(AgendaActivity.class, agenda);
        Bundle calendar = new Bundle();
        calendar.putInt("AGENDA", 2);
        open(AgendaActivity.class, calendar);
        // The AGENDA extra picks the starting tab. For i=1, the fragment tagged "tab1" must be an
        // AgendaListFragment with a view, so the array order must match the screen's tab order.
        Class<?>[] tabs = {AgendaTodayFragment.class, AgendaListFragment.class, CalendarFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Bundle tab = new Bundle();
            tab.putInt("AGENDA", i);
            android.support.v4.app.Fragment shown = open(AgendaActivity.class, tab).getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown) && shown.getView() != null);
        }
        // Only hosted; nothing about it is asserted.
        OtherVersionScreens.show(new MyFragment3());
        assertTrue(texts(open(WorkItemDetail.class, item)).contains("Approve"));
    }

    @Test
    public void crmDraftAndOldDynamicFormScreensOpen() {
        Bundle client = new Bundle();
        client.putInt("id", 0);
        assertTrue(texts(open(CrmClientActivity.class, client)).contains("下拉刷新"));
        open(CaoGaoXiangActivity.class, null);
        assertTrue(texts(open(com.selrador.mobile.dynamic.CustomerDetailAndNew.class, null)).contains("btn save"));
        open(com.selrador.mobile.dynamic.TablePageActivity.class, null);
    }

    @Test
    public void theFirstInlineEditOfAColumnShowsTheKeyboard() {
        com.selrador.mobile.dynamic.CustomerDetailAndNew detail = open(com.selrador.mobile.dynamic.CustomerDetailAndNew.class, null);
        // A new band with a fresh EditText stands for a column that has not been edited before,
        // and edit on it must make the shadow InputMethodManager report the soft keyboard as
        // visible.
        com.selrador.mobile.widget.dynamic.ColumnBandView3 band = new com.selrador.mobile.widget.dynamic.ColumnBandView3(detail);
        band.setEditText(new android.widget.EditText(detail));
        detail.editRetrue.edit(band);
        assertTrue(shadowOf((android.view.inputmethod.InputMethodManager) detail.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void aDraftWithUnsetFieldsIsDeleted() {
        OACaoGaoXiang draft = new OACaoGaoXiang();
        draft.Code = "1";
        draft.Title = "周报";
        // The draft is written with only Code and Title set. After delete, the count with no
        // selection must drop to zero, so the row has to go even though most of its fields were
        // never set.
        DbfEngine.getInstance().replace(draft);
        DbfEngine.getInstance().delete(draft);
        assertEquals(0, DbfEngine.getInstance().queryCount(OACaoGaoXiang.class, null, null));
    }

    @Test
    public void dynamicFormKeepsItsFormWhenRecreated() {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), com.selrador.mobile.dynamic.TablePageActivity.class);
        form.putExtra("dynamic_data", "{\"Caption\":\"报销单\",\"Items\":[]}");
        // Built directly rather than through open, so no settle runs. recreate rebuilds the
        // activity from its saved state with the same intent, and the form caption from the
        // dynamic_data JSON must still be shown afterwards.
        Activity recreated = Robolectric.buildActivity(com.selrador.mobile.dynamic.TablePageActivity.class, form).setup().recreate().get();
        assertTrue(texts(recreated).contains("报销单"));
    }

    @Test
    public void moduleDialogsPageTheUsersModules() {
        // Both dialogs page the modules that signIn stores: the top dialog must show the second of
        // the three, and the left dialog the third.
        assertTrue(texts(open(TopDialogActivity.class, null)).contains("客户拜访"));
        Bundle left = new Bundle();
        left.putInt("left", 10);
        assertTrue(texts(open(LeftDialogActivity.class, left)).contains("会议"));
    }

    @Test
    public void searchSettingProjectAndMediaScreensOpen() {
        SearchOAActivity search = open(SearchOAActivity.class, null);
        assertTrue(texts(search).contains("start date"));
        // The search screen must embed a WorkFragmentSingle in the fragment container, besides
        // showing its date text.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof WorkFragmentSingle);
        open(SettingActivity.class, null);
        Bundle project = new Bundle();
        project.putString("title", "项目");
        assertTrue(texts(open(ProjectDataActivity.class, project)).contains("项目"));
        Bundle menu = new Bundle();
        menu.putInt("Code", 1);
        assertTrue(texts(open(PicVideoActivity.class, menu)).contains("Video"));
        assertTrue(texts(open(com.selrador.mobile.activity.WorkBenchVideoActivity.class, menu)).contains("Video"));
        Bundle picture = new Bundle();
        picture.putString("url", "http://127.0.0.1/a.png");
        // This screen and the video screen below only have to open; their URL extras are not
        // checked.
        open(PIC4LibraryActivityByBigPic.class, picture);
        Bundle video = new Bundle();
        video.putString("VideoSearch", "http://127.0.0.1/a.mp4");
        open(com.selrador.mobile.activity.PIC4VideoActivity.class, video);
        open(PulldownViewActivity.class, null);
        open(SettingClientActivity.class, null);
    }

    @Test
    public void phoneContactsScreensOpen() {
        assertTrue(texts(open(ContactsAcitvity.class, null)).contains("checkall"));
        assertTrue(texts(open(ContactsActivity2.class, null)).contains("checkall"));
        assertTrue(texts(open(ContactsAddByMySelf.class, null)).contains("btOk"));
    }

    @Test
    public void aDeptTickedAndUntickedAcrossARebindIsNotReturned() {
        // a row ticked, the list bound again (as when it scrolls), the row tapped again: unticked
        Activity screen = open(ContactsAddByMySelf.class, null);
        // Collects whatever the dialog passes to receiver when OK is pressed; it is declared final
        // so the anonymous listener can add to it.
        final java.util.List<String> returned = new java.util.ArrayList<String>();
        // Two departments, both starting unticked through the parallel list of two false values.
        com.selrador.mobile.widget.ContactsDialog dialog = new com.selrador.mobile.widget.ContactsDialog(screen,
                java.util.Arrays.asList("销售部", "财务部"), new ContactsAddByMySelf.ReceiverDetermin() {
                    @Override
                    public void receiver(java.util.List<String> list, String TAG, java.util.List<Boolean> booleans) {
                        returned.addAll(list);
                    }
                }, new java.util.ArrayList<Boolean>(java.util.Arrays.asList(false, false)), "1", "ContactsAddByMySelf", null);
        android.app.Dialog sheet = dialog.showSheet(screen, null);
        android.widget.ListView list = (android.widget.ListView) sheet.findViewById(R.id.lv_contactsDialog);
        // Measuring and laying out the list gives it child views; without this, getChildAt(0)
        // would return null and the click would throw.
        layOut(list);
        list.getChildAt(0).performClick();
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        layOut(list);
        list.getChildAt(0).performClick();
        sheet.findViewById(R.id.ok).performClick();
        // A tick followed by an untick must return an empty list; a row that still read as ticked
        // would put its name in returned.
        assertEquals(new java.util.ArrayList<String>(), returned);
    }

    private static void layOut(android.view.View view) {
        // Exact 480 by 800 specs give the list a fixed size, so it creates rows for both
        // departments.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void cardScanPassesTheScannedCardOnAsANewCustomer() {
        // With the scanner app installed (without it the screen asks in MyDialog's modal loop, which
        // Robolectric's main looper cannot run).
        ComponentName scanner = new ComponentName("com.pelrofen.camcard", "com.pelrofen.camcard.Capture");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering the component with a MAIN/LAUNCHER filter makes it resolvable, so the screen
        // starts the capture for result instead of taking the dialog path.
        pm.addActivityIfNotPresent(scanner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(scanner, launcher);
        Activity scan = open(CardScanActivity.class, null);
        // The capture request is taken from the shadow's record of activities started for result,
        // then answered below with a vCard in result_vcf.
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.pelrofen.camcard", capture.getComponent().getPackageName());
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_vcf", "BEGIN:VCARD\r\nFN:王五\r\nTEL;CELL:13900000003\r\nEND:VCARD"));
        // After the result, the screen must start the form with the asserted form_id, carry the
        // card's name in data_resource, and finish itself; data_resource is also the assertion
        // message, so a failure shows its content.
        Intent form = shadowOf(scan).getNextStartedActivity();
        assertEquals("21020", form.getStringExtra("form_id"));
        assertTrue(form.getStringExtra("data_resource"), form.getStringExtra("data_resource").contains("王五"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void workAboutMeAndModulePickerScreensOpen() {
        assertTrue(texts(open(BottomDialogActivity.class, null)).contains("客户拜访"));
        assertTrue(texts(open(ShortcutActivity.class, null)).contains("Complete"));
        Bundle dynamic = new Bundle();
        dynamic.putInt("userSign", 2);
        dynamic.putInt("type", CommonInformation.DYNAMIC);
        // userSign 2 is the second user from signIn; with the DYNAMIC type, the screen must put a
        // WorkFragment2 in frameLayout and show a module name.
        CommonInformation person = open(CommonInformation.class, dynamic);
        assertTrue(texts(person).contains("客户拜访"));
        assertTrue(person.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof WorkFragment2);
        Bundle expense = new Bundle();
        expense.putInt("flag", -25);
        assertTrue(texts(open(ExpenseOrProjectActivity.class, expense)).contains("Expense"));
        Bundle linked = new Bundle();
        // An empty ForceLinkUserItemBean is enough for the screen to list the modules.
        linked.putSerializable("userItem", new com.selrador.mobile.bean.others.ForceLinkUserItemBean());
        linked.putInt("parentUserign", 2);
        assertTrue(texts(open(ChoseOrdersActivity.class, linked)).contains("会议"));
        Bundle about = new Bundle();
        about.putInt("jumpType", 2);
        android.support.v4.app.Fragment aboutMe = open(JumpFragmentActivity.class, about)
                .getSupportFragmentManager().findFragmentById(R.id.fragment);
        // jumpType 2 must place an AboutMeFragment with a built view in the fragment container.
        assertTrue(aboutMe instanceof AboutMeFragment && aboutMe.getView() != null);
        WorkFragment work = WorkFragment.getInstance(null);
        OtherVersionScreens.show(work);
        assertTrue(work.getView() != null);
        Bundle user = new Bundle();
        user.putInt("usersign", 2);
        assertTrue(!open(ForceLinkUserItemActivity.class, user).isFinishing());
        assertTrue(!open(AssociationUserActivity.class, null).isFinishing());
        assertTrue(!open(AddAssociaUserActivity.class, null).isFinishing());
    }

    @Test
    public void modulePickerKeepsItsModulesWhenRecreated() {
        // Passes no extras, and settle runs only after recreate, so the module list must come back
        // once the activity is rebuilt from its saved state.
        Activity again = Robolectric.buildActivity(BottomDialogActivity.class).setup().recreate().get();
        OtherVersionScreens.settle();
        assertTrue(texts(again).contains("客户拜访"));
    }

    @Test
    public void findPasswordMyInformationAndKnowledgeScreensOpen() {
        Activity find = open(FindPasswordActivity.class, null);
        // Clicked with nothing typed into the screen; settle lets the toast post before its text
        // is read.
        find.findViewById(R.id.btn_get).performClick();
        OtherVersionScreens.settle();
        assertEquals("Guest err mobile", ShadowToast.getTextOfLatestToast());
        Bundle me = new Bundle();
        me.putInt("userSign", 1);
        // userSign 1 is the signed-in user, and the screen must show the company name that signIn
        // set.
        assertTrue(texts(open(MyInformationActivity.class, me)).contains("示例科技"));
        com.selrador.mobile.fragment.knowledge.ContainerKnowFragment know =
                com.selrador.mobile.fragment.knowledge.ContainerKnowFragment.getInstance(1);
        OtherVersionScreens.show(know);
        assertTrue(know.getView() != null);
    }

    @Test
    public void reminderNoticePublishReportAndFieldScreensOpen() {
        assertTrue(!open(AlertActivity.class, null).isFinishing());
        // The notice is handed over whole as a Serializable extra and is not stored; the screen
        // must show its Text.
        com.selrador.mobile.db.table.T_OMSG notice = new com.selrador.mobile.db.table.T_OMSG();
        notice.GroupType = 19;
        notice.GroupName = "系统通知";
        notice.Text = "明天放假";
        notice.Date = "2026-12-14 09:00";
        Bundle notify = new Bundle();
        notify.putSerializable("NotifyGroupDetails", notice);
        assertTrue(texts(open(NotifyGroupDetails.class, notify)).contains("明天放假"));
        Bundle dayLog = new Bundle();
        dayLog.putInt("EDIT_TYPE", 2);
        dayLog.putInt("orderType", 12);
        Activity publish = open(NewsFeedPublish.class, dayLog);
        // Compared with the send_todaylog resource, so the check follows whichever resource values
        // are loaded.
        assertTrue(texts(publish).contains(publish.getString(R.string.send_todaylog)));
        assertTrue(texts(open(VisitorReportWeekForm.class, null)).contains("Visit report week form-My undering"));
        Bundle field = new Bundle();
        field.putInt("create_field", 0);
        field.putString("fieldTableID", "OCRD");
        assertTrue(texts(open(SettingFieldCreateActivity.class, field)).contains("创建字段"));
        // This is the custom-package UserModuleDataItems, a different class from the one signIn
        // stores; here it is given to BottomFragment through its constructor as a one-entry list.
        java.util.List<com.selrador.mobile.custom.UserModuleDataItems> modules = new java.util.ArrayList<>();
        modules.add(new com.selrador.mobile.custom.UserModuleDataItems(0, 50007, "客户拜访"));
        assertTrue(texts(OtherVersionScreens.show(new BottomFragment(modules))).contains("客户拜访"));
    }
}
