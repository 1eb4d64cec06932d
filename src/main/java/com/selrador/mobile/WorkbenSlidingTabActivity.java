/*
 * Shows a screen whose ViewPager pages come from SlidingTabTitleAdapter, with a SlidingTabLayout
 * strip of tabs that follows the pager. The title comes from a string resource. A touch listener
 * on the pager turns the inherited swipe-to-refresh off while a finger drags and back on when it
 * lifts. A pull to refresh is forwarded as -1 to a listener that other code can register.
 */
package com.selrador.mobile;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.selrador.mobile.adapter.SlidingTabTitleAdapter;
import com.selrador.mobile.base.BasePresenterActivity;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.CallbackFragment;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.vus.WorkbenSlidingTabVu;
import com.selrador.mobile.widget.SlidingTabLayout;

public class WorkbenSlidingTabActivity extends BasePresenterActivity<WorkbenSlidingTabVu> implements CallbackFragment.Callbacks {
    
    private static final String TAG = "ActivityManager";
    
    @Override
    protected void onBindVu() {
        LogUtils.I(TAG, WorkbenSlidingTabActivity.class.getName());
        View v = vu.getView();
        vu.setTitleName(getResources().getString(R.string.baoxiao));
        
        final ViewPager mViewPager = (ViewPager) v.findViewById(R.id.view_pager);
        mViewPager.setAdapter(buildAdapter());
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        // Each tab is built from the tab_indicator layout, and the tab title goes into its
        // android.R.id.text1 view.
        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        // Highlight color for the selected tab indicator
        Resources res = getResources();
        int tabIndicatorColor = res.getColor(R.color.tab_selected_strip);
        mSlidingTabLayout.setSelectedIndicatorColors(tabIndicatorColor);
        mSlidingTabLayout.setDistributeEvenly(true);
        // setViewPager comes after the pager's adapter is set, so the strip links to a pager that
        // already has its pages.
        mSlidingTabLayout.setViewPager(mViewPager);
        
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While a finger drags, refresh is disabled so the drag is not taken as a
                        // pull to refresh. UP or CANCEL enables it again, and DOWN changes
                        // nothing.
                        mSwipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSwipeRefreshLayout.setEnabled(true);
                        break;
                    
                }
                
                // Returning false leaves the event unconsumed, so the ViewPager still receives it
                // and pages as usual.
                return false;
            }
        });
    }
    
    @Override
    protected Class<WorkbenSlidingTabVu> getVuClass() {
        return WorkbenSlidingTabVu.class;
    }
    
    VuCallBack<Integer> mRefreshingCallBack;
    
    public void setOnRefreshingCallBack(VuCallBack<Integer> vuCallBack) {
        this.mRefreshingCallBack = vuCallBack;
        
    }
    
    @Override
    protected void onRefreshingListener() {
        
        // -1 goes to the registered listener. Without one, refreshing does nothing here.
        if (mRefreshingCallBack != null) {
            mRefreshingCallBack.execute(-1);
        }
        
    }
    
    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return super.canSwipeRefreshChildScrollUp();
    }
    
    @Override
    public void onItemSelected(long l) {
        
    }
    
    @Override
    public int getSelectedFragment() {
        return 0;
    }
    
    private PagerAdapter buildAdapter() {
        return (new SlidingTabTitleAdapter(this, getSupportFragmentManager()));
    }
    
    public void doCreate(View view) {
        // Shows a "doCreate" toast and does nothing else.
        UtilTool.toastShow(mContext, "doCreate");
    }
    
    public void onReturn(View view) {
        finish();
    }
    
}
