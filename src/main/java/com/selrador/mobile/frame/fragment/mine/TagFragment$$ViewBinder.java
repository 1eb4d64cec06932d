/*
 * Looks up TagFragment's title view, pull-to-refresh layout and list view by their IDs and casts
 * them into its fields, while unbind sets all three back to null. The lookups are required and
 * throw when a view is absent, so source must contain all three IDs.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class TagFragment$$ViewBinder<T extends TagFragment> implements ButterKnife.ViewBinder<T>
  {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      view = finder.findRequiredView(source, R.id.fragment_tag_commonTitleView, "field 'commonTitleView'");
      target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_tag_commonTitleView, "field 'commonTitleView'");


        view = finder.findRequiredView(source, R.id.fragment_tag_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.fragment_tag_pullToRefreshLayout, "field 'pullToRefreshLayout'");


        view = finder.findRequiredView(source, R.id.fragment_tag_listView, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.fragment_tag_listView, "field 'listView'");


    }

    @Override
    public void unbind(T target)
    {
        target.commonTitleView = null;
        target.pullToRefreshLayout = null;
        target.listView = null;
    }
  }
