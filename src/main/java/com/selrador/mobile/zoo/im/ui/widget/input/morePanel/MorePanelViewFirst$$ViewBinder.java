/*
 * Attaches the six action buttons of a MorePanelViewFirst to its fields after inflation.
 */
package com.selrador.mobile.zoo.im.ui.widget.input.morePanel;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class MorePanelViewFirst$$ViewBinder<T extends MorePanelViewFirst> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without any of these six ids makes the bind fail instead
   * of leaving a field null. Each view found is cast to the type of the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_more_panel_first_image, "field 'img'");
    target.img = finder.castView(view, R.id.view_more_panel_first_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.view_more_panel_first_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.view_more_panel_first_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.view_more_panel_first_video, "field 'video'");
    target.video = finder.castView(view, R.id.view_more_panel_first_video, "field 'video'");
    view = finder.findRequiredView(source, R.id.view_more_panel_first_file, "field 'file'");
    target.file = finder.castView(view, R.id.view_more_panel_first_file, "field 'file'");
    view = finder.findRequiredView(source, R.id.view_more_panel_first_location, "field 'location'");
    target.location = finder.castView(view, R.id.view_more_panel_first_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.view_more_panel_first_voice_to, "field 'voiceTo'");
    target.voiceTo = finder.castView(view, R.id.view_more_panel_first_voice_to, "field 'voiceTo'");
  }

  /**
   * Clears all six button references so the panel no longer holds the inflated views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.photo = null;
    target.video = null;
    target.file = null;
    target.location = null;
    target.voiceTo = null;
  }
}
