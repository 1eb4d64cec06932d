/*
 * ButterKnife binder that fills OAScrollTabView's two bound fields from its inflated layout. bind
 * looks up each id as a required view and casts it to the field type, and unbind clears both
 * fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * ViewBinder for views in {@link com.selrador.mobile.frame.widget.OAScrollTabView}.
 */
public class OAScrollTabView$$ViewBinder<T extends OAScrollTabView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails when the id is absent, and the field name in quotes is used in
		// that failure message.
		view = (View) finder.findRequiredView(source, R.id.view_scroll_tab_list, "field 'scrollView'");
		target.scrollView = (HorizontalScrollView) finder.castView(view, R.id.view_scroll_tab_list, "field 'scrollView'");
		view = (View) finder.findRequiredView(source, R.id.view_scroll_tab_img, "field 'imgAnim'");
		target.imgAnim = (ImageView) finder.castView(view, R.id.view_scroll_tab_img, "field 'imgAnim'");
	}

	@Override
	public void unbind(T target) {
		target.scrollView =null;
		target.imgAnim =null;
		
	}

}
