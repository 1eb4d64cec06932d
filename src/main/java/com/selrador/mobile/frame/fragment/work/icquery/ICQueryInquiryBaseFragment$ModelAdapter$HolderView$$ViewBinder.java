/*
 * Fills a row holder of the fragment's model adapter: bind finds nine views by id in the inflated
 * row and assigns them to the holder's fields, and unbind sets them back to null. The holder
 * constructor triggers this through ButterKnife.bind(this, view), so each new row has its views
 * looked up once and is then reused through the convertView tag.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryInquiryBaseFragment$ModelAdapter$HolderView$$ViewBinder<T extends ICQueryInquiryBaseFragment.ModelAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout. A missing one makes findRequiredView throw with the
   * quoted field name, and a view of the wrong class makes castView fail the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    target.tvPackage = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    // llReceiver is a LinearLayout, not a TextView; setView shows or hides this whole section
    // depending on the fragment's view type.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    target.llReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
  }

  /**
   * bind sets no listeners, so clearing the nine fields is all unbind has to undo.
   */
  @Override
  public void unbind(T target) {
    target.tvType = null;
    target.tvBrand = null;
    target.tvYear = null;
    target.tvPackage = null;
    target.tvNumber = null;
    target.tvCompany = null;
    target.tvReceiver = null;
    target.tvDesc = null;
    target.llReceiver = null;
  }
}
