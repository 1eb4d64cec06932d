/*
 * Opens the target screens and fragments after signing in and checks the text they render from
 * beans built in the test. Fragments go into a bare support FragmentActivity through create, which
 * swaps the content view and settles pending work so views exist before texts reads them. Two
 * tests rebuild a fragment the way the system does, from class name and arguments or through
 * recreate, to check its data survives through arguments alone.
 */
package com.selrador.mobile.activity.target;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.bean.target.TargetProgressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Reporting on a target plan shows the plan's kind and unit, dated at the plan's end once it is over. */
@RunWith(RobolectricTestRunner.class)
public class TargetScreensTest {

    @Test
    public void reportShowsThePlansUnitAndEndDate() throws Exception {
        OtherVersionScreens.signIn();
        TargetProgressBean plan = new TargetProgressBean();
        plan.ID = 3;
        plan.Caption = "季度销售";
        // For CalcType 3 the report is expected to show 金额 as the kind, and UnitName as the unit.
        plan.CalcType = 3;
        plan.Unit = 1;
        plan.UnitName = "万元";
        plan.StartDate = "2024-01-01T00:00:00";
        // The end date carries a noon time; the last assertion expects only its day, written as
        // year.month.day with dots and no leading zero in the month.
        plan.EndDate = "2024-03-31T12:00:00";
        Bundle extras = new Bundle();
        extras.putSerializable("plan_item", plan);
        // Each assertion uses the full shown list as its message, so a failure prints what did
        // render.
        List<String> shown = texts(open(TargetReportActivity.class, extras));
        assertTrue(shown.toString(), shown.contains("金额"));
        assertTrue(shown.toString(), shown.contains("万元"));
        assertTrue(shown.toString(), shown.contains("2024.3.31"));
    }

    @Test
    public void groupSettingAndLookUpListsOpen() throws Exception {
        OtherVersionScreens.signIn();
        // These three screens open with no extras and are checked by one text each.
        assertTrue(OtherVersionScreens.texts(open(TargetGroupActivity.class, null)).contains("Slide setting"));
        assertTrue(OtherVersionScreens.texts(open(TargetSettingActivity.class, null)).contains("Slide setting"));
        assertTrue(OtherVersionScreens.texts(open(TargetLookUpActivity.class, null)).contains("Lookup"));
    }

    @Test
    public void oldTargetHomeSplitAndCreateScreensOpen() throws Exception {
        OtherVersionScreens.signIn();
        // The old target home is a fragment, shown directly in a bare host rather than through an
        // activity.
        assertTrue(texts(OtherVersionScreens.show(new com.selrador.mobile.fragment.target.TargetHomeFragment())).contains("目标"));
        Bundle project = new Bundle();
        project.putInt("project_id", 3);
        project.putInt("activity_index", 0);
        // SplitProjectActivity gets project_id and activity_index and is checked only for not
        // finishing.
        assertTrue(!open(SplitProjectActivity.class, project).isFinishing());
        Bundle view = new Bundle();
        // The key is spelled view_tpye and the same bundle goes to all three create fragments
        // below.
        view.putInt("view_tpye", 1);
        // The host must be a support FragmentActivity, because create works through
        // getSupportFragmentManager.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.app.Activity form = create(host, com.selrador.mobile.fragment.targetsplit.CreateProjectFragment.getInstance(host, 1, view));
        assertTrue(texts(form).contains("新建方案"));
        // By quarter: the start date is the first day of the quarter picked in the wheel (the first).
        form.findViewById(com.selrador.mobile.R.id.ll_category).performClick();
        // clickOnItem(1) picks the second entry of the category dialog, the by-quarter choice per
        // the comment above.
        org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(1);
        // ll_start opens the date dialog; pressing its positive button without turning the wheel
        // keeps the first quarter, so the start is the first day of the first quarter, matched
        // below as 年 01月01日 with any year.
        form.findViewById(com.selrador.mobile.R.id.ll_start).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the click's posted work run before the text is read.
        OtherVersionScreens.settle();
        assertTrue(texts(form).toString(), texts(form).toString().contains("年 01月01日"));
        // Each create replaces the fragment in the same host, so form is still that host and now
        // shows the next fragment.
        assertTrue(texts(create(host, com.selrador.mobile.fragment.targetsplit.CreateTaskFragment.getInstance(host, 1, view))).contains("创建任务"));
        assertTrue(texts(create(host, com.selrador.mobile.fragment.targetsplit.CreateTargetFragment.getInstance(host, 1, view))).contains("right"));
    }

    @Test
    public void completionPlanDetailAndRankingScreensOpen() throws Exception {
        OtherVersionScreens.signIn();
        com.selrador.mobile.bean.target.TargetResult chart = new com.selrador.mobile.bean.target.TargetResult();
        chart.CalcType = 3;
        chart.Summary = new java.util.ArrayList<>();
        com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem item =
                new com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem();
        item.Category = 1;
        item.QuantityStr = "100";
        item.CloseQtyStr = "40";
        item.ClosePercent = "40";
        // One summary row of category 1 with 100 planned, 40 closed and 40 percent; the check only
        // needs 40 to appear somewhere.
        chart.Summary.add(item);
        Bundle entity = new Bundle();
        entity.putSerializable("entity", chart);
        entity.putInt("filter", 0);
        List<String> shown = texts(open(TargetCompletionActivity.class, entity));
        assertTrue(shown.toString(), shown.toString().contains("40"));
        Bundle task = new Bundle();
        task.putString(TargetPlanDetailActivity.BUNDLE_TASK_CODE, "3");
        assertTrue(!open(TargetPlanDetailActivity.class, task).isFinishing());
        Bundle rank = new Bundle();
        rank.putString("ID", "3");
        rank.putInt("CalcType", 3);
        // The ranking screen hosts TargetRankFragment.
        assertTrue(!open(TargetRankingActivity.class, rank).isFinishing());
        TargetProgressBean plan = new TargetProgressBean();
        plan.ID = 3;
        plan.Caption = "季度销售";
        // UserSign and the quantities as strings fill the plan; only the caption is asserted.
        plan.UserSign = 1;
        plan.Quantity = "100";
        plan.CloseQty = "40";
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // The plan detail screen shows this fragment once the plan arrives.
        List<String> detail = texts(create(host, com.selrador.mobile.fragment.target.TargetPlanDetailFragment.getInstance(host, 0, plan)));
        assertTrue(detail.toString(), detail.contains("季度销售"));
        // The progress head is built from the percent string alone and must show it.
        assertTrue(texts(OtherVersionScreens.show(com.selrador.mobile.fragment.target.TargetPrgHeadFragment.getInstance("40"))).toString().contains("40"));
    }

    @Test
    public void progressHeadKeepsItsPercentWhenRecreated() throws Exception {
        OtherVersionScreens.signIn();
        android.support.v4.app.Fragment head = com.selrador.mobile.fragment.target.TargetPrgHeadFragment.getInstance("40");
        // the system rebuilds a fragment from its class name and arguments
        android.support.v4.app.Fragment again = android.support.v4.app.Fragment.instantiate(
                org.robolectric.RuntimeEnvironment.getApplication(), head.getClass().getName(), head.getArguments());
        // Showing the rebuilt copy proves the percent travels in the arguments; a value kept only
        // in a field of head would be lost.
        assertTrue(texts(OtherVersionScreens.show(again)).toString().contains("40"));
    }

    @Test
    public void planDetailKeepsItsPlanWhenRecreated() throws Exception {
        OtherVersionScreens.signIn();
        TargetProgressBean plan = new TargetProgressBean();
        plan.Caption = "年度回款";
        plan.UserSign = 1;
        plan.Quantity = "100";
        plan.CloseQty = "40";
        // The controller is kept, not just the activity, so recreate can be called on it later.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        create(host.get(), com.selrador.mobile.fragment.target.TargetPlanDetailFragment.getInstance(host.get(), 0, plan));
        // the system rebuilds the fragment after a rotation
        host.recreate();
        // settle lets the restored fragment create its view before reading.
        OtherVersionScreens.settle();
        // After recreate, host.get() returns the new activity instance, so the caption must come
        // from the rebuilt fragment.
        assertTrue(texts(host.get()).contains("年度回款"));
    }

    /**
     * Puts form into the host's content view with commitNow so it is attached at once, settles
     * queued work, and returns the host so callers read the whole activity's text; each call
     * replaces the previous fragment.
     */
    private static android.app.Activity create(android.support.v4.app.FragmentActivity host, android.support.v4.app.Fragment form) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, form).commitNow();
        OtherVersionScreens.settle();
        return host;
    }
}
