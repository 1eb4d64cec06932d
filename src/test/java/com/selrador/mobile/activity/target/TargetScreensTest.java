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
        plan.CalcType = 3;
        plan.Unit = 1;
        plan.UnitName = "万元";
        plan.StartDate = "2024-01-01T00:00:00";
        plan.EndDate = "2024-03-31T12:00:00";
        Bundle extras = new Bundle();
        extras.putSerializable("plan_item", plan);
        List<String> shown = texts(open(TargetReportActivity.class, extras));
        assertTrue(shown.toString(), shown.contains("金额"));
        assertTrue(shown.toString(), shown.contains("万元"));
        assertTrue(shown.toString(), shown.contains("2024.3.31"));
    }

    @Test
    public void groupSettingAndLookUpListsOpen() throws Exception {
        OtherVersionScreens.signIn();
        assertTrue(OtherVersionScreens.texts(open(TargetGroupActivity.class, null)).contains("Slide setting"));
        assertTrue(OtherVersionScreens.texts(open(TargetSettingActivity.class, null)).contains("Slide setting"));
        assertTrue(OtherVersionScreens.texts(open(TargetLookUpActivity.class, null)).contains("Lookup"));
    }
}
