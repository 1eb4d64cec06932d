/*
 * Connects the title view and list view of ICQueryPartnerAuthSelectFragment to its fields by
 * resource ID, failing with the field name when a required view is absent or has the wrong type.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryPartnerAuthSelectFragment$$ViewBinder<T extends ICQueryPartnerAuthSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_icquery_partner_auth_select_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_icquery_partner_auth_select_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fragment_icquery_partner_auth_select_lv, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.fragment_icquery_partner_auth_select_lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released once the layout is gone.
        target.titleView = null;
        target.listView = null;
    }
}
