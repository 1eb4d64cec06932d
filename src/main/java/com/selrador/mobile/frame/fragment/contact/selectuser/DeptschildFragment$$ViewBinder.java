/*
 * Binds the four view fields of DeptschildFragment to views found in a layout source, and clears
 * them again on unbind. Each view is looked up by its resource id as a required view, then cast to
 * the field's type, with a label naming the field passed to the finder.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;

public class DeptschildFragment$$ViewBinder<T extends DeptschildFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, each one reusing the local view variable before its cast
   * result is stored on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_selectuser_depte_child_layout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frag_contact_selectuser_depte_child_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_structure_sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.fragment_contact_create_companygroup_structure_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_structure_letter, "field 'letter_tv'");
    target.letter_tv = (TextView) finder.castView(view, R.id.fragment_contact_create_companygroup_structure_letter, "field 'letter_tv'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_structure_list, "field 'userListView'");
    target.userListView = (ListView) finder.castView(view, R.id.frag_contact_create_companygroup_structure_list, "field 'userListView'");
  }

  /**
   * Nulling every bound field drops the fragment's references to views once its layout is
   * released.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.sideBar = null;
    target.letter_tv = null;
    target.userListView = null;
  }
}
