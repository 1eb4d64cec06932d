/*
 * Wires SettingFragment's eight view fields (the title view and seven item views) from the
 * inflated layout, and attaches debounced click handlers to two more views that call
 * clickAccountSafe and exitLogin on the fragment. Every lookup is required, so bind fails when the
 * source lacks any of the ten IDs; unbind later clears the same eight fields.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T>
  {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      view = finder.findRequiredView(source, R.id.fragment_setting_title, "field 'tvTitle'");
      target.tvTitle = (CommonTitleView) finder.castView(view, R.id.fragment_setting_title, "field 'tvTitle'");

      view = finder.findRequiredView(source, R.id.fragment_setting_message_notification, "field 'messageNotification'");
      target.messageNotification = (CommonItemView) finder.castView(view, R.id.fragment_setting_message_notification, "field 'messageNotification'");


      view = finder.findRequiredView(source, R.id.fragment_setting_privacy, "field 'privacy'");
      target.privacy = (CommonItemView) finder.castView(view, R.id.fragment_setting_privacy, "field 'privacy'");


      view = finder.findRequiredView(source, R.id.fragment_setting_common, "field 'common'");
      target.common = (CommonItemView) finder.castView(view, R.id.fragment_setting_common, "field 'common'");


      view = finder.findRequiredView(source, R.id.fragment_setting_about, "field 'about'");
      target.about = (CommonItemView) finder.castView(view, R.id.fragment_setting_about, "field 'about'");


      view = finder.findRequiredView(source, R.id.fragment_setting_civ_change_mobile, "field 'civChangeMobile'");
      target.civChangeMobile = (CommonItemView) finder.castView(view, R.id.fragment_setting_civ_change_mobile, "field 'civChangeMobile'");


      view = finder.findRequiredView(source, R.id.fragment_setting_itemview_change_pwd, "field 'civChangePwd'");
      target.civChangePwd = (CommonItemView) finder.castView(view, R.id.fragment_setting_itemview_change_pwd, "field 'civChangePwd'");


      view = finder.findRequiredView(source, R.id.fragment_setting_itemview_unregist_account, "field 'unregistView'");
      target.unregistView = (CommonItemView) finder.castView(view, R.id.fragment_setting_itemview_unregist_account, "field 'unregistView'");


        view = finder.findRequiredView(source, R.id.fragment_setting_accout_safe, "method 'clickAccountSafe'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap reaches clickAccountSafe once; these two views get a listener but no
        // field on the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
		      @Override
		      public void doClick(View p0) {
		        target.clickAccountSafe();
		      }
        });

        view = finder.findRequiredView(source, R.id.fragment_setting_exit_login, "method 'exitLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.exitLogin();
            }
        });

    }

    @Override
    public void unbind(T target)
    {
        target.tvTitle = null;
        target.messageNotification = null;
        target.privacy = null;
        target.common = null;
        target.about = null;
        target.civChangeMobile = null;
        target.civChangePwd = null;
        target.unregistView = null;
    }
  }
