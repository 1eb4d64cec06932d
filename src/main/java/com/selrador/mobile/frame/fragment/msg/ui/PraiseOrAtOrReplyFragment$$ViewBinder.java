/*
 * Binds the four views of PraiseOrAtOrReplyFragment by layout ID and clears them again. bind looks
 * up each required view in source, casts it to the field's type and stores it straight into the
 * target's package-visible fields. unbind nulls the same four fields so the fragment keeps no
 * stale view references.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class PraiseOrAtOrReplyFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.msg.ui.PraiseOrAtOrReplyFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The string passed to findRequiredView
        // and castView names the field in the error Butter Knife raises when a view is missing or
        // has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.message_comment_im_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.message_comment_im_title, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.reply_ek_bar, "field 'reply_ek_bar'");
        target.reply_ek_bar = (EmoticonsKeyBoardWithSend) finder.castView(view, R.id.reply_ek_bar, "field 'reply_ek_bar'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.refreshLayout = null;
        target.listView = null;
        target.reply_ek_bar = null;
    }
}
