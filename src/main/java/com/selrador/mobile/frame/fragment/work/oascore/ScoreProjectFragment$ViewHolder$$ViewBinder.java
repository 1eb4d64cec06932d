/*
 * Fills the single commonItemView field of ScoreProjectFragment.ViewHolder from a list row view by
 * looking it up by id and casting it in bind, and sets it back to null in unbind.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ScoreProjectFragment$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreProjectFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the row layout lacks this id.
        view = finder.findRequiredView(source, R.id.item_score_type_civ, "field 'commonItemView'");
        target.commonItemView = (CommonItemView) finder.castView(view, R.id.item_score_type_civ, "field 'commonItemView'");
    }

    @Override
    public void unbind(T target) {
        target.commonItemView = null;
    }
}
