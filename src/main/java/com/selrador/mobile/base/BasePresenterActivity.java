package com.selrador.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.selrador.mobile.vus.CallbackFragment;
import com.selrador.mobile.vus.Vu;

/**
 * Page whose views are a Vu of getVuClass(), shown inside a pull-to-refresh layout; a pull calls
 * onRefreshingListener. Fragments shown on it reach it as CallbackFragment.Callbacks.
 */
public abstract class BasePresenterActivity<V extends Vu> extends FragmentActivity implements CallbackFragment.Callbacks {

    protected V vu;
    protected Context mContext;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected FragmentManager fm;
    protected Bundle mSaveInstanceBundler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSaveInstanceBundler = savedInstanceState;
        fm = getSupportFragmentManager();
        try {
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        vu.init(getLayoutInflater(), null);
        mSwipeRefreshLayout = new SwipeRefreshLayout(this) {
            @Override
            public boolean canChildScrollUp() {
                return canSwipeRefreshChildScrollUp();
            }
        };
        mSwipeRefreshLayout.addView(vu.getView());
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshingListener();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        setContentView(mSwipeRefreshLayout);
        onBindVu();
    }

    protected abstract Class<V> getVuClass();

    protected abstract void onBindVu();

    protected void onRefreshingListener() {
    }

    public boolean canSwipeRefreshChildScrollUp() {
        return false;
    }

    @Override
    public void onItemSelected(long l) {
    }

    @Override
    public int getSelectedFragment() {
        return 0;
    }
}
