/*
 * Wires the journal create screen's four extra views into its fields after the parent binder has
 * bound the shared ones, and clears them again on unbind. Each lookup uses findRequiredView, so a
 * layout that lacks any of these ids fails at bind time, with the quoted field name in the error
 * message.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment$$ViewBinder;

/**
 * Bind Class
 */
public class OAJournalCreateFragment$$ViewBinder<T extends OAJournalCreateFragment> extends OABaseCreateFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so every inherited field is already bound before the
    // journal-specific ones are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_log_layout, "field 'edt_log_layout'");
    target.edt_log_layout = finder.castView(view, R.id.frg_work_oa_base_create_edt_log_layout, "field 'edt_log_layout'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_log_one, "field 'edt_log_one'");
    target.edt_log_one = finder.castView(view, R.id.frg_work_oa_base_create_edt_log_one, "field 'edt_log_one'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_log_two, "field 'edt_log_two'");
    target.edt_log_two = finder.castView(view, R.id.frg_work_oa_base_create_edt_log_two, "field 'edt_log_two'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_edt_log_three, "field 'edt_log_three'");
    target.edt_log_three = finder.castView(view, R.id.frg_work_oa_base_create_edt_log_three, "field 'edt_log_three'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the four fields drops the fragment's references to the old views; the parent clears
    // its own fields in the call above.
    target.edt_log_layout = null;
    target.edt_log_one = null;
    target.edt_log_two = null;
    target.edt_log_three = null;
  }
}
