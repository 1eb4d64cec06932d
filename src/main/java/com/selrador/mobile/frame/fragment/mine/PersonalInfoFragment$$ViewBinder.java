/*
 * Binds the views of a PersonalInfoFragment to its fields and connects two click handlers. bind
 * looks up each view by id on the given source, casts it into the target's field, and attaches a
 * click listener where one is needed; unbind sets the same eight fields back to null, so the
 * target stops holding views once its layout is gone.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.PersonalInfoView;

public class PersonalInfoFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.PersonalInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fragment_personal_into_ll_heard_pic_container, "field 'llHeardPicContainer' and method 'clickHeardPicContainer'");
    target.llHeardPicContainer = finder.castView(view, R.id.fragment_personal_into_ll_heard_pic_container, "field 'llHeardPicContainer'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one has
    // been handled, so a quick double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeardPicContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_into_iv_heard_pic, "field 'ivHeardPic' and method 'clickHeardPic'");
    target.ivHeardPic = finder.castView(view, R.id.fragment_personal_into_iv_heard_pic, "field 'ivHeardPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeardPic();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_into_civ_name, "field 'civName'");
    target.civName = finder.castView(view, R.id.fragment_personal_into_civ_name, "field 'civName'");
    view = finder.findRequiredView(source, R.id.fragment_personal_into_civ_sex, "field 'civSex'");
    target.civSex = finder.castView(view, R.id.fragment_personal_into_civ_sex, "field 'civSex'");
    view = finder.findRequiredView(source, R.id.fragment_personal_into_civ_birthday, "field 'civBirthday'");
    target.civBirthday = finder.castView(view, R.id.fragment_personal_into_civ_birthday, "field 'civBirthday'");
    view = finder.findRequiredView(source, R.id.fragment_personal_into_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.fragment_personal_into_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_personal_info_personalInfoView, "field 'personalInfoView'");
    target.personalInfoView = finder.castView(view, R.id.fragment_personal_info_personalInfoView, "field 'personalInfoView'");
    // lineView is declared as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.fragment_personal_into_line_view, "field 'lineView'");
    target.lineView = view;
  }

  @Override
  public void unbind(T target) {
    target.llHeardPicContainer = null;
    target.ivHeardPic = null;
    target.civName = null;
    target.civSex = null;
    target.civBirthday = null;
    target.tabLayout = null;
    target.personalInfoView = null;
    target.lineView = null;
  }
}
