/*
 * Binds the personal statistics screen's title bar and list onto the fragment. bind looks up each
 * id in the given source and casts it into the target's field, and unbind clears the same two
 * fields so the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * 自己班次的统计；
 */
public class WorkOAOutSignPersionFragment$$ViewBinder<T extends WorkOAOutSignPersionFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is ButterKnife's required lookup, so a layout without this id makes
        // binding fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_persion_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fra_work_oa_outsign_persion_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_persion_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.fra_work_oa_outsign_persion_list, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.listView = null;
    }
}
