/*
 * Vertical LinearLayout that shows every item of a NestFullListViewAdapter as a child view and
 * rebuilds from the adapter's data in updateUI. holderCaches keeps one holder per index across
 * updates. Shrinking removes trailing children but keeps their holders, and growing again rebinds
 * and re-adds those cached views. setAdapter clears the cache and the children before the first
 * fill.
 */
package com.selrador.mobile.frame.widget.fulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部展开、可嵌在列表或滚动布局中的竖直列表：不回收，每行都是子 View，行的 ViewHolder 重复使用
 */
public class NestFullListView extends LinearLayout {
    private final LayoutInflater inflater;
    /**
     * Entry i is the holder for row i. After a shrink, this list can be longer than the child
     * count.
     */
    private final List<NestFullViewHolder> holderCaches = new ArrayList<>();
    private NestFullListViewAdapter adapter;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        this.adapter = adapter;
        holderCaches.clear();
        removeAllViews();
        updateUI();
    }

    /**
     * 按适配器当前的数据重建各行
     */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        if (adapter == null) {
            return;
        }
        List datas = adapter.getDatas();
        int size = datas == null ? 0 : datas.size();
        // For example, with 5 rows shown and 3 data items, removeViews(3, 2) drops rows 3 and 4
        // while their holders stay cached.
        if (size < getChildCount()) {
            removeViews(size, getChildCount() - size);
        }
        for (int i = 0; i < size; i++) {
            NestFullViewHolder holder;
            if (i < holderCaches.size()) {
                holder = holderCaches.get(i);
            } else {
                // Inflated against this layout for its layout params but not attached yet; the
                // addView below attaches it.
                holder = new NestFullViewHolder(getContext(), inflater.inflate(adapter.getLayoutId(), this, false));
                holderCaches.add(holder);
            }
            adapter.onBind(i, datas.get(i), holder);
            // Only detached views are added. Rows still attached are rebound in place, and because
            // trailing rows were removed first, re-added rows keep index order.
            if (holder.getConvertView().getParent() == null) {
                addView(holder.getConvertView());
            }
        }
    }
}
