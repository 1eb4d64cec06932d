/*
 * Vertical LinearLayout that shows every row of a TemplateAdapter as a child view, with no
 * scrolling or recycling. iniView must be called first to attach the adapter. update passes the
 * new field list to the adapter and then rebuilds all rows, and it does nothing while no adapter
 * is set.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrador.mobile.frame.adatper.TemplateAdapter;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.List;

/**
 * 自定义模板字段的竖直列表：每个字段是 TemplateAdapter 的一行，全部展开显示
 */
public class TemplateLinearLayout extends LinearLayout {
    private TemplateAdapter adapter;

    public TemplateLinearLayout(Context context) {
        this(context, null);
    }

    public TemplateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 用模板字段生成各行
     */
    public void iniView(TemplateAdapter adapter) {
        this.adapter = adapter;
        fillViews();
    }

    /**
     * 换成新的字段值（如草稿中保存的）并重建各行
     */
    public void update(List<WorkHomeUIBean.CustmoFieldsBean> templateData) {
        if (adapter == null) {
            return;
        }
        adapter.update(templateData);
        fillViews();
    }

    private void fillViews() {
        // All children are removed and each row is rebuilt from getView with a null convertView.
        // Any state held only in the old row views is lost on every rebuild.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
