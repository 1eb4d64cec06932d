/*
 * Binds the four views of the knowledge-base tab screen to OAKnowledgeFragment's fields. bind
 * finds each required view by id in the source, casts it to the field's widget type and stores it
 * on the target, and unbind nulls the same fields. Unlike the detail binder, it sets no click
 * listeners; the fragment attaches its title and search listeners itself in initUI.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAKnowledgeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeFragment>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a wrong widget type makes the matching call throw an error naming the
        // quoted field.
        View view;
        view = (View)finder.findRequiredView(source, R.id.frg_oa_knowledge_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_oa_knowledge_title, "field 'titleView'");
        view = (View)finder.findRequiredView(source, R.id.frg_oa_knowledge_tab, "field 'tabScroll'");
        target.tabScroll = (TabBandViewPagerScrollView) finder.castView(view, R.id.frg_oa_knowledge_tab, "field 'tabScroll'");
        view = (View)finder.findRequiredView(source, R.id.frg_oa_knowledge_viewpager, "field 'viewPager'");
        target.viewPager = (NotMoveViewPager) finder.castView(view, R.id.frg_oa_knowledge_viewpager, "field 'viewPager'");
        view = (View)finder.findRequiredView(source, R.id.frg_oa_knowledge_searchview, "field 'searchView'");
        target.searchView = (SearchView) finder.castView(view, R.id.frg_oa_knowledge_searchview, "field 'searchView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.tabScroll = null;
        target.viewPager = null;
        target.searchView = null;
    }
}
