/*
 * Binds the five views of one list row onto a ViewHolder: the icon, the folder preview, the name
 * and two divider lines. The dividers stay plain Views because only their visibility is switched.
 * unbind clears all five fields.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkUIManagerFragment$MyAdapter$ViewHolder$$ViewBinder<T extends WorkUIManagerFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.item_work_ui_manager_icon, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.item_work_ui_manager_icon, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.item_work_ui_manager_fold, "field 'foldView'");
        target.foldView = finder.castView(view, R.id.item_work_ui_manager_fold, "field 'foldView'");
        view = finder.findRequiredView(source, R.id.item_work_ui_manager_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.item_work_ui_manager_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.item_work_ui_manager_line1, "field 'line'");
        // No cast is needed because the target field is typed as View.
        target.line = view;
        view = finder.findRequiredView(source, R.id.item_work_ui_manager_line2, "field 'line2'");
        target.line2 = view;
    }
    
    
    @Override
    public void unbind(T target)
    {
        target.imageView = null;
        target.foldView = null;
        target.txtName = null;
        target.line = null;
        target.line2 = null;
    }
}
