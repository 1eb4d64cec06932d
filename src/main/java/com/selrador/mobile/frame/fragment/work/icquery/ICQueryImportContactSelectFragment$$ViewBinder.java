/*
 * Binds the fragment's four view fields by id from the source view and sets them back to null on
 * unbind.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryImportContactSelectFragment$$ViewBinder<T extends ICQueryImportContactSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails when the id is missing from the layout, so binding
        // stops rather than leaving a field unset. castView then casts the found view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.fragment_icquery_addpartner_by_contact_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fragment_icquery_addpartner_by_contact_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fragment_icquery_addpartner_by_contact_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_icquery_addpartner_by_contact_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.fragment_icquery_addpartner_by_contact_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.fragment_icquery_addpartner_by_contact_sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.fragment_icquery_addpartner_by_contact_tv_letter, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.fragment_icquery_addpartner_by_contact_tv_letter, "field 'tvLetter'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields on unbind drops the fragment's references to views from a layout
        // that is going away.
        target.titleView = null;
        target.listView = null;
        target.sideBar = null;
        target.tvLetter = null;
    }
}
