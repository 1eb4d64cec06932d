/*
 * Attaches the title view, list view and empty-text view of DraftBoxFragment's layout to its
 * fields, and releases them. bind finds each id under source and casts it to the field's type;
 * unbind nulls the same three fields so the fragment keeps no views after teardown.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class DraftBoxFragment$$ViewBinder<T extends DraftBoxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.fragment_draft_layout_title_view, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_draft_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_draft_layout_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fragment_draft_layout_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_draft_layout_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.fragment_draft_layout_tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
    target.tvEmpty = null;
  }
}
