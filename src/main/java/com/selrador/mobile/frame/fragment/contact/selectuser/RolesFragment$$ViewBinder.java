/*
 * Binds RolesFragment's views by ID: bind assigns the title view and role list to the fragment's
 * fields, and wires the bottom-left text view of the result bar to handleleft through a debouncing
 * click listener. findRequiredView fails with the quoted field or method name when a view is
 * missing. unbind clears only the two fields, and the click listener stays on its view.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class RolesFragment$$ViewBinder<T extends RolesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_role_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_contact_create_companygroup_role_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_role_rolelist, "field 'roleList'");
    target.roleList = finder.castView(view, R.id.frag_contact_create_companygroup_role_rolelist, "field 'roleList'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleleft();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.roleList = null;
  }
}
