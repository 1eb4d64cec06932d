/*
 * Finds the icon, delete badge and name views of one member cell by id, each as a required view,
 * and stores them on the ViewHolder fields; unbind clears all three again.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAAffairMemberAdapter$ViewHolder$$ViewBinder<T extends OAAffairMemberAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A cell layout that lacks any of these ids fails here when the holder is created.
        View view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.iv_icon, "field 'img'");

        view = (View) finder.findRequiredView(source, R.id.delete_user, "field 'imgDel'");
        target.imgDel = (ImageView) finder.castView(view, R.id.delete_user, "field 'imgDel'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.imgDel = null;
        target.name = null;
    }
}
