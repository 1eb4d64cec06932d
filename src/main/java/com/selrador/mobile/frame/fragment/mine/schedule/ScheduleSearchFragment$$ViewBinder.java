/*
 * Binds the four views of ScheduleSearchFragment for ButterKnife. bind looks each view up by its
 * id in source and casts it to the field's type. unbind sets the same fields back to null.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;

public class ScheduleSearchFragment$$ViewBinder<T extends ScheduleSearchFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when the id is absent from the layout. The quoted field name in each
   * call identifies which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_schedule_search_input_view, "field 'searchInputView'");
    target.searchInputView = finder.castView(view, R.id.fragment_schedule_search_input_view, "field 'searchInputView'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_search_list_view, "field 'searchResultListView'");
    target.searchResultListView = finder.castView(view, R.id.fragment_schedule_search_list_view, "field 'searchResultListView'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    target.llTipContainer = finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    target.tvTipText = finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
  }

  /**
   * Clearing the fields keeps the fragment from holding views after its layout has been released.
   */
  @Override public void unbind(T target) {
    target.searchInputView = null;
    target.searchResultListView = null;
    target.llTipContainer = null;
    target.tvTipText = null;
  }
}
