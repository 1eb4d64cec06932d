/*
 * Binds the order-tracking create/edit fragment's views from its layout. bind looks up each
 * required view by id, casts it to the field's declared type and assigns it to the target. It also
 * attaches a debounced click listener to the add row, which calls clickAdd. unbind nulls the same
 * thirteen fields, so the fragment keeps no view references once it is unbound.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.gridview.MeasureGridView;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The generic bound T lets one binder serve the fragment and any subclass of it, because every
 * field it writes is declared on OrderTrackCreateFragment.
 */
public class OrderTrackCreateFragment$$ViewBinder<T extends OrderTrackCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null. The
    // quoted text names the field so that failure points at the right member. castView then
    // converts the view to the field's type, so a layout widget of the wrong class also fails
    // here.
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_order_track_create_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.fragment_order_track_create_scroll, "field 'scroll'");
    // The description mentions both the field and the method because this one lookup serves two
    // bindings. The view is stored in llAdd and also given the click listener.
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_ll_add, "field 'llAdd' and method 'clickAdd'");
    target.llAdd = finder.castView(view, R.id.fragment_order_track_create_ll_add, "field 'llAdd'");
    // The debouncing listener drops clicks that arrive in quick succession. A double tap on the
    // add row therefore appends only one process.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_tv_process_count, "field 'tvProcessCount'");
    target.tvProcessCount = finder.castView(view, R.id.fragment_order_track_create_tv_process_count, "field 'tvProcessCount'");
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_listview_process, "field 'listViewProcess'");
    target.listViewProcess = finder.castView(view, R.id.fragment_order_track_create_listview_process, "field 'listViewProcess'");
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_gridview_picture, "field 'gridViewPicture'");
    target.gridViewPicture = finder.castView(view, R.id.fragment_order_track_create_gridview_picture, "field 'gridViewPicture'");
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_gridview_file, "field 'gridViewFile'");
    target.gridViewFile = finder.castView(view, R.id.fragment_order_track_create_gridview_file, "field 'gridViewFile'");
    view = finder.findRequiredView(source, R.id.fragment_order_track_create_itemview_send, "field 'itemViewSend'");
    target.itemViewSend = finder.castView(view, R.id.fragment_order_track_create_itemview_send, "field 'itemViewSend'");
    // These item_ ids are looked up in the same source as the fragment_ ids, so the inflated
    // layout has to contain both groups of views.
    view = finder.findRequiredView(source, R.id.item_order_track_create_info_itemview_order_info, "field 'itemViewOrderInfo'");
    target.itemViewOrderInfo = finder.castView(view, R.id.item_order_track_create_info_itemview_order_info, "field 'itemViewOrderInfo'");
    view = finder.findRequiredView(source, R.id.item_order_track_create_info_itemview_factory, "field 'itemViewFactory'");
    target.itemViewFactory = finder.castView(view, R.id.item_order_track_create_info_itemview_factory, "field 'itemViewFactory'");
    view = finder.findRequiredView(source, R.id.item_order_track_create_info_itemview_contact, "field 'itemViewContact'");
    target.itemViewContact = finder.castView(view, R.id.item_order_track_create_info_itemview_contact, "field 'itemViewContact'");
    view = finder.findRequiredView(source, R.id.item_order_track_create_info_itemview_before, "field 'itemViewBefore'");
    target.itemViewBefore = finder.castView(view, R.id.item_order_track_create_info_itemview_before, "field 'itemViewBefore'");
    view = finder.findRequiredView(source, R.id.item_order_track_create_info_itemview_over, "field 'itemViewOver'");
    target.itemViewOver = finder.castView(view, R.id.item_order_track_create_info_itemview_over, "field 'itemViewOver'");
  }

  /**
   * Only the fields are released. The click listener set in bind stays on the add row view.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.scroll = null;
    target.llAdd = null;
    target.tvProcessCount = null;
    target.listViewProcess = null;
    target.gridViewPicture = null;
    target.gridViewFile = null;
    target.itemViewSend = null;
    target.itemViewOrderInfo = null;
    target.itemViewFactory = null;
    target.itemViewContact = null;
    target.itemViewBefore = null;
    target.itemViewOver = null;
  }
}
