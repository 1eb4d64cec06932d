package com.selrador.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.vus.Vu;

/**
 * Fragment whose views are a Vu of getVuClass(): onInitViews, then the Vu is made and onBindVu
 * binds it; afterResume and beforePause follow onResume and onPause.
 */
public abstract class BasePresenterFragment<V extends Vu> extends Fragment {

    protected V vu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInitViews();
        try {
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        vu.init(inflater, container);
        onBindVu();
        return vu.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        afterResume();
    }

    @Override
    public void onPause() {
        beforePause();
        super.onPause();
    }

    protected void onInitViews() {
    }

    protected abstract void onBindVu();

    protected abstract Class<V> getVuClass();

    protected void afterResume() {
    }

    protected void beforePause() {
    }
}
