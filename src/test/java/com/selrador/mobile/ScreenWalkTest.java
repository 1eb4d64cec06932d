package com.selrador.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn as the phone draws it: the guide,
 * sign-up, the four tabs, a colleague's page and the manage page with its new-group dialog. Each
 * control that a step taps is a finger's target (of a size, on the screen, and the view that a touch
 * at its middle reaches), and every control that a screen shows outside a scrolling list has a size
 * and lies on the screen.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends StartHarness {

    @Override
    @Test
    public void start() throws Exception {
        System.setProperty("steps", "user 13900000001 赵六;swipe;swipe;swipe;swipe;swipe;click 立即登录;click 验证码登录;"
                + "type fragment_account_register_edt_mobile 13900000001;click fragment_account_register_check_agree;"
                + "click fragment_account_register_btn_next;code fragment_account_login_code_edt 13900000001;"
                + "type fragment_account_pwd_setting_edt_pwd abc12345;type fragment_account_pwd_setting_edt_pwd_agree abc12345;"
                + "click fragment_account_pwd_setting_btn_next;click 应用;click 通讯录;click 我的;click 设置;back;click 消息;"
                + "click 通讯录;click 赵六的公司;click 李四;back;back;click 应用;click 管理;click 新建分组;type input 常用;click Submit;click common_titleview_layout_ll_left_img");
        try {
            super.start();
        } finally {
            System.clearProperty("steps");
        }
    }

    @Override
    protected void touching(View target) {
        assertFits(target, true, true);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        View reached = reached(target.getRootView(), at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
        // a list row that shows no control of its own is reached through its list
        if (reached != target && reached instanceof android.widget.AdapterView && target.getParent() == reached) reached = target;
        assertEquals("a touch on " + name(target) + " reaches", name(target), reached == null ? "nothing" : name(reached));
    }

    @Override
    protected void shown(View window) {
        check(window, true, true);
    }

    /**
     * Every shown view that shows a word, a picture or an input has a size and lies on the screen,
     * along the ways that no parent scrolls; lists are left to their rows.
     */
    private static void check(View view, boolean across, boolean down) {
        if (!view.isShown() || view instanceof android.widget.AdapterView || view instanceof android.support.v7.widget.RecyclerView
                || view instanceof jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout) return;
        if (shows(view)) assertFits(view, across, down);
        if (view instanceof android.widget.ScrollView || view instanceof android.support.v4.widget.NestedScrollView) down = false;
        if (view instanceof android.widget.HorizontalScrollView) across = false;
        boolean pager = view instanceof android.support.v4.view.ViewPager;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // of a pager, the page that shows, not its neighbours beside the screen
                if (!pager || child.getLeft() - view.getScrollX() == 0) check(child, across, down);
            }
        }
    }

    private static boolean shows(View view) {
        if (view instanceof EditText) return true;
        if (view instanceof TextView) return ((TextView) view).getText().toString().trim().length() > 0;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        return false;
    }

    /** of a size, and whole on the screen (along the ways given) */
    private static void assertFits(View view, boolean across, boolean down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        assertTrue(name(view) + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name(view) + " lies on the screen at " + at[0] + "," + at[1],
                (!across || at[0] >= 0 && at[0] + view.getWidth() <= root.getWidth()) && (!down || at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight()));
    }

    /** the view that takes a touch at x, y: the topmost shown view there that takes taps, as the window hands a touch on */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) return reached;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
