/*
 * Wires a PayHomeFragment's views for ButterKnife. bind looks up six views by resource id in the
 * given source and casts each into the matching field of the target. It also attaches click
 * listeners to four of them that call the fragment's click handlers. unbind clears those six
 * fields so the fragment no longer refers to the views. The description strings name the field and
 * method, so a missing or wrongly typed view fails with a readable message.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PayHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.pay.PayHomeFragment> implements ButterKnife.ViewBinder<T>{

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here instead of
     * leaving a field null. Each view is found before its listener is attached.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_titleview, "field \'titleView\'");
        target.titleView = ((CommonTitleView)finder.castView(view, R.id.fragment_pay_home_layout_titleview, "field \'titleView\'"));
        View view1 = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_btn, "field \'btn\' and method \'clickBtn\'");
        target.btn = ((Button)finder.castView(view1, R.id.fragment_pay_home_layout_btn, "field \'btn\'"));
        // DebouncingOnClickListener passes only the first of rapid repeated taps on to doClick, so
        // a double tap runs the handler once.
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickBtn();
            }
        });
        View view2 = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_tv_layout, "field \'llBottom\'");
        target.llBottom = ((LinearLayout)finder.castView(view2, R.id.fragment_pay_home_layout_tv_layout, "field \'llBottom\'"));
        View view3 = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_tvAgent, "field \'tvAgent\' and method \'clickAgentText\'");
        target.tvAgent = ((TextView)finder.castView(view3, R.id.fragment_pay_home_layout_tvAgent, "field \'tvAgent\'"));
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickAgentText();
            }
        });
        View view4 = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_tvHistory, "field \'tvHistory\' and method \'clickHistoryText\'");
        target.tvHistory = ((TextView)finder.castView(view4, R.id.fragment_pay_home_layout_tvHistory, "field \'tvHistory\'"));
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickHistoryText();
            }
        });
        View view5 = (View)finder.findRequiredView(source, R.id.fragment_pay_home_layout_tvQR, "field \'tvQR\' and method \'clickReceviablesQR\'");
        target.tvQR = ((TextView)finder.castView(view5, R.id.fragment_pay_home_layout_tvQR, "field \'tvQR\'"));
        view5.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickReceviablesQR();
            }
        });
    }

    /**
     * Clears only the field references; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target)
    {
        target.titleView = null;
        target.btn = null;
        target.llBottom = null;
        target.tvAgent = null;
        target.tvHistory = null;
        target.tvQR = null;
    }
}
