/*
 * Opens each score screen with the extras its callers pass and checks that it renders an expected
 * text or is not finishing right after open, which is how the test tells it accepted its extras.
 * The id helper builds the one-int bundles most screens take, and the last check shows a
 * knowledge-readers fragment in a bare host.
 */
package com.selrador.mobile.activity.score;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score screens open from the extras their callers give; the remark screen starts from the remark it is given. */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreensTest {

    @Test
    public void remarkShowsTheGivenRemark() throws Exception {
        OtherVersionScreens.signIn();
        Bundle extras = new Bundle();
        extras.putString("scoreRemark", "按时完成季度目标");
        ScoreRemarkActivty remark = open(ScoreRemarkActivty.class, extras);
        // The field is read as a TextView, which also covers an EditText since EditText extends
        // TextView.
        assertEquals("按时完成季度目标", ((TextView) remark.findViewById(R.id.score_remark_et)).getText().toString());
    }

    @Test
    public void myScoreItsListsAndAddFormsOpen() throws Exception {
        OtherVersionScreens.signIn();
        assertTrue(texts(open(MyScoreActivity.class, null)).contains("我的积分"));
        // No text is asserted here; not finishing after open is the whole check.
        assertTrue(!open(MyAddScoreActivity.class, null).isFinishing());
        // kind runs over 1 and 2, so the detail and rank screens are each opened once per id
        // value.
        for (int kind = 1; kind <= 2; kind++) {
            assertTrue(!open(ScoreDetailActivity.class, id("id", kind)).isFinishing());
            assertTrue(!open(CashHonorScoreRankActivity.class, id("id", kind)).isFinishing());
        }
        assertTrue(texts(open(AddScoreActivity.class, id("id", 1))).contains("添加积分"));
        // The hand-add screen gets its int under TO_HAND_ADD_SCORE_FLAG rather than under id.
        assertTrue(texts(open(HandAddScoreActivity.class, id(HandAddScoreActivity.TO_HAND_ADD_SCORE_FLAG, 1))).contains("添加积分"));
        Bundle project = id("id", 1);
        // showProjectScore is added on top of id, so the project screen gets both ints.
        project.putInt("showProjectScore", 1);
        assertTrue(texts(open(ScoreProjectActivity.class, project)).contains("积分项目"));
        // Nothing in the build hosts the knowledge readers' list; it stands on its own.
        com.selrador.mobile.fragment.knowledge.KnowReadFragment readers =
                com.selrador.mobile.fragment.knowledge.KnowReadFragment.getInstance(0, "1");
        // A non-null view after show means the fragment's view was created in its bare host.
        OtherVersionScreens.show(readers);
        assertTrue(readers.getView() != null);
    }

    /**
     * Returns a fresh bundle each call, so later puts on one, as for the project screen, don't
     * reach another.
     */
    private static Bundle id(String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        return extras;
    }
}
