/*
 * Leaves subclasses only the Vu class and the binding to supply.
 */
package com.selrador.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.vus.Vu;

/**
 * Fragment whose views are a Vu of getVuClass(): onInitViews, then the Vu is made and onBindVu
 * binds it; afterResume, beforePause and beforeDestroy go with onResume, onPause and onDestroy.
 */
public abstract class BasePresenterFragment<V extends Vu> extends Fragment {

    /**
     * Null until onCreateView runs, so subclasses should use it from onBindVu or later.
     */
    protected V vu;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context for subclasses.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the Vu exists, so a subclass must not use vu here.
        onInitViews();
        try {
            // newInstance needs a public no-argument constructor; any failure is rethrown
            // unchecked and stops view creation.
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // init must run before onBindVu so the binding can reach the Vu's views.
        vu.init(inflater, container);
        onBindVu();
        return vu.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after the fragment has resumed.
        afterResume();
    }

    @Override
    public void onPause() {
        // Called before the fragment pauses, while it is still resumed.
        beforePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy, so subclasses release resources while the fragment is
        // still intact.
        beforeDestroy();
        super.onDestroy();
    }

    protected void onInitViews() {
    }

    protected abstract void onBindVu();

    protected abstract Class<V> getVuClass();

    protected void afterResume() {
    }

    protected void beforePause() {
    }

    protected void beforeDestroy() {
    }
}
