/*
 * Connects DeptsFragment to its layout. bind looks up four required views by id and stores each
 * one in the matching public field. It then wires the bottom-left result text so that a tap calls
 * handleleft. unbind sets the four fields back to null. The quoted descriptions name the field or
 * method in the error raised when a required view is absent.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;

public class DeptsFragment$$ViewBinder<T extends DeptsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_structure_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.frag_contact_create_companygroup_structure_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_structure_search, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.frag_contact_create_companygroup_structure_search, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_structure_guide, "field 'structureGuideView'");
        target.structureGuideView = finder.castView(view, R.id.frag_contact_create_companygroup_structure_guide, "field 'structureGuideView'");
        view = finder.findRequiredView(source, R.id.frag_contact_selectuser_container, "field 'container'");
        target.container = finder.castView(view, R.id.frag_contact_selectuser_container, "field 'container'");
        // The click target is also looked up as required, so a layout without it fails binding.
        // DebouncingOnClickListener drops taps that come in quick succession, so a burst of taps
        // calls handleleft once.
        view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleleft();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays on the view it was set on.
        target.titleView = null;
        target.searchView = null;
        target.structureGuideView = null;
        target.container = null;
    }
}
