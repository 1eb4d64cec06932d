/*
 * Connects ChouseUpDeptActivity to its views. bind looks up the title, the expandable list and the
 * right button by id and stores them in the target's fields. It also sends clicks on the right
 * button and the back button to clickRigntBtn and clickBack through DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind clears the three stored fields; the back button is never
 * stored, so there is nothing to clear for it.
 */
package com.selrador.mobile.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ChouseUpDeptActivity$$ViewBinder<T extends com.selrador.mobile.activity.setting.ChouseUpDeptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every bound id
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.activity_chouse_up_dept_el, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.activity_chouse_up_dept_el, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'clickRigntBtn'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickRigntBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.expandableListView = null;
    target.btn_right = null;
  }
}
