/*
 * Looks up the fragment's pull-to-refresh layout and list view by id in the given source and
 * assigns them to the fragment's fields, casting each to its field type; unbind sets both fields
 * back to null.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NewColleagueFragment$$ViewBinder<T extends NewColleagueFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when this id is not in source,
        // so a layout without this view stops binding here.
        view = finder.findRequiredView(source, R.id.activity_new_colleague_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.activity_new_colleague_pullToRefreshLayout, "field 'pullToRefreshLayout'");

        view = finder.findRequiredView(source, R.id.activity_new_colleague_pullableListView, "field 'pullableListView'");
        target.pullableListView = finder.castView(view, R.id.activity_new_colleague_pullableListView, "field 'pullableListView'");
    }

    @Override
    public void unbind(T target) {

        target.pullToRefreshLayout = null;
        target.pullableListView = null;
    }
}
