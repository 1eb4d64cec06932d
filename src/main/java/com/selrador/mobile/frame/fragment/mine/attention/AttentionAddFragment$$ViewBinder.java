/*
 * Binds the add-follow fragment's four views by resource id and routes debounced taps on the next
 * button to the fragment's next method; unbind clears the same four fields.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AttentionAddFragment$$ViewBinder<T extends AttentionAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the source lacks the id, so
    // the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.fragment_attention_add_editText_rootview, "field 'flRootView'");
    target.flRootView = finder.castView(view, R.id.fragment_attention_add_editText_rootview, "field 'flRootView'");
    view = finder.findRequiredView(source, R.id.fragment_attention_add_editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.fragment_attention_add_editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.fragment_attention_add_civ_userInfo, "field 'civUserInfo'");
    target.civUserInfo = finder.castView(view, R.id.fragment_attention_add_civ_userInfo, "field 'civUserInfo'");
    view = finder.findRequiredView(source, R.id.fragment_attention_add_next, "field 'textView' and method 'next'");
    target.textView = finder.castView(view, R.id.fragment_attention_add_next, "field 'textView'");
    // The listener goes on the same view stored in textView, so one button both fills that field
    // and triggers next, with rapid repeat taps filtered out.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.next();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.flRootView = null;
    target.editText = null;
    target.civUserInfo = null;
    target.textView = null;
  }
}
