/*
 * Connects a ConcernFragment to its inflated layout. bind looks up the title view and the list
 * view by id, casts them into the target's public fields, and sends clicks on the bottom-left text
 * view to handleleft. unbind clears those two fields again.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ConcernFragment$$ViewBinder<T extends ConcernFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that quotes the given description when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_contact_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_contact_create_companygroup_contact_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_contact_list, "field 'listview'");
    target.listview = finder.castView(view, R.id.frag_contact_create_companygroup_contact_list, "field 'listview'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.handleleft();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listview = null;
  }
}
