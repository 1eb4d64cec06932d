package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen's or a row's views: init inflates the layout and finds the views, getView hands the
 * root to the presenter (BasePresenterActivity/Fragment/Adapter).
 */
public interface Vu {
    void init(LayoutInflater inflater, ViewGroup container);

    View getView();
}
