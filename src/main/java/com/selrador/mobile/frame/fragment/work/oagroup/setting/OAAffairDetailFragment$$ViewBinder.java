/*
 * Looks up the seven views the affair detail fragment needs by resource id, casts each one to its
 * field's type and stores it on the target fragment. unbind clears the same fields again. Each
 * lookup uses findRequiredView, so a layout that lacks one of these ids fails during bind, and the
 * quoted field text appears in the error, instead of leaving a null field for later code to hit.
 * The exit button also gets a DebouncingOnClickListener that forwards to the fragment's clickExit,
 * so a burst of rapid taps yields one call.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonGridView;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAAffairDetailFragment$$ViewBinder<T extends OAAffairDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_titleView, "field 'commonTitleView'");
        target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.activity_im_tribe_detail_titleView, "field 'commonTitleView'");

        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_gridView, "field 'listView'");
        target.listView = (CommonGridView) finder.castView(view, R.id.activity_im_tribe_detail_gridView, "field 'listView'");

        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_allMembers, "field 'civAllMembers'");
        target.civAllMembers = (CommonItemView) finder.castView(view, R.id.activity_im_tribe_detail_allMembers, "field 'civAllMembers'");

        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_name, "field 'civTribeName'");
        target.civTribeName = (CommonItemView) finder.castView(view, R.id.activity_im_tribe_detail_tribe_name, "field 'civTribeName'");

        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_image, "field 'civTribeImage'");
        target.civTribeImage = (CommonItemView) finder.castView(view, R.id.activity_im_tribe_detail_tribe_image, "field 'civTribeImage'");

        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_message_not_disturb, "field 'civNotDisturb'");
        target.civNotDisturb = (CommonItemView) finder.castView(view, R.id.activity_im_tribe_detail_message_not_disturb, "field 'civNotDisturb'");

        // The description names both the field and the method because this one view is the button
        // field and also the source of the click handler bound below.
        view = (View) finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_exit, "field 'btnExitTribe' and method 'clickExit'");
        target.btnExitTribe = (Button) finder.castView(view, R.id.activity_im_tribe_detail_tribe_exit, "field 'btnExitTribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set on the exit button during
        // bind stays attached to the view.
        target.commonTitleView = null;
        target.listView = null;
        target.civAllMembers = null;
        target.civTribeName = null;
        target.civTribeImage = null;
        target.civNotDisturb = null;
        target.btnExitTribe = null;
    }
}
