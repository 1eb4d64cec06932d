/*
 * Customizes the app's main tabbed screen by giving the MainActivity base four fragments and four
 * bottom-tab entries, which are paired by list position. It measures the status bar height the
 * first time window focus brings a nonzero value, and it forwards touches to a schedule fragment
 * when one is held and visible. The back key goes to a registered listener if there is one, and
 * otherwise to toHome. Company-change events are absorbed without action.
 */
package icfriend.activity;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleHomeFragment;
import com.selrador.mobile.frame.widget.MainBottomTabView;
import com.selrador.mobile.module.event.ChangeCompanyEvent;

import icfriend.fragment.ICContactHomeFragment;
import icfriend.fragment.ICFriendHomeFragment;
import icfriend.fragment.ICMessageHomeFragment;
import icfriend.fragment.ICMineHomeFragment;

import java.util.ArrayList;

public class ICMainActivity extends MainActivity {
    public int statusBarHeight;
    private ScheduleHomeFragment icScheduleHomeFragment;

    @Override
    protected void initFragments() {
        // Reusing and clearing the existing list keeps the base class's reference valid if
        // initialization runs again. The order of the adds below must match the tab order in
        // initTabData.
        if (fragments == null) fragments = new ArrayList<>();
        else fragments.clear();
        fragments.add(new ICMessageHomeFragment());
        fragments.add(new ICFriendHomeFragment());
        fragments.add(new ICContactHomeFragment());
        fragments.add(new ICMineHomeFragment());
    }

    @Override
    protected void initTabData() {
        // Entries match fragments by index: 0 is the message home, 1 the friend home, 2 the
        // contact home and 3 the mine home. Three titles are literal text, and only the second
        // comes from a string resource.
        tabModels = new ArrayList<MainBottomTabView.TabModel>();
        tabModels.add(new MainBottomTabView.TabModel("消息", new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_im)));
        tabModels.add(new MainBottomTabView.TabModel(getString(R.string.ic_friend), new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_ic_friend)));
        tabModels.add(new MainBottomTabView.TabModel("公司", new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_contact)));
        tabModels.add(new MainBottomTabView.TabModel("我的", new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_mine)));
    }

    @Override
    protected void changeCompany(ChangeCompanyEvent result) {
        // Empty override, so the base class's company-switch handling does not run for this
        // screen.
        return;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Zero means the height has not been measured yet. Once a nonzero top is stored, later
        // focus changes skip this block. If the visible frame starts at y=72, statusBarHeight
        // becomes 72. If the top is still 0, the measurement is tried again on the next focus
        // change.
        if (statusBarHeight == 0) {
            View v = this.getWindow().getDecorView();
            Rect frame = new Rect();
            v.getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (icScheduleHomeFragment != null) {
                icScheduleHomeFragment.setStatusBarHeight(statusBarHeight);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwarding is extra: the event still reaches super afterward, so normal dispatch happens
        // either way.
        if (icScheduleHomeFragment != null && icScheduleHomeFragment.isVisible()) {
            icScheduleHomeFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnKeyDownListener {
        void keyDown();
    }

    protected OnKeyDownListener onKeyDownListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is handled here and super.onKeyDown is skipped, so the default back
        // behaviour never runs. With no listener set, toHome runs; otherwise the listener decides
        // what happens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (onKeyDownListener == null) {
                toHome();
            } else {
                onKeyDownListener.keyDown();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passing null restores the toHome fallback for the back key.
     */
    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

}
