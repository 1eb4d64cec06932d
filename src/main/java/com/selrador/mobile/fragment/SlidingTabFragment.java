/*
 * Tab-page fragment that shows an ExpenseAllcationAdapter list in a FragSlidingTabVu. newInstance
 * stores the tab index in the arguments, and getTitle turns an index into a tab label. Row taps
 * reach a callback with an empty body.
 */
package com.selrador.mobile.fragment;

import android.os.Bundle;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ExpenseAllcationAdapter;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.vus.FragSlidingTabVu;
import com.selrador.mobile.vus.VuCallBack;

public class SlidingTabFragment extends BasePresenterFragment<FragSlidingTabVu> {
    private static final String TAG = "ActivityManager";
    ExpenseAllcationAdapter mExpenseAllcationAdapter;

    /**
     * Stores the position under KEY_POSITION so each tab instance carries its index.
     */
    public static SlidingTabFragment newInstance(int position) {
        SlidingTabFragment f = new SlidingTabFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_POSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Position 0 maps to processed, anything else to processing.
     */
    public static String getTitle(android.content.Context context, int position) {
        return position == 0 ? context.getResources().getString(R.string.processed) : context.getResources().getString(R.string.processing);
    }

    @Override
    protected void onInitViews() {
        LogUtils.I(TAG, SlidingTabFragment.class.getName());
    }

    @Override
    protected void onBindVu() {
        getArguments().getInt(KEY_POSITION, -1);
        // Each bind creates a new adapter, so a rebuilt view starts from a fresh list.
        mExpenseAllcationAdapter = new ExpenseAllcationAdapter();
        vu.setFragmentAdapter(mExpenseAllcationAdapter);
        vu.setVuCallBack(mLvOnItemCallBack);
    }

    @Override
    protected Class<FragSlidingTabVu> getVuClass() {
        return FragSlidingTabVu.class;
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void beforePause() {
        super.beforePause();
    }

    /**
     * Receives the tapped row position from the view; its body is empty, so taps have no effect.
     */
    VuCallBack<Integer> mLvOnItemCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer getPosition) {
        }
    };

    /**
     * Bundle key shared by newInstance and onBindVu.
     */
    private static final String KEY_POSITION = "position";
}
