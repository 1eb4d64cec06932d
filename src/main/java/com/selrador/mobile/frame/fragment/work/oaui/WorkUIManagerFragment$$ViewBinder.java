/*
 * Binds the fragment's list, add-group row and title view from the inflated layout onto the
 * target's fields, and routes list long-presses and add-group clicks to the fragment's handlers.
 * Each view is looked up as required, so a layout lacking one of these ids fails at bind time.
 * unbind clears the same three fields so the fragment stops referencing views once they are torn
 * down.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class WorkUIManagerFragment$$ViewBinder<T extends WorkUIManagerFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.frag_work_ui_manager_lv, "field 'listView' and method 'onItemLongClick'");
        target.listView = finder.castView(view, R.id.frag_work_ui_manager_lv, "field 'listView'");
        ((AdapterView<?>)view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Only the row index is forwarded, and the fragment's return value decides whether
                // the long-press is consumed.
                return target.onItemLongClick(i);
            }
        });
        view = finder.findRequiredView(source, R.id.frag_work_ui_manager_add_group, "field 'add_group' and method 'addGroup'");
        target.add_group = finder.castView(view, R.id.frag_work_ui_manager_add_group, "field 'add_group'");
        // The debouncing listener ignores a repeat click arriving right after the first, so the
        // group dialog is not opened twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.addGroup();
            }
        });
        view = finder.findRequiredView(source, R.id.frag_work_ui_manager_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.frag_work_ui_manager_title, "field 'titleView'");
    }
    
    
    @Override
    public void unbind(T target)
    {
        target.listView = null;
        target.add_group = null;
        target.titleView = null;
    }
}
