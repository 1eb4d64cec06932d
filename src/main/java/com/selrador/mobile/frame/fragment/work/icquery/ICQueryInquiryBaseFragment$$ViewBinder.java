/*
 * Wires the views of an ICQueryInquiryBaseFragment to its fields and click methods. bind looks up
 * each view by resource id in the source, casts it to the field's declared type and assigns it. It
 * also attaches debounced listeners that call clickMore and clickSelectCommonRemark. unbind clears
 * the same fields again, so the target keeps no view references. The fragment's @Bind and @OnClick
 * annotations must stay in step with the ids and field names used here.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * T is bounded by the fragment type, so the protected fields and methods of any subclass can be
 * assigned and called directly. Living in the same package is what grants that access.
 */
public class ICQueryInquiryBaseFragment$$ViewBinder<T extends ICQueryInquiryBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when the id is absent from source and names
   * the field or method from the quoted text. A layout missing any of these ids therefore fails at
   * bind time rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each find it holds the raw view, and castView
    // converts it to the field's type, failing with the same description if the view is of another
    // class.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_ic_query_inquiry_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_listview_model, "field 'listViewModel'");
    target.listViewModel = finder.castView(view, R.id.fragment_ic_query_inquiry_listview_model, "field 'listViewModel'");
    // The llMore view is both a field and a click target, so its description names the field and
    // clickMore together.
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_ll_more, "field 'llMore' and method 'clickMore'");
    target.llMore = finder.castView(view, R.id.fragment_ic_query_inquiry_ll_more, "field 'llMore'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls clickMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_img_line, "field 'imgLine'");
    target.imgLine = finder.castView(view, R.id.fragment_ic_query_inquiry_img_line, "field 'imgLine'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_type, "field 'itemViewType'");
    target.itemViewType = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_type, "field 'itemViewType'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_brand, "field 'itemViewBrand'");
    target.itemViewBrand = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_brand, "field 'itemViewBrand'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_numbers, "field 'itemViewNumbers'");
    target.itemViewNumbers = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_numbers, "field 'itemViewNumbers'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_year, "field 'itemViewYear'");
    target.itemViewYear = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_year, "field 'itemViewYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_demand, "field 'itemViewDemand'");
    target.itemViewDemand = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_demand, "field 'itemViewDemand'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_packaging, "field 'itemViewPackaging'");
    target.itemViewPackaging = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_packaging, "field 'itemViewPackaging'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_price, "field 'itemViewPrice'");
    target.itemViewPrice = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_price, "field 'itemViewPrice'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_currency, "field 'itemViewCurrency'");
    target.itemViewCurrency = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_currency, "field 'itemViewCurrency'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_validity, "field 'itemViewValidity'");
    target.itemViewValidity = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_validity, "field 'itemViewValidity'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_inclusive, "field 'itemViewInclusive'");
    target.itemViewInclusive = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_inclusive, "field 'itemViewInclusive'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_remark, "field 'itemViewRemark'");
    target.itemViewRemark = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_remark, "field 'itemViewRemark'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_send_users, "field 'itemViewSendUsers'");
    target.itemViewSendUsers = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_send_users, "field 'itemViewSendUsers'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_itemview_send_partner, "field 'itemViewSendPartner'");
    target.itemViewSendPartner = finder.castView(view, R.id.item_ic_query_inquiry_create_itemview_send_partner, "field 'itemViewSendPartner'");
    // This view has no field; it is looked up only to attach the listener that calls
    // clickSelectCommonRemark.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_create_tv_common, "method 'clickSelectCommonRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectCommonRemark();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.listViewModel = null;
    target.llMore = null;
    target.imgLine = null;
    target.itemViewType = null;
    target.itemViewBrand = null;
    target.itemViewNumbers = null;
    target.itemViewYear = null;
    target.itemViewDemand = null;
    target.itemViewPackaging = null;
    target.itemViewPrice = null;
    target.itemViewCurrency = null;
    target.itemViewValidity = null;
    target.itemViewInclusive = null;
    target.itemViewRemark = null;
    target.itemViewSendUsers = null;
    target.itemViewSendPartner = null;
  }
}
