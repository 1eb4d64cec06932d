/*
 * Opens screens that host page fragments and checks, through shown, that a fragment of the
 * expected class is attached with a view. steps walks a ViewPager one page at a time, settling
 * after each move so the pager creates that page, and a null class skips the check for a page. The
 * tests cover the find-password flow in two activities, that flow after a recreate, the agenda's
 * pages chosen by its AGENDA extra, and the tab bar's message page.
 */
package com.selrador.mobile.fragment;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.selrador.mobile.FindPasswordActivity;
import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.AgendaActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.service.OaUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other versions' page fragments show in the screens that host them. */
@RunWith(RobolectricTestRunner.class)
public class FragmentScreensTest {

    /** The page of the given class that the host shows, with its view made. */
    private static Fragment shown(FragmentActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Only fragments with a view count, so one that is added but never made its view fails
            // like a missing one.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        // The message names the host class, so a failure says which screen lacked the page.
        throw new AssertionError(type.getSimpleName() + " not shown in " + host.getClass().getName());
    }

    /** Goes on page by page, as each step of the screen does; each step's page shows. */
    private static void steps(FragmentActivity find, Class<?>... pages) {
        // Pages are visited in order from 0; the class at index i is checked after the pager moves
        // to page i.
        for (int page = 0; page < pages.length; page++) {
            ((ViewPager) find.findViewById(R.id.find_password_view)).setCurrentItem(page);
            // settle runs the pager's pending work; without it the new page's fragment may not be
            // created yet.
            settle();
            if (pages[page] != null) shown(find, pages[page]);
        }
    }

    @Test
    public void findPasswordStepsShowInTheirPagers() throws Exception {
        OtherVersionScreens.signIn();
        steps(open(FindPasswordActivity.class, null),
                FindPasswordCodeFragment.class, FindPasswordResultFragment.class, FindPasswordSettingFragment.class,
                FindPasswordSuccessFragment.class);
        // The login package's screen of the same name is walked too; only its fourth page is
        // checked, the first three slots are null.
        steps(open(com.selrador.mobile.activity.login.FindPasswordActivity.class, null),
                null, null, null, com.selrador.mobile.fragment.findpassword.FindPasswordSuccessFragment.class);
    }

    @Test
    public void findPasswordStepsShowAfterTheScreenIsRecreated() throws Exception {
        OtherVersionScreens.signIn();
        // recreate right after setup rebuilds the activity, so the pages checked belong to the
        // restored instance.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().recreate().get();
        settle();
        steps(find, FindPasswordCodeFragment.class, FindPasswordResultFragment.class, FindPasswordSettingFragment.class,
                FindPasswordSuccessFragment.class);
    }

    @Test
    public void agendaShowsItsWorkAffairAndCalendarPages() throws Exception {
        OtherVersionScreens.signIn();
        // the host binds the upload service the calendar page asks for
        Intent upload = new Intent(RuntimeEnvironment.getApplication(), OaUploadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(upload,
                new ComponentName(RuntimeEnvironment.getApplication(), OaUploadService.class),
                Robolectric.buildService(OaUploadService.class, upload).create().get().onBind(upload));
        Bundle today = new Bundle();
        // AGENDA 0 is expected to show the work-affair page and 2 the calendar page.
        today.putInt("AGENDA", 0);
        shown(open(AgendaActivity.class, today), WorkAffairFragment.class);
        Bundle calendar = new Bundle();
        calendar.putInt("AGENDA", 2);
        shown(open(AgendaActivity.class, calendar), CalendarFragment.class);
    }

    @Test
    public void tabBarShowsTheMessagePage() throws Exception {
        OtherVersionScreens.signIn();
        shown(open(TabBarActivity.class, null), MessageFragment.class);
    }
}
