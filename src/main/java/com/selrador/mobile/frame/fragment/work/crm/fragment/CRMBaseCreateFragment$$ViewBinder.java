/*
 * Binds the six view fields of CRMBaseCreateFragment to their layout views by resource ID, and
 * unbind clears them again. It uses ButterKnife's binder interface, so ButterKnife calls bind when
 * the fragment's view is created and unbind when it is released.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * ButterKnife 注入
 */

public class CRMBaseCreateFragment$$ViewBinder<T extends CRMBaseCreateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the given field description if the ID is absent from the
        // source view; castView then assigns the view to the typed field.
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_titleview, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fragment_crm_create_base_titleview, "field 'titleView'");

        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_gridview_picture, "field 'gridViewPicture'");
        target.gridViewPicture = finder.castView(view, R.id.fragment_crm_create_base_gridview_picture, "field 'gridViewPicture'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_gridview_file, "field 'gridViewFile'");
        target.gridViewFile = finder.castView(view, R.id.fragment_crm_create_base_gridview_file, "field 'gridViewFile'");

        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.fragment_crm_create_base_ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_remark, "field 'tvRemarkTitle'");
        target.tvRemarkTitle = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_remark, "field 'tvRemarkTitle'");
        view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_remark, "field 'itemViewRemark'");
        target.itemViewRemark = finder.castView(view, R.id.fragment_crm_create_base_itemview_remark, "field 'itemViewRemark'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the old view hierarchy be released; the fragment must
        // not touch these fields after unbind until bind runs again.
        target.titleView = null;
        target.gridViewPicture = null;
        target.gridViewFile = null;
        target.llContainer = null;
        target.tvRemarkTitle = null;
        target.itemViewRemark = null;
    }
}
