/*
 * List view that sets its layout height to fit all items, recomputing whenever the item count
 * changes at draw time.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedListView extends ListView {
	private int old_count = 0;
	private android.view.ViewGroup.LayoutParams params;

	public ExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getCount() != old_count) {
			old_count = getCount();// 获取总数并赋值
			params = this.getLayoutParams();
			// Height is the count times the first child's height, e.g. 5 rows of 120 px give 600
			// px; this assumes equal row heights.
			params.height = old_count * (old_count > 0 ? getChildAt(0).getHeight() : 0);
			// 若子项总数大于0,则令ListView高度为一个子项的高度乘以总项目数
			this.setLayoutParams(params);// 重设ListView的布局参数
		}
		super.onDraw(canvas);
	}
}
