/*
 * Binds the five views of one comment or report row into TargetPrgCommAdapter.ViewHolder and
 * clears them on unbind. The holder's constructor calls ButterKnife.bind with the row inflated in
 * TargetPrgCommAdapter.getView. bind therefore runs once per newly inflated row, and recycled rows
 * reuse the holder stored in the view tag.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetProgressFragment$TargetPrgCommAdapter$ViewHolder$$ViewBinder<T extends TargetProgressFragment.TargetPrgCommAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_progress_comment_list_item_commentator_name, "field 'mCommentatorName'");
    target.mCommentatorName = finder.castView(view, R.id.item_target_progress_comment_list_item_commentator_name, "field 'mCommentatorName'");
    view = finder.findRequiredView(source, R.id.item_target_progress_comment_list_item_comm_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.item_target_progress_comment_list_item_comm_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.item_target_progress_comment_list_item__dateTime_Commentator, "field 'dateTime_Commentator'");
    target.dateTime_Commentator = finder.castView(view, R.id.item_target_progress_comment_list_item__dateTime_Commentator, "field 'dateTime_Commentator'");
    view = finder.findRequiredView(source, R.id.item_target_progress_comment_list_item_imageViewIcon, "field 'imageViewIcon'");
    target.imageViewIcon = finder.castView(view, R.id.item_target_progress_comment_list_item_imageViewIcon, "field 'imageViewIcon'");
    // getView tags rlParent with the comment position and sets the fragment as its click listener.
    // shouldOpenComment with type 3 then walks two parents up from it to find the group and child
    // positions.
    view = finder.findRequiredView(source, R.id.item_target_progress_comment_list_item_comm_layout, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.item_target_progress_comment_list_item_comm_layout, "field 'rlParent'");
  }

  @Override public void unbind(T target) {
    target.mCommentatorName = null;
    target.mCommentContent = null;
    target.dateTime_Commentator = null;
    target.imageViewIcon = null;
    target.rlParent = null;
  }
}
