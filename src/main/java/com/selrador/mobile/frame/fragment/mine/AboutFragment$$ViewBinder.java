/*
 * Binds the about screen's title, three item rows, logo, texts, version label and new-version
 * frame onto AboutFragment fields. It also attaches a click handler to the version-update
 * container that calls clickVersionUpdate. Unbind clears the ten field references but leaves the
 * click listener on its view.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with its quoted description if the ID is absent, so every listed view,
    // including the update container, must be in the fragment's layout.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_about_title, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_about_title, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_about_company_summary, "field 'civCompanySummary'");
    target.civCompanySummary = finder.castView(view, R.id.fragment_about_company_summary, "field 'civCompanySummary'");
    view = finder.findRequiredView(source, R.id.fragment_about_help, "field 'civHelp'");
    target.civHelp = finder.castView(view, R.id.fragment_about_help, "field 'civHelp'");
    view = finder.findRequiredView(source, R.id.fragment_about_feedback, "field 'civFeesback'");
    target.civFeesback = finder.castView(view, R.id.fragment_about_feedback, "field 'civFeesback'");
    view = finder.findRequiredView(source, R.id.fragment_about_iv_app_about_logo, "field 'imgAppLogo'");
    target.imgAppLogo = finder.castView(view, R.id.fragment_about_iv_app_about_logo, "field 'imgAppLogo'");
    view = finder.findRequiredView(source, R.id.fragment_about_tv_desc2, "field 'tvDesc2'");
    target.tvDesc2 = finder.castView(view, R.id.fragment_about_tv_desc2, "field 'tvDesc2'");
    view = finder.findRequiredView(source, R.id.fragment_about_tv_app_introduce, "field 'tvAppIntroduce'");
    target.tvAppIntroduce = finder.castView(view, R.id.fragment_about_tv_app_introduce, "field 'tvAppIntroduce'");
    view = finder.findRequiredView(source, R.id.fragment_about_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.fragment_about_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.fragment_about_fl_new_version, "field 'flNewVersion'");
    target.flNewVersion = finder.castView(view, R.id.fragment_about_fl_new_version, "field 'flNewVersion'");
    view = finder.findRequiredView(source, R.id.fragment_about_tv_version_desc, "field 'tvVersionDesc'");
    target.tvVersionDesc = finder.castView(view, R.id.fragment_about_tv_version_desc, "field 'tvVersionDesc'");
    // The update container is looked up only to attach the handler; the fragment has no field for
    // it.
    view = finder.findRequiredView(source, R.id.fragment_about_version_update_container, "method 'clickVersionUpdate'");
    // DebouncingOnClickListener lets a quick burst of taps reach clickVersionUpdate only once
    // instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVersionUpdate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listener set in bind stays on the container
    // view.
    target.commonTitleView = null;
    target.civCompanySummary = null;
    target.civHelp = null;
    target.civFeesback = null;
    target.imgAppLogo = null;
    target.tvDesc2 = null;
    target.tvAppIntroduce = null;
    target.tvVersion = null;
    target.flNewVersion = null;
    target.tvVersionDesc = null;
  }
}
