/*
 * Looks up the contact-selection screen's title bar, list, side index bar and letter label by
 * their layout ids and assigns them to the fragment's fields, then clears those fields again on
 * unbind.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OrderContactSelectFragment$$ViewBinder<T extends OrderContactSelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: ButterKnife's finder fails with the quoted field name if the id is
   * absent from the layout or the view has the wrong type, so layout and field types must change
   * together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
  }

  /**
   * Nulling the fields drops the fragment's references to the view tree.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
