/*
 * Wires the detail fragment's views to its fields and its read button to its click handler. bind
 * looks up each view by id in the source, casts it to the field's widget type and stores it on the
 * target; unbind clears the same nine fields. Every lookup is required, so bind only works once
 * the layout holding all nine ids exists, and the fragment's fields stay null until it has run.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAKnowledgeDetailFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeDetailFragment>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of calls first finds the view and then casts
        // it, and the quoted description names the field in the error that ButterKnife throws when
        // the id is missing or the type does not match.
        View view;
        view = (View)finder.findRequiredView(source, R.id.frg_oa_knowledge_details_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_oa_knowledge_details_title, "field 'titleView'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_icon, "field 'imgIcon'");
        target.imgIcon = (ImageView) finder.castView(view, R.id.aty_know_detail_icon, "field 'imgIcon'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_size, "field 'txtSize'");
        target.txtSize = (TextView) finder.castView(view, R.id.aty_know_detail_size, "field 'txtSize'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_name, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.aty_know_detail_name, "field 'txtName'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_desc, "field 'txtDesc'");
        target.txtDesc = (TextView) finder.castView(view, R.id.aty_know_detail_desc, "field 'txtDesc'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.aty_know_detail_progress, "field 'progressBar'");
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_progress_num, "field 'txtPrgNum'");
        target.txtPrgNum = (TextView) finder.castView(view, R.id.aty_know_detail_progress_num, "field 'txtPrgNum'");
        // The description names both the field and the method because this one view fills btnRead
        // and also receives the click listener set below.
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_read, "field 'btnRead' and method 'clickReadOrDown'");
        target.btnRead = (Button) finder.castView(view, R.id.aty_know_detail_read, "field 'btnRead'");
        // The listener goes on the found view, not on the cast field. DebouncingOnClickListener
        // filters out repeated taps before it forwards the click to clickReadOrDown on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickReadOrDown();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.aty_know_detail_progress_layout, "field 'progressLayout'");
        target.progressLayout = (LinearLayout) finder.castView(view, R.id.aty_know_detail_progress_layout, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set. The click listener attached in bind is not removed
        // here. The detail fragment checks progressLayout and progressBar for null so that
        // download callbacks arriving after this point skip their view work.
        target.titleView = null;
        target.imgIcon = null;
        target.txtSize = null;
        target.txtName = null;
        target.txtDesc = null;
        target.progressBar = null;
        target.txtPrgNum = null;
        target.btnRead = null;
        target.progressLayout = null;
    }
}
