/*
 * Binds SapImageFragment's photoView and progressBar fields to the views with those ids in the
 * source. findRequiredView fails if either id is absent, and unbind sets both fields back to null
 * so the fragment stops holding the views.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import uk.co.senab.photoview.PhotoView;

public class SapImageFragment$$ViewBinder<T extends SapImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_sap_image_photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.fragment_sap_image_photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.fragment_sap_image_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.fragment_sap_image_progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.progressBar = null;
  }
}
