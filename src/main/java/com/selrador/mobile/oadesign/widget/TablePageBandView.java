/*
 * Builds a vertical, full-size column of band views from a TablePageBand, adding one child per
 * recognised item in item order. Each item's BandType chooses the view. Type 0 becomes a
 * ListBandView fed through the shared Bundle, 6 a QueryBandView, and 9 an OtherFieldBandView given
 * the bundle's ModuleCode.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;

public class TablePageBandView extends LinearLayout {

	public TablePageBandView(Context context, TablePageBand page, Bundle bundle) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT)); // 对齐方式视图对齐父亲
		setOrientation(LinearLayout.VERTICAL);
		// A null page leaves the column empty.
		if (page != null) {
			// 遍历items，根据BandType生成对应的视图
			for (int i = 0; i < page.getItems().size(); i++) {
				Container view = page.getItems().get(i);
				// Null items, and BandType values without a case that adds a view, produce no
				// child.
				if (view != null) {
					switch (view.BandType) {
					case 0:// listBandView
						// Each cast relies on BandType matching the item's class; a mismatch
						// throws ClassCastException.
						ListBand dynamicUI = (ListBand) view;
						// The same Bundle is reused for every list band, with dynamicUI
						// overwritten each time; bundle must be non-null for types 0 and 9.
						bundle.putSerializable("dynamicUI", dynamicUI);
						ListBandView listBandView = new ListBandView(
								context, bundle);
						addView(listBandView);
						break;
					case 5:// GroupBand
						GroupBand band = (GroupBand) view;
						break;
					case 6:// QueryBand
						QueryBand queryBand = (QueryBand) view;
						DynamicEditView bandView = new QueryBandView(context,
								queryBand);
						addView(bandView);
						break;
					case 9:// OtherFieldBand
						OtherFieldBand otherBand = (OtherFieldBand) view;
						// Bundle.getInt returns 0 when ModuleCode is absent.
						int ModuleCode = bundle.getInt("ModuleCode");
						DynamicEditView bandView2 = new OtherFieldBandView(
								context, otherBand, ModuleCode);
						addView(bandView2);
						break;
					}
				}
			}
		}
	}
}
