/*
 * Adds the three extra views of the comment fragment on top of the views the parent binder
 * handles. bind finds each view by its layout id and casts it to its field's type. unbind clears
 * the same three fields after the parent has cleared its own.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OABaseCommentFragment$$ViewBinder<T extends OABaseCommentFragment> extends OABaseCreateFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the create-form views first, so the target's inherited fields are ready
        // before these three are added.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field text if the id is missing, so every layout
        // this fragment uses must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_ratingBar, "field 'ratingBar'");
        target.ratingBar = (MaterialRatingBar) finder.castView(view, R.id.frg_work_oa_base_create_ratingBar, "field 'ratingBar'");
        view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_partner_all, "field 'isAllPartner'");
        target.isAllPartner = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_partner_all, "field 'isAllPartner'");
        view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_partner_to, "field 'itemPartner'");
        target.itemPartner = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_partner_to, "field 'itemPartner'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields after the parent's unbind drops the fragment's references to these
        // views once its view is torn down.
        target.ratingBar = null;
        target.isAllPartner = null;
        target.itemPartner = null;
    }
}
