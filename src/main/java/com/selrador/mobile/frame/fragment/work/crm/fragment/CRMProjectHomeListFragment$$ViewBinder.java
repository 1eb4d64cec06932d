/*
 * Binds the tabView field of a CRMProjectHomeListFragment and clears it on unbind, running the
 * parent binder first for the inherited fields.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.R;

public class CRMProjectHomeListFragment$$ViewBinder<T extends CRMProjectHomeListFragment>
        extends CRMBaseHomeListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds its own fields first. findRequiredView fails when the layout has no
        // view with this id.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_tabview, "field 'tabView'");
        target.tabView = finder.castView(view, R.id.fragment_crm_home_list_base_tabview, "field 'tabView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tabView = null;
    }
}
