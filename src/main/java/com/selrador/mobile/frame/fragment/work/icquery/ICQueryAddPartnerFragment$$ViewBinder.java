/*
 * Wires the partner-adding fragment to its layout. bind looks up each required view by resource ID
 * and casts it into the matching target field. It also hooks the OK and back views to the target's
 * OkForrequest and backButton through debounced click listeners. unbind clears only the six fields
 * and leaves the listeners on the views.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;

public class ICQueryAddPartnerFragment$$ViewBinder<T extends ICQueryAddPartnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field from the description string when
    // source lacks the ID, so a layout missing any of these IDs cannot bind.
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.frag_icquery_add_partner_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.frag_icquery_add_partner_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_commpany, "field 'companyView'");
    target.companyView = finder.castView(view, R.id.frag_icquery_add_partner_commpany, "field 'companyView'");
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_choice, "field 'choiceView'");
    target.choiceView = finder.castView(view, R.id.frag_icquery_add_partner_choice, "field 'choiceView'");
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_icquery_add_partner_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_ok, "field 'okView' and method 'OkForrequest'");
    target.okView = finder.castView(view, R.id.frag_icquery_add_partner_ok, "field 'okView'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls OkForrequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OkForrequest();
      }
    });
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frag_icquery_add_partner_left, "method 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
    target.companyView = null;
    target.choiceView = null;
    target.listView = null;
    target.okView = null;
  }
}
