package com.selrador.mobile.activity.score;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score remark screen starts from the remark it is given. */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreensTest {

    @Test
    public void remarkShowsTheGivenRemark() throws Exception {
        OtherVersionScreens.signIn();
        Bundle extras = new Bundle();
        extras.putString("scoreRemark", "按时完成季度目标");
        ScoreRemarkActivty remark = open(ScoreRemarkActivty.class, extras);
        assertEquals("按时完成季度目标", ((TextView) remark.findViewById(R.id.score_remark_et)).getText().toString());
    }
}
