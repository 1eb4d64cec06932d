/*
 * Binds the fragment's four @Bind fields to views found by id in its inflated layout, and clears
 * them again. bind looks each id up in source through the finder, which throws instead of leaving
 * a field null when the id is absent, then casts the view to the field's declared type. unbind
 * nulls the same four fields, so bind must run again before the fragment touches its views.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMSelectLocalContactFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.crm.fragment.CRMSelectLocalContactFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field names serve only as descriptions in the error raised when an id is missing
     * or the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_tv_letter, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_tv_letter, "field 'tvLetter'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the old view tree be released once the fragment's views
        // go away.
        target.tvTitle = null;
        target.listView = null;
        target.sideBar = null;
        target.tvLetter = null;
    }
}
