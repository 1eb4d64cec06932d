/*
 * Ties the fragment's title bar, pull-to-refresh layout and list view to their layout ids through
 * ButterKnife's Finder, and clears them on unbind.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryPartnerFragment$$ViewBinder<T extends ICQueryPartnerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as required, then cast to the field's type. The quoted string
        // names the field in the error if the view is absent.
        view = finder.findRequiredView(source, R.id.fragment_icquery_partner_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fragment_icquery_partner_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_icquery_partner_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_icquery_partner_lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // These are the same three fields bound above. Nulling them lets the views be released
        // with the fragment's view.
        target.titleView = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
