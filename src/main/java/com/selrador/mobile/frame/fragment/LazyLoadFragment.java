/*
 * Two flags gate the load. isViewCreated is true from onActivityCreated until onDestroyView, and
 * isLoaded records that loadData has run for the current view. Both entry points call lazyLoad,
 * which acts only when the view exists and the visibility hint is true.
 */
package com.selrador.mobile.frame.fragment;

import android.os.Bundle;

/**
 * 懒加载Fragment：页面第一次对用户可见时调用 loadData，之后每次重新可见时调用 refreshFragment。
 * 放在 ViewPager 中时由 setUserVisibleHint 触发，直接显示在页面中时在 onActivityCreated 时触发。
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    /**
     * 第一次可见时加载数据
     */
    protected abstract void loadData();

    /**
     * 再次可见时刷新
     */
    protected void refreshFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // A pager can send the hint before the view exists. That call is ignored, and
        // onActivityCreated tries again. In a pager: first shown runs loadData, hidden does
        // nothing, shown again runs refreshFragment.
        if (!isViewCreated || !getUserVisibleHint()) {
            return;
        }
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        } else {
            refreshFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Clearing isLoaded makes a rebuilt view start with loadData rather than refreshFragment.
        isLoaded = false;
    }
}
