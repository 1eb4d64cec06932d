/*
 * Connects the views in a CompanysFragment layout to the fragment's fields and click handlers in
 * bind, and clears those fields in unbind. For each required view, bind finds it by id in source,
 * casts it to the field's type and stores it on target. The descriptive string passed with each id
 * names the field or method in the finder's error text if the view is missing. The two clickable
 * views get debounced listeners that call the fragment's handler methods. unbind nulls the six
 * field references and does not remove those listeners.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class CompanysFragment$$ViewBinder<T extends CompanysFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_title, "field 'titleView'");
    target.titleView = finder.<CommonTitleView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_friend, "field 'friendView'");
    target.friendView = finder.<CommonItemView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_friend, "field 'friendView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_group, "field 'groupView'");
    target.groupView = finder.<CommonItemView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_group, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_triangle_img, "field 'triangle_img'");
    target.triangle_img = finder.<ImageView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_triangle_img, "field 'triangle_img'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_companylist, "field 'companylistView'");
    target.companylistView = finder.<MeasureListView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_companylist, "field 'companylistView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_commonlist, "field 'commonlistView'");
    target.commonlistView = finder.<MeasureListView>castView(view, R.id.frag_contact_create_companygroup_selectcompany_commonlist, "field 'commonlistView'");
    // This view is found only so a listener can be attached. It is never stored on the fragment,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectcompany_frequent_layout, "method 'frequentLayoutOnClick'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after the
    // previous one, so quick repeated taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frequentLayoutOnClick();
      }
    });
    // The bottom-left text view is wired the same way, but its handler opens another screen
    // instead of toggling a list.
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleleft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these fields are nulled, any fragment code that reads them before the next bind gets
    // null.
    target.titleView = null;
    target.friendView = null;
    target.groupView = null;
    target.triangle_img = null;
    target.companylistView = null;
    target.commonlistView = null;
  }
}
