/*
 * Checks the whole path of StartUtils.Go: the intent it starts is captured from the source
 * activity's shadow instead of running, then given to a fresh CommonActivity, whose shown fragment
 * and arguments are compared with what FragmentUtil maps for the id. The main looper is idled
 * before reading the fragment so any posted transaction has run.
 */
package com.selrador.mobile.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.PrivacyFragment;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * StartUtils.Go(context, id) opens CommonActivity with the page id under "ID", and CommonActivity
 * shows the fragment that FragmentUtil maps to that id (207: the privacy page), with the bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * The page id under test; FragmentUtil is expected to map it to PrivacyFragment, as asserted
     * below.
     */
    private static final int PAGE_PRIVACY = 207;

    @Test
    public void goOpensCommonActivityShowingTheMappedFragment() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私");

        StartUtils.Go(from, bundle, PAGE_PRIVACY);

        // getNextStartedActivity returns the intent Go asked to start, or null if none, hence the
        // null check before reading it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE_PRIVACY, started.getIntExtra("ID", -1));

        // The captured intent is passed to buildActivity, so CommonActivity sees the same extras
        // Go put in.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment must sit in activity_common_fr_rootview for findFragmentById to return it.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activity_common_fr_rootview);
        assertNotNull(shown);
        // The class is checked against both the map and PrivacyFragment directly, so a change to
        // the mapping breaks this test.
        assertSame(FragmentUtil.getInstance(PAGE_PRIVACY).getClazz(), shown.getClass());
        assertSame(PrivacyFragment.class, shown.getClass());
        assertSame(shown, activity.getCurFragment());
        // The arguments hold both the caller's title and the ID, so the caller's bundle is passed
        // on with the page id added.
        assertEquals("隐私", shown.getArguments().getString("title"));
        assertEquals(PAGE_PRIVACY, shown.getArguments().getInt("ID"));
    }
}
