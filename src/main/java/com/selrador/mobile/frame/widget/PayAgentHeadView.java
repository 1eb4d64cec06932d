/*
 * A horizontal header built from the view_head_pay_agent layout that fills its OABaseHeadView
 * child with two fixed tab labels. All three constructors lead to init, which inflates, binds and
 * then sets up the tabs, in that order. Callers only attach a tab-change listener.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayAgentHeadView extends LinearLayout{

    @Bind(R.id.view_head_pay_agent_tab)
    OABaseHeadView headTab;
    /**
     * Tab labels in the order they are passed to headTab.initView.
     */
    private String[] tabs = {"我的商户", "我的代理商"};

    public PayAgentHeadView(Context context) {
        this(context, null);
    }

    public PayAgentHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayAgentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (
                        Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as this view's children, which
        // ButterKnife.bind needs to find headTab.
        inflater.inflate(R.layout.view_head_pay_agent, this);
        // Must come after inflation and before initTab; until it runs, headTab is null.
        ButterKnife.bind(this);
        initTab();
    }

    private void initTab() {
        // Removes the view returned by getSearchView from headTab before the tabs are built.
        headTab.removeView(headTab.getSearchView());
        headTab.initView(tabs);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setTabClickListener(OABaseHeadView.TabChangeListener tabClickListener) {
        if (tabClickListener != null) {
            headTab.setListener(tabClickListener);
        }
    }

}
