/*
 * Binds four views of the source to the activity's fields and later clears them. bind looks up
 * each required id, casts it to the type of its field and stores it. unbind nulls the same four
 * fields so the activity no longer holds the views.
 */
package com.selrador.mobile.frame.widget.replyview;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardNoSend;

import sj.keyboard.widget.EmoticonsEditText;

public class ReplyActivityNoSend$$ViewBinder<T extends ReplyActivityNoSend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
    view = finder.findRequiredView(source, R.id.textTest1, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, R.id.textTest1, "field 'mTextView1'");
    view = finder.findRequiredView(source, R.id.textTest2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.textTest2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.ALL, "field 'all'");
    target.all = finder.castView(view, R.id.ALL, "field 'all'");
  }

  @Override public void unbind(T target) {
    target.ekBar = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.all = null;
  }
}
