/*
 * Copies three views from the inflated layout into the read-details fragment's fields, and clears
 * them again. bind must run after the layout is inflated. unbind drops the references so the views
 * are not held beyond their lifetime.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAKnowledgeReadFragment$$ViewBinder<T extends OAKnowledgeReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up with findRequiredView, so a missing id fails binding with the quoted
    // field name in the error instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_read_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_oa_knowledge_read_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_read_tab, "field 'scrollTab'");
    target.scrollTab = finder.castView(view, R.id.frg_oa_knowledge_read_tab, "field 'scrollTab'");
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_read_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.frg_oa_knowledge_read_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.scrollTab = null;
    target.viewPager = null;
  }
}
