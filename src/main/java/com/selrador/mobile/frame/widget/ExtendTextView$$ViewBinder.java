/*
 * Connects an ExtendTextView to its inflated children: bind finds the content and toggle views by
 * resource id, casts them into the target's fields and sends taps on the toggle to clickMore,
 * while unbind clears both fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

import sj.keyboard.widget.EmoticonsEditText;

public class ExtendTextView$$ViewBinder<T extends ExtendTextView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_extend_txt, "field 'txtContent'");
        target.txtContent = (EmoticonsEditText) finder.castView(view, R.id.view_extend_txt, "field 'txtContent'");
        view = finder.findRequiredView(source, R.id.view_extend_more, "field 'txtMore' and method 'clickMore'");
        target.txtMore = (TextView) finder.castView(view, R.id.view_extend_more, "field 'txtMore'");
        // The debouncing listener ignores repeat clicks until the main thread enables it again, so
        // one burst of taps toggles the text only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txtContent = null;
        target.txtMore = null;
    }
}
