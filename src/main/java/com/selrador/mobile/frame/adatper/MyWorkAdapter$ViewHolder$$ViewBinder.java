/*
 * Fills the work-list row holder: bind looks up the icon, title, description, name and time views
 * by id and assigns each to its field, and unbind sets all five back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class MyWorkAdapter$ViewHolder$$ViewBinder<T extends MyWorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each required lookup stops binding with an error naming the quoted field when its id is
        // missing, and the cast reports a view of the wrong type the same way.
        view = (View) finder.findRequiredView(source, R.id.item_my_work_icon, "field 'imgHead'");
        target.imgHead = (ImageView) finder.castView(view, R.id.item_my_work_icon, "field 'imgHead'");
        view = (View) finder.findRequiredView(source, R.id.item_my_work_style, "field 'txtStyle'");
        target.txtStyle = (TextView) finder.castView(view, R.id.item_my_work_style, "field 'txtStyle'");
        view = (View) finder.findRequiredView(source, R.id.item_my_work_desc, "field 'txtDesc'");
        target.txtDesc = (TextView) finder.castView(view, R.id.item_my_work_desc, "field 'txtDesc'");
        view = (View) finder.findRequiredView(source, R.id.item_my_work_name, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.item_my_work_name, "field 'txtName'");
        view = (View) finder.findRequiredView(source, R.id.item_my_work_time, "field 'txtTime'");
        target.txtTime = (TextView) finder.castView(view, R.id.item_my_work_time, "field 'txtTime'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the holder no longer refers to the row's views.
        target.imgHead = null;
        target.txtStyle = null;
        target.txtDesc = null;
        target.txtName = null;
        target.txtTime = null;
    }
}
