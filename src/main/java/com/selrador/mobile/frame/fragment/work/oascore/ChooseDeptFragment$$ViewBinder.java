/*
 * Connects the views of the department-picker layout to the matching fields of ChooseDeptFragment,
 * looking each one up by resource id. It also gives the selected-text view a click handler that
 * calls clickAlreadyChoose on the fragment. unbind clears the same six fields after the views are
 * released.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;

public class ChooseDeptFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ChooseDeptFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found first and then cast to its field type; findRequiredView and castView
        // take a label naming the field, so a missing view or a view of the wrong type produces an
        // error that names the field.
        view = (View) finder.findRequiredView(source, R.id.fragment_filter_dept_commonTitleView, "field 'commonTitleView'");
        target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_filter_dept_commonTitleView, "field 'commonTitleView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_filter_dept_searchView, "field 'searchView'");
        target.searchView = (SearchView) finder.castView(view, R.id.fragment_filter_dept_searchView, "field 'searchView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_filter_dept_structureGuideView, "field 'structureGuideView'");
        target.structureGuideView = (StructureGuideView) finder.castView(view, R.id.fragment_filter_dept_structureGuideView, "field 'structureGuideView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_filter_dept_listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.fragment_score_filter_dept_listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_score_filter_dept_chouse_text, "field 'tvChooseTextDesc' and method 'clickAlreadyChoose'");
        target.tvChooseTextDesc = (TextView) finder.castView(view, R.id.fragment_score_filter_dept_chouse_text, "field 'tvChooseTextDesc'");
        // DebouncingOnClickListener runs doClick only for the first of several quick taps, so
        // rapid taps on the selected text open the selection screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAlreadyChoose();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_score_filter_dept_ok, "field 'tvOk'");
        target.tvOk = (TextView) finder.castView(view, R.id.fragment_score_filter_dept_ok, "field 'tvOk'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the fragment keeps no references to views from a layout
        // that has already been torn down.
        target.commonTitleView = null;
        target.searchView = null;
        target.structureGuideView = null;
        target.listView = null;
        target.tvChooseTextDesc = null;
        target.tvOk = null;
    }
}
