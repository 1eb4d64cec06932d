/*
 * Binds the rename fragment's three views by resource id and makes the delete icon call the
 * fragment's delete method. bind needs the inflated layout in source, because findRequiredView
 * looks each id up there and raises an error when it is missing. unbind clears only the three
 * fields; the click listener stays on the icon view.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAAffairDetailEditFragment$$ViewBinder<T extends OAAffairDetailEditFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.affair_edt_name_title, "field \'titleView\'");
        target.titleView = finder.<CommonTitleView>castView(view, R.id.affair_edt_name_title, "field \'titleView\'");
        view = finder.findRequiredView(source, R.id.affair_edt_name_txt, "field \'edtName\'");
        target.edtName = finder.<EditText>castView(view, R.id.affair_edt_name_txt, "field \'edtName\'");
        // The description names both the field and the method, so an error about a missing view
        // shows both users of this id.
        view = finder.findRequiredView(source, R.id.affair_edt_name_del, "field \'imgDel\' and method \'delete\'");
        target.imgDel = finder.<ImageView>castView(view, R.id.affair_edt_name_del, "field \'imgDel\'");
        // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
        // calls delete once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the fragment's references to views of a layout that is being
        // torn down.
        target.titleView = null;
        target.edtName = null;
        target.imgDel = null;
    }
}
