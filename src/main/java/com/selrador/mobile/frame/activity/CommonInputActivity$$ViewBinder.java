/*
 * Copies the five views of CommonInputActivity's layout into the activity's package-visible fields
 * and routes clicks on the voice-input image to clickVoiceInput; unbind sets the same five fields
 * back to null. bind must run before the activity touches any of those fields. findRequiredView
 * fails with the quoted field description when an id is missing from the inflated layout.
 */
package com.selrador.mobile.frame.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class CommonInputActivity$$ViewBinder<T extends com.selrador.mobile.frame.activity.CommonInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_common_input_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.activity_common_input_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.activity_common_input_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.activity_common_input_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.activity_common_input_img_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.activity_common_input_img_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.activity_common_input_voice_layout, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.activity_common_input_voice_layout, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.activity_common_input_voice_input, "field 'imgVoice' and method 'clickVoiceInput'");
    target.imgVoice = finder.castView(view, R.id.activity_common_input_voice_input, "field 'imgVoice'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls clickVoiceInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoiceInput();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mEditText = null;
    target.llDelete = null;
    target.llVoice = null;
    target.imgVoice = null;
  }
}
