package com.selrador.mobile.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.login.AccountLoginHomeFragment;
import com.selrador.mobile.frame.fragment.login.AccountWelcomeFragment;
import com.selrador.mobile.module.internet.account.AccountLoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A first start from the launcher: the splash asks for its permissions (granted, as the host
 * does), opens the guide, and the guide's skip leads to the login home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartReachesTheLoginHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // the splash asks for two permission groups in turn
        ShadowActivity.PermissionsRequest first = grantRequest(splash, null);
        grantRequest(splash, first);
        assertTrue(splash.isFinishing());

        FragmentActivity guide = follow();
        assertTrue(shown(guide) instanceof AccountWelcomeFragment);
        guide.findViewById(R.id.fragment_account_welcome_tv_next).performClick();
        assertTrue(guide.isFinishing());

        FragmentActivity home = follow();
        assertTrue(shown(home) instanceof AccountLoginHomeFragment);
    }

    @Test
    public void aLoginAnsweredForTheLoginHomeLeavesTheSplashAlone() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantRequest(splash, grantRequest(splash, null));
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the permission screens and the login home, already started
        }
        // no stored account, so the splash sent no login; it waits for the login home, whose
        // answer reaches it too
        AccountLoginUser.Response answer = new AccountLoginUser.Response();
        answer.eventTag = 1;
        splash.resultLogin(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Grants the activity's newest permission request, which must not be the one answered before. */
    private ShadowActivity.PermissionsRequest grantRequest(Activity activity, ShadowActivity.PermissionsRequest answered) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertNotSame(answered, request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    /** Starts the screen the app opened last, as the host does. */
    private FragmentActivity follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommonActivity.class, next).setup().get();
    }

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
