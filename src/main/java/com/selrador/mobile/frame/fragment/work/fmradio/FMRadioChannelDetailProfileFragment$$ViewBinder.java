/*
 * Generated ButterKnife binder that finds the required profile text view by id, casts it into
 * profileContent, and clears that field again in unbind.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioChannelDetailProfileFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioChannelDetailProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_profile_content, "field 'profileContent'");
    target.profileContent = finder.castView(view, R.id.frag_fm_chnnel_detail_profile_content, "field 'profileContent'");
  }

  @Override public void unbind(T target) {
    target.profileContent = null;
  }
}
