/*
 * Wires OAAllShareFragment's layout to its view fields. bind looks up each required view in the
 * source by resource id, casts it into the matching field, and hooks the owner-change icon's click
 * to changeOwner through a debouncing listener. unbind nulls the same five fields so the fragment
 * stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;

public class OAAllShareFragment$$ViewBinder<T extends OAAllShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_all_share_owner_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.frg_all_share_owner_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.frg_all_share_owner_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.frg_all_share_owner_txt, "field 'txtName'");
    // The icon view is both stored and given the click listener, so the lookup description names
    // the field and the method together for the lookup's error message.
    view = finder.findRequiredView(source, R.id.frg_all_share_owner_change_icon, "field 'imgOwnerChangeIcon' and method 'changeOwner'");
    target.imgOwnerChangeIcon = finder.castView(view, R.id.frg_all_share_owner_change_icon, "field 'imgOwnerChangeIcon'");
    // DebouncingOnClickListener forwards the tap to doClick, which calls changeOwner on the bound
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOwner();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_all_share_owner_change_txt, "field 'imgOwnerChangeTxt'");
    target.imgOwnerChangeTxt = finder.castView(view, R.id.frg_all_share_owner_change_txt, "field 'imgOwnerChangeTxt'");
    view = finder.findRequiredView(source, R.id.frg_all_share_list, "field 'listview'");
    target.listview = finder.castView(view, R.id.frg_all_share_list, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Resets exactly the five fields that bind assigned.
    target.imgHead = null;
    target.txtName = null;
    target.imgOwnerChangeIcon = null;
    target.imgOwnerChangeTxt = null;
    target.listview = null;
  }
}
