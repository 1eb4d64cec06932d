/*
 * Connects the client list fragment's own views to its fields, on top of whatever the parent
 * binder connects, and removes those links again. bind first lets the parent binder run, then
 * looks up each view by its resource id, casts it to the field's type and stores it in the target.
 * The nearby and filter layouts also get click listeners that call the fragment's clickNearby and
 * clickFilterOpen. unbind likewise calls the parent first, then sets each field it filled back to
 * null so the fragment stops holding those views.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMClientHomeListFragment$$ViewBinder<T extends CRMClientHomeListFragment> extends CRMBaseHomeListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields it fills are set before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so every id here must exist in the inflated layout; castView likewise fails if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_ll_toolbar, "field 'llToolBar'");
    target.llToolBar = finder.castView(view, R.id.fragment_crm_home_list_base_ll_toolbar, "field 'llToolBar'");
    // This view backs both a field and a click handler, which is why the description names both.
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_ll_nearby, "field 'llNearby' and method 'clickNearby'");
    target.llNearby = finder.castView(view, R.id.fragment_crm_home_list_base_ll_nearby, "field 'llNearby'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not run clickNearby twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickNearby();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_ll_filter, "field 'llFilter' and method 'clickFilterOpen'");
    target.llFilter = finder.castView(view, R.id.fragment_crm_home_list_base_ll_filter, "field 'llFilter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickFilterOpen();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is stored without a cast.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_titleview, "field 'filterTitleView'");
    target.filterTitleView = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_titleview, "field 'filterTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_short_name, "field 'editShortName'");
    target.editShortName = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_short_name, "field 'editShortName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_itemview_type, "field 'itemViewType'");
    target.itemViewType = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_itemview_type, "field 'itemViewType'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_itemview_principal, "field 'itemViewPrincipal'");
    target.itemViewPrincipal = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_itemview_principal, "field 'itemViewPrincipal'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_itemview_start_time, "field 'itemViewStartTime'");
    target.itemViewStartTime = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_itemview_start_time, "field 'itemViewStartTime'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_itemview_end_time, "field 'itemViewEndTime'");
    target.itemViewEndTime = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_itemview_end_time, "field 'itemViewEndTime'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_fax, "field 'editFax'");
    target.editFax = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_fax, "field 'editFax'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_remark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_remark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_right_filter_edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.fragment_crm_home_list_base_right_filter_edit_address, "field 'editAddress'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are released first; then each field set in bind is cleared, so this list
    // of nulls must stay in step with the assignments in bind.
    super.unbind(target);

    target.llToolBar = null;
    target.llNearby = null;
    target.llFilter = null;
    target.viewLine = null;
    target.filterTitleView = null;
    target.editShortName = null;
    target.editName = null;
    target.itemViewType = null;
    target.itemViewPrincipal = null;
    target.itemViewStartTime = null;
    target.itemViewEndTime = null;
    target.editFax = null;
    target.editRemark = null;
    target.editPhone = null;
    target.editAddress = null;
  }
}
