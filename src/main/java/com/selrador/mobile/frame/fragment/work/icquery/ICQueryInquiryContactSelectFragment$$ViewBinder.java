/*
 * Binds the fragment's title view and pull-to-refresh list to their views by resource ID, casting
 * each found view to the field's type, and clears both fields in unbind. Both lookups use
 * findRequiredView, and the string argument names the field for error messages.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ICQueryInquiryContactSelectFragment$$ViewBinder<T extends ICQueryInquiryContactSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_principal_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
