/*
 * Copies five views from the layout into the matching fields of a MapSearchLocationFragment, and
 * later clears them. bind runs once the fragment's views exist. It resolves each id through the
 * Finder against the source, casts the view to the field's type and stores it on the target.
 * unbind sets the same five fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class MapSearchLocationFragment$$ViewBinder<T extends MapSearchLocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is missing from source, and
   * castView fails the same way on a wrong view type. A layout change therefore shows up here
   * rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_map_search_location_search_input_view, "field 'searchInputView'");
    target.searchInputView = (SearchInputView) finder.castView(view, R.id.fragment_map_search_location_search_input_view, "field 'searchInputView'");
    view = finder.findRequiredView(source, R.id.fragment_map_search_location_refresh_layout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.fragment_map_search_location_refresh_layout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_map_search_location_listview, "field 'locationListView'");
    target.locationListView = (PullableListView) finder.castView(view, R.id.fragment_map_search_location_listview, "field 'locationListView'");
    // These two ids carry the empty_loading_view prefix, not the fragment's own prefix, yet they
    // are looked up in the same source.
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    target.llTipContainer = (LinearLayout) finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    target.tvTipText = (TextView) finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
  }

  /**
   * After this, the fragment's view fields are null, so any code that runs later must not touch
   * them unchecked.
   */
  @Override public void unbind(T target) {
    target.searchInputView = null;
    target.pullToRefreshLayout = null;
    target.locationListView = null;
    target.llTipContainer = null;
    target.tvTipText = null;
  }
}
