/*
 * Binds the views of LogisticsInfoFragment's layout to its fields and attaches its three click
 * handlers. bind looks up each id inside source, casts the view to the field's type and assigns
 * it. For the delete, picture and scan icons it also installs a listener that calls the fragment's
 * method. unbind nulls the eight view fields again, so the fragment can only use them between the
 * two calls.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class LogisticsInfoFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with ButterKnife's error, naming the quoted field or method, when
     * the id is missing from source. castView fails the same way when the view is not of the
     * field's type, so a layout change that drops or retypes one of these ids breaks binding at
     * once.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_titleview, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fragment_logistics_info_titleview, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.fragment_logistics_info_rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_refresh_scrollview_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_logistics_info_refresh_scrollview_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_edt_search, "field 'edtSearch'");
        target.edtSearch = finder.castView(view, R.id.fragment_logistics_info_edt_search, "field 'edtSearch'");
        // The delete icon is both a field and a click target, so the same view receives the field
        // assignment and the listener, and the description names both for the error message.
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_img_mobile_delete, "field 'imgDelete' and method 'clickDeleteSearch'");
        target.imgDelete = finder.castView(view, R.id.fragment_logistics_info_img_mobile_delete, "field 'imgDelete'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap does not run clickDeleteSearch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView) {
                target.clickDeleteSearch(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_ll_search, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.fragment_logistics_info_ll_search, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_search_list_view, "field 'searchListView'");
        target.searchListView = finder.castView(view, R.id.fragment_logistics_info_search_list_view, "field 'searchListView'");
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_logistics_info_list_view, "field 'listView'");
        // The picture and scan icons are not kept in fields; they are looked up only to attach the
        // clickPicture and clickScan handlers.
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_img_picture, "method 'clickPicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView) {
                target.clickPicture(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_logistics_info_img_scan, "method 'clickScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView) {
                target.clickScan(clickedView);
            }
        });
    }

    /**
     * Only the eight fields are nulled; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.rootView = null;
        target.refreshLayout = null;
        target.edtSearch = null;
        target.imgDelete = null;
        target.llSearch = null;
        target.searchListView = null;
        target.listView = null;
    }
}
