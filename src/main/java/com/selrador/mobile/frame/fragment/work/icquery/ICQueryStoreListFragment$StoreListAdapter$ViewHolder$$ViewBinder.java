/*
 * Connects one row holder of the store list to the thirteen views of an inflated row, and releases
 * them again. The holder's constructor triggers bind through ButterKnife.bind and then at once
 * hides some of these views, so all of them must be found before it returns. unbind clears each
 * field that bind set.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryStoreListFragment$StoreListAdapter$ViewHolder$$ViewBinder<T extends ICQueryStoreListFragment.StoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup pairs findRequiredView with castView. findRequiredView fails with the quoted
     * field text if the row layout lacks the id. castView converts the found view to the field's
     * declared type, such as TextView or LinearLayout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
        // tvBrand, tvYear, tvPackage, tvDesc and tvModelDesc are later shown or hidden per item.
        // llReceiver, llTools and viewLine are hidden once, in the holder's constructor.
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
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
        target.llReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
        // viewLine is declared as a plain View, so the found view is stored as it is, with no
        // castView step.
        view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");
        target.llTools = finder.castView(view, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_store_description, "field 'tvStoreDesc'");
        target.tvStoreDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_store_description, "field 'tvStoreDesc'");
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_model_desc, "field 'tvModelDesc'");
        target.tvModelDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_model_desc, "field 'tvModelDesc'");
        view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
    }

    /**
     * Must null the same thirteen fields that bind assigned; leaving one out would keep that row
     * view referenced by the holder after unbinding.
     */
    @Override public void unbind(T target) {
        target.tvType = null;
        target.tvDesc = null;
        target.tvBrand = null;
        target.tvYear = null;
        target.tvPackage = null;
        target.tvNumber = null;
        target.tvCompany = null;
        target.llReceiver = null;
        target.viewLine = null;
        target.llTools = null;
        target.tvStoreDesc = null;
        target.tvModelDesc = null;
        target.tvTime = null;
    }
}
