/*
 * Binds the keyboard bar, a button and a text view of the source to the activity's fields by id,
 * casting each one to its field type. unbind nulls all three so the activity drops its view
 * references.
 */
package com.selrador.mobile.frame.widget.replyview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;

public class ReplyActivityWithSend$$ViewBinder<T extends ReplyActivityWithSend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
    view = finder.findRequiredView(source, R.id.testst, "field 'testsss'");
    target.testsss = finder.castView(view, R.id.testst, "field 'testsss'");
    view = finder.findRequiredView(source, R.id.textTest, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textTest, "field 'mTextView'");
  }

  /**
   * Clears exactly the fields bind set, so the two lists must be changed together.
   */
  @Override public void unbind(T target) {
    target.ekBar = null;
    target.testsss = null;
    target.mTextView = null;
  }
}
