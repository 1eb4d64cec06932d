/*
 * Generated Butter Knife binder that fills the six view fields of the journal template fragment
 * from its inflated layout and clears them again. bind must run before the fragment touches any of
 * those fields, and unbind reverses it field by field.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

// Generated code from Butter Knife. Do not modify!
public class OAJournalTemplateCreateFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateCreateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps: findRequiredView looks the view up by ID in
   * source and fails, quoting the field name, if the layout lacks it; castView then casts it to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_journal_temp_create_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.frg_journal_temp_create_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.frg_journal_temp_create_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_user, "field 'itemUser'");
    target.itemUser = finder.castView(view, R.id.frg_journal_temp_create_user, "field 'itemUser'");
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_iconimg, "field 'itemIconImg'");
    target.itemIconImg = finder.castView(view, R.id.frg_journal_temp_create_iconimg, "field 'itemIconImg'");
    view = finder.findRequiredView(source, R.id.frg_journal_temp_create_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.frg_journal_temp_create_listview, "field 'listView'");
  }

  /**
   * Setting each bound field to null drops the fragment's references to its views, so none of them
   * may be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.itemName = null;
    target.itemIcon = null;
    target.itemUser = null;
    target.itemIconImg = null;
    target.listView = null;
  }
}
