/*
 * Binds the views of the target-creation layout onto the matching fields of a
 * CreateTargetBaseFragment and wires the unit row to the fragment's clickUnit handler. bind looks
 * up each view by resource id in the given source and assigns it to its field, and unbind sets the
 * same eighteen fields back to null so the fragment stops referring to them after teardown. bind
 * must run before any fragment code touches these fields, since every field is null until then.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The type parameter lets one binder serve the fragment class and any subclass of it, which is
 * needed because the fragment is abstract and only its concrete subclasses can be bound.
 */
public class CreateTargetBaseFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.CreateTargetBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field follows the same two steps: findRequiredView fails with the quoted description
   * when the id is absent from the source, and castView converts the found view to the field's
   * declared type, failing with the same description if the types do not match. The view local is
   * reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_create_target_base_commonTitleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_create_target_base_commonTitleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_caption, "field 'itemViewCaption'");
    target.itemViewCaption = finder.castView(view, R.id.fragment_target_create_base_caption, "field 'itemViewCaption'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_category, "field 'itemViewCategory'");
    target.itemViewCategory = finder.castView(view, R.id.fragment_target_create_base_category, "field 'itemViewCategory'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_start_time, "field 'itemViewStartTime'");
    target.itemViewStartTime = finder.castView(view, R.id.fragment_target_create_base_start_time, "field 'itemViewStartTime'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_end_time, "field 'itemViewEndTime'");
    target.itemViewEndTime = finder.castView(view, R.id.fragment_target_create_base_end_time, "field 'itemViewEndTime'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_total, "field 'itemViewTotal'");
    target.itemViewTotal = finder.castView(view, R.id.fragment_target_create_base_total, "field 'itemViewTotal'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_type, "field 'itemViewType'");
    target.itemViewType = finder.castView(view, R.id.fragment_target_create_base_type, "field 'itemViewType'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_rl_target, "field 'll_goal'");
    target.ll_goal = finder.castView(view, R.id.fragment_target_create_base_rl_target, "field 'll_goal'");
    // The description names both the field and the click method because this single lookup serves
    // the field assignment and the listener attached just below.
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_ll_unit, "field 'll_unit' and method 'clickUnit'");
    target.ll_unit = finder.castView(view, R.id.fragment_target_create_base_ll_unit, "field 'll_unit'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on the unit row opens the unit dialog only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is captured as final, so the listener calls clickUnit on the same fragment
          // instance that bind received; clickUnit itself decides whether unit selection is
          // currently allowed.
          target.clickUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_edt_target, "field 'edt_goal'");
    target.edt_goal = finder.castView(view, R.id.fragment_target_create_base_edt_target, "field 'edt_goal'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_tv_unit, "field 'tv_goal_unit'");
    target.tv_goal_unit = finder.castView(view, R.id.fragment_target_create_base_tv_unit, "field 'tv_goal_unit'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_principal, "field 'itemViewPrincipal'");
    target.itemViewPrincipal = finder.castView(view, R.id.fragment_target_create_base_principal, "field 'itemViewPrincipal'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_participant, "field 'itemViewParticipant'");
    target.itemViewParticipant = finder.castView(view, R.id.fragment_target_create_base_participant, "field 'itemViewParticipant'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_executor, "field 'itemViewExecutor'");
    target.itemViewExecutor = finder.castView(view, R.id.fragment_target_create_base_executor, "field 'itemViewExecutor'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_report, "field 'itemViewReport'");
    target.itemViewReport = finder.castView(view, R.id.fragment_target_create_base_report, "field 'itemViewReport'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_average, "field 'itemViewAverage'");
    target.itemViewAverage = finder.castView(view, R.id.fragment_target_create_base_average, "field 'itemViewAverage'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_remark, "field 'itemViewRemark'");
    target.itemViewRemark = finder.castView(view, R.id.fragment_target_create_base_remark, "field 'itemViewRemark'");
    view = finder.findRequiredView(source, R.id.fragment_target_create_base_public, "field 'itemViewPublic'");
    target.itemViewPublic = finder.castView(view, R.id.fragment_target_create_base_public, "field 'itemViewPublic'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the unit
   * row view itself.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.itemViewCaption = null;
    target.itemViewCategory = null;
    target.itemViewStartTime = null;
    target.itemViewEndTime = null;
    target.itemViewTotal = null;
    target.itemViewType = null;
    target.ll_goal = null;
    target.ll_unit = null;
    target.edt_goal = null;
    target.tv_goal_unit = null;
    target.itemViewPrincipal = null;
    target.itemViewParticipant = null;
    target.itemViewExecutor = null;
    target.itemViewReport = null;
    target.itemViewAverage = null;
    target.itemViewRemark = null;
    target.itemViewPublic = null;
  }
}
