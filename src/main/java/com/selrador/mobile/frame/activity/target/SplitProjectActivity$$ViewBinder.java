/*
 * Connects SplitProjectActivity's layout views to its fields and click methods through
 * ButterKnife, and releases them again. bind searches source for each resource ID with
 * findRequiredView, casts the found view to the field's declared type with castView, and stores it
 * in the activity. Two views also get click listeners that call the activity's clickCardLayout and
 * clickSplit. unbind nulls the same fields bind filled. bind must run before the activity reads
 * any of these fields, and unbind only after it no longer needs them.
 */
package com.selrador.mobile.frame.activity.target;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * The bound T extends SplitProjectActivity lets this class write straight into the activity's
 * fields and call its click methods, so those members cannot be private.
 */
public class SplitProjectActivity$$ViewBinder<T extends SplitProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, because each view is needed only until it
        // is cast and stored, or until it gets its listener.
        View view;
        // findRequiredView throws if the ID is absent from source, and the quoted description
        // names the field in that error message. A layout without any one of these IDs therefore
        // fails here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.activity_target_split_pullToRefreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.activity_target_split_pullToRefreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.activity_target_split_pullableListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.activity_target_split_pullableListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.activity_target_split_title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.activity_target_split_title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.activity_target_split_btn_layout, "field 'llSplit'");
        target.llSplit = finder.castView(view, R.id.activity_target_split_btn_layout, "field 'llSplit'");
        // The card layout is looked up once but serves both a field and a click method, so its
        // description names both. The same view reference then receives the listener below.
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_ll_project_card, "field 'llCardLayout' and method 'clickCardLayout'");
        target.llCardLayout = finder.castView(view, R.id.item_target_split_card_layout_ll_project_card, "field 'llCardLayout'");
        // A DebouncingOnClickListener ignores further clicks that arrive before the first one has
        // been handled, so a fast double tap on the card calls clickCardLayout only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final parameter captured by the anonymous listener, so the
                // listener keeps a reference to the activity for as long as the view holds it.
                target.clickCardLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_pic, "field 'imgCardCaptionType'");
        target.imgCardCaptionType = finder.castView(view, R.id.item_target_split_card_layout_target_pic, "field 'imgCardCaptionType'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
        target.target_plan = finder.castView(view, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
        target.target_date = finder.castView(view, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target, "field 'target'");
        target.target = finder.castView(view, R.id.item_target_split_card_layout_target, "field 'target'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
        target.target_caption1 = finder.castView(view, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
        target.target_cut_title = finder.castView(view, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
        target.target_cut = finder.castView(view, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_create, "field 'target_create'");
        target.target_create = finder.castView(view, R.id.item_target_split_card_layout_target_create, "field 'target_create'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_img_hasNext, "field 'img_hasNext'");
        target.img_hasNext = finder.castView(view, R.id.item_target_split_card_layout_img_hasNext, "field 'img_hasNext'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_closeQty, "field 'tv_closeQty'");
        target.tv_closeQty = finder.castView(view, R.id.item_target_split_card_layout_tv_closeQty, "field 'tv_closeQty'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_category, "field 'tv_category'");
        target.tv_category = finder.castView(view, R.id.item_target_split_card_layout_tv_category, "field 'tv_category'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.item_target_split_card_layout_tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_responsibleUser, "field 'tv_responsibleUser'");
        target.tv_responsibleUser = finder.castView(view, R.id.item_target_split_card_layout_tv_responsibleUser, "field 'tv_responsibleUser'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_executor, "field 'tv_executor'");
        target.tv_executor = finder.castView(view, R.id.item_target_split_card_layout_tv_executor, "field 'tv_executor'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_planto, "field 'tv_planTo'");
        target.tv_planTo = finder.castView(view, R.id.item_target_split_card_layout_tv_planto, "field 'tv_planTo'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_remake, "field 'tv_remake'");
        target.tv_remake = finder.castView(view, R.id.item_target_split_card_layout_tv_remake, "field 'tv_remake'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_ll_split_status, "field 'll_status'");
        target.ll_status = finder.castView(view, R.id.item_target_split_card_layout_ll_split_status, "field 'll_status'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_ll_status2, "field 'll_status2'");
        target.ll_status2 = finder.castView(view, R.id.item_target_split_card_layout_ll_status2, "field 'll_status2'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_img_status2, "field 'img_status2'");
        target.img_status2 = finder.castView(view, R.id.item_target_split_card_layout_img_status2, "field 'img_status2'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_status2, "field 'tv_status2'");
        target.tv_status2 = finder.castView(view, R.id.item_target_split_card_layout_tv_status2, "field 'tv_status2'");
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_target_type, "field 'tvTargetType'");
        target.tvTargetType = finder.castView(view, R.id.item_target_split_card_layout_tv_target_type, "field 'tvTargetType'");
        // The seek bar is cast to the field's RangeSeekBar type. If the layout puts a different
        // widget type under this ID, castView throws instead of assigning.
        view = finder.findRequiredView(source, R.id.item_target_split_card_layout_seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.item_target_split_card_layout_seek_bar, "field 'seekBar'");
        // The split button is looked up only to attach its listener. It has no field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.activity_target_split_btn, "method 'clickSplit'");
        // Like the card listener, this one debounces taps, so a double tap opens the create flow
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSplit();
            }
        });
    }

    /**
     * Clears the same 27 fields that bind assigned, so the activity stops holding view references
     * after unbinding. The click listeners stay on the views themselves and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.listView = null;
        target.titleView = null;
        target.llSplit = null;
        target.llCardLayout = null;
        target.imgCardCaptionType = null;
        target.target_plan = null;
        target.target_date = null;
        target.target = null;
        target.target_caption1 = null;
        target.target_cut_title = null;
        target.target_cut = null;
        target.target_create = null;
        target.img_hasNext = null;
        target.tv_closeQty = null;
        target.tv_category = null;
        target.tv_type = null;
        target.tv_responsibleUser = null;
        target.tv_executor = null;
        target.tv_planTo = null;
        target.tv_remake = null;
        target.ll_status = null;
        target.ll_status2 = null;
        target.img_status2 = null;
        target.tv_status2 = null;
        target.tvTargetType = null;
        target.seekBar = null;
    }
}
