/*
 * Binds the four views of the show-or-add-user fragment layout to the fragment's public fields,
 * looking each one up by its resource id and casting it to the field's type. unbind clears the
 * same four fields so the fragment stops holding those views. The quoted field names are passed
 * along with each lookup as descriptions of the target.
 */
package com.selrador.mobile.frame.fragment.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class CommonShowOrAddUserFragment$$ViewBinder<T extends CommonShowOrAddUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Uses findRequiredView rather than an optional lookup, so a layout that lacks one of
        // these ids fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.fragment_score_common_show_or_add_user_common_title_view, "field 'commonTitleView'");
        target.commonTitleView = finder.castView(view, R.id.fragment_score_common_show_or_add_user_common_title_view, "field 'commonTitleView'");
        view = finder.findRequiredView(source, R.id.fragment_score_common_show_or_add_user_listview, "field 'userListView'");
        target.userListView = finder.castView(view, R.id.fragment_score_common_show_or_add_user_listview, "field 'userListView'");
        view = finder.findRequiredView(source, R.id.fragment_score_common_show_or_add_user_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.fragment_score_common_show_or_add_user_sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.fragment_score_common_show_or_add_user_tv_letter, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.fragment_score_common_show_or_add_user_tv_letter, "field 'tvLetter'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind sets.
        target.commonTitleView = null;
        target.userListView = null;
        target.sideBar = null;
        target.tvLetter = null;
    }
}
