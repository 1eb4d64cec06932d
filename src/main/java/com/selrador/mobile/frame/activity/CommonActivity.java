/*
 * Hosts one Fragment picked by the int extra "ID". initUI first clears any back-key listener, then
 * asks FragmentUtil for the page, and showFragment swaps that page into
 * activity_common_fr_rootview and records it in curFragment. The other overrides read curFragment
 * as shared state. Touch events and the status-bar height go to it when it is a
 * ScheduleHomeFragment. Back presses go to onKeyDownListener once a page has set one, and
 * otherwise close the activity as usual.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleHomeFragment;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;

/**
 * 通用页面承载Activity
 * StartUtils.Go 以 "ID" 传入页面id，由 FragmentUtil 找到对应的 Fragment 显示在 activity_common 中。
 */
public class CommonActivity extends BaseActivity {

    /**
     * 页面接管返回键
     */
    public interface OnKeyDownListener {
        void keyDown();
    }

    /**
     * Set by the hosted page through setOnKeyDownListener; while it is non-null, onKeyDown hands
     * every back press to it instead of closing the activity.
     */
    protected OnKeyDownListener onKeyDownListener;

    /**
     * 当前显示的页面
     */
    private Fragment curFragment;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initHelper();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "ID" reads as 0; if FragmentUtil returns no page or no fragment for the
            // id, the container simply stays empty.
            FragmentUtil page = FragmentUtil.getInstance(bundle.getInt("ID"));
            if (page != null) {
                showFragment(page.getFragment(bundle));
            }
        }
    }

    /**
     * 初始化承载页的返回键处理：页面设置监听之前，返回键按默认关闭页面
     */
    protected void initHelper() {
        onKeyDownListener = null;
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            // curFragment is set before the transaction so touch and focus handling see the new
            // page at once; commitAllowingStateLoss lets the replace go through even after state
            // has been saved, accepting that it may not survive a restore.
            curFragment = fragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_common_fr_rootview, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public Fragment getCurFragment() {
        return curFragment;
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    /**
     * 把媒体控制器关联到本页（音频页用它控制播放）
     */
    public void setSupportMediaController(MediaControllerCompat mediaController) {
        MediaControllerCompat.setMediaController(this, mediaController);
    }

    public MediaControllerCompat getSupportMediaController() {
        return MediaControllerCompat.getMediaController(this);
    }

    /**
     * 日程页拖动日程改期：它按窗口坐标跟踪手指，触摸事件先交给它，再照常分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isVisible keeps a hidden schedule page from receiving drags; the event is passed on to
        // super either way, and the page's own return value is ignored.
        if (curFragment instanceof ScheduleHomeFragment && curFragment.isVisible()) {
            ((ScheduleHomeFragment) curFragment).dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 日程页从窗口坐标减去状态栏高度得到月视图内的坐标
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (curFragment instanceof ScheduleHomeFragment) {
            // The top of the window's visible display frame is the height taken by the status bar,
            // and it is re-read each time focus changes, when the window has been laid out.
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            ((ScheduleHomeFragment) curFragment).setStatusBarHeight(frame.top);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onKeyDownListener != null) {
            onKeyDownListener.keyDown();
            // Returning true consumes the back key so the activity does not finish; what happens
            // instead is up to the page's listener.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
