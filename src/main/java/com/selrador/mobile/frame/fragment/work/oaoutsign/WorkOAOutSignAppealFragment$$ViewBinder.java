/*
 * Binds the appeal screen's title bar and edit box onto the fragment. bind looks up each id in the
 * given source and casts it into the target's field, and unbind clears the same two fields so the
 * fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * 申诉
 */
public class WorkOAOutSignAppealFragment$$ViewBinder<T extends WorkOAOutSignAppealFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is ButterKnife's required lookup, so a layout without this id makes
        // binding fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_appeal_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fra_work_oa_outsign_appeal_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_appeal_edit, "field 'editText'");
        target.editText = finder.castView(view, R.id.frag_work_oa_outsign_appeal_edit, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.editText = null;
    }
}
