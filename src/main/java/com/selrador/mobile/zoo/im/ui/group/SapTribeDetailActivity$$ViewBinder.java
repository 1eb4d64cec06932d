/*
 * Binds each view of the group detail screen to the matching field of SapTribeDetailActivity, and
 * releases those views again. bind looks up every view by resource id in the given source through
 * the ButterKnife finder, which raises an error when a required view is missing. It then casts the
 * view to the field's declared type. unbind sets the same ten fields back to null, so bind must
 * run before the activity reads any of them.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonGridView;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The type parameter accepts the activity or any subclass, so one binder can fill the
 * package-visible fields of whichever concrete activity is passed as target.
 */
public class SapTribeDetailActivity$$ViewBinder<T extends com.selrador.mobile.zoo.im.ui.group.SapTribeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls first finds the required view and then casts it; the quoted text
        // names the field in the error raised when the id is absent or the view has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_titleView, "field 'commonTitleView'");
        target.commonTitleView = finder.castView(view, R.id.activity_im_tribe_detail_titleView, "field 'commonTitleView'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.activity_im_tribe_detail_gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_imgNoNetwork, "field 'imgNoNetwork'");
        target.imgNoNetwork = finder.castView(view, R.id.activity_im_tribe_detail_imgNoNetwork, "field 'imgNoNetwork'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_allMembers, "field 'civAllMembers'");
        target.civAllMembers = finder.castView(view, R.id.activity_im_tribe_detail_allMembers, "field 'civAllMembers'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_name, "field 'civTribeName'");
        target.civTribeName = finder.castView(view, R.id.activity_im_tribe_detail_tribe_name, "field 'civTribeName'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_update_group_icon, "field 'civUpdateGroupIcon'");
        target.civUpdateGroupIcon = finder.castView(view, R.id.activity_im_tribe_detail_update_group_icon, "field 'civUpdateGroupIcon'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_message_not_disturb, "field 'civNotDisturb'");
        target.civNotDisturb = finder.castView(view, R.id.activity_im_tribe_detail_message_not_disturb, "field 'civNotDisturb'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_image, "field 'civTribeImage'");
        target.civTribeImage = finder.castView(view, R.id.activity_im_tribe_detail_tribe_image, "field 'civTribeImage'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_tribe_exit, "field 'btnExitTribe'");
        target.btnExitTribe = finder.castView(view, R.id.activity_im_tribe_detail_tribe_exit, "field 'btnExitTribe'");
        view = finder.findRequiredView(source, R.id.activity_im_tribe_detail_dismiss_tribe, "field 'btnDismissTribe'");
        target.btnDismissTribe = finder.castView(view, R.id.activity_im_tribe_detail_dismiss_tribe, "field 'btnDismissTribe'");
    }

    @Override
    public void unbind(T target) {
        // Every field filled in bind is cleared here, so after unbinding the activity holds no
        // view references and any later access to these fields sees null.
        target.commonTitleView = null;
        target.gridView = null;
        target.imgNoNetwork = null;
        target.civAllMembers = null;
        target.civTribeName = null;
        target.civUpdateGroupIcon = null;
        target.civNotDisturb = null;
        target.civTribeImage = null;
        target.btnExitTribe = null;
        target.btnDismissTribe = null;
    }
}
