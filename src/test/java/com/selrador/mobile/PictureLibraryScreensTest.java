package com.selrador.mobile;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The other versions' picture library screens (both copies) open on a menu code: the presentation
 * shows its hand-picked tab and then its category tab, the library its filter. In a class of its
 * own, as the real tab host it needs would stay with the other screens' tab hosts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PictureLibraryScreensTest.RealTabHost.class, PictureLibraryScreensTest.RealTabSpec.class})
public class PictureLibraryScreensTest {

    /** Lets TabHost run its own code: Robolectric's TabHost shadow keeps the tabs out of the tab strip. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** With RealTabHost: the tab specs hand their indicators to the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void presentationTabsAndLibraryOpenOnTheMenuCode() throws Exception {
        OtherVersionScreens.signIn();
        Bundle menu = new Bundle();
        menu.putInt("Code", 1);
        Class<?>[] presentations = {PicPresentationActivity.class, com.selrador.mobile.activity.PicPresentationActivity.class};
        for (Class<?> screen : presentations) {
            @SuppressWarnings("unchecked")
            FragmentActivity a = open((Class<FragmentActivity>) screen, menu);
            assertTrue(screen.getName(), texts(a).contains("精选"));
            assertTrue(screen.getName(), a.getSupportFragmentManager().findFragmentByTag("精选").isVisible());
            ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(1);
            OtherVersionScreens.settle();
            assertTrue(screen.getName(), a.getSupportFragmentManager().findFragmentByTag("分类").isVisible());
        }
        assertTrue(texts(open(PIC4LibraryActivity.class, menu)).contains("筛选"));
        assertTrue(texts(open(com.selrador.mobile.activity.PIC4LibraryActivity.class, menu)).contains("筛选"));
    }
}
