/*
 * Builds a tappable row for a band of type 9: a divider line, a row with the caption on the left
 * and a submenu arrow on the right, then a second divider. Both constructors store the band and
 * ModuleCode, attach the click listener and then build the views; the second constructor also
 * keeps the activity's data string. A tap looks up the navigation entry named by
 * NavigationViewName, parses its stored JSON into a FormView and opens the dynamic screen chosen
 * by the first item's band type, with no query parameters; a missing entry or empty item list
 * shows a toast instead. The inherited form hooks do nothing and check never fails, so this band
 * contributes no value to the form.
 */
package com.selrador.mobile.widget.dynamic;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OtherFieldBandView extends DynamicEditView{
	OtherFieldBand otherFieldBand;
	public HttpParse.FormQueryResult queryResult;
	String dataResult;
	List<JSONObject> dataList;
	private int ModuleCode;

	public OtherFieldBandView(Context context,OtherFieldBand mOtherFieldBand,int ModuleCode) {
		super(context);
		// Type 9 is the same number TablePageBandView switches on to build this view.
		this.bandType= 9;
		this.otherFieldBand=mOtherFieldBand;
		this.ModuleCode = ModuleCode;
		addClickListener();

		createDetailTableBandView();
	}

	/**
	 * Activity variant: ModuleCode and the data string come from the activity instead of being
	 * passed in.
	 */
	public OtherFieldBandView(CustomerDetailAndNew mActivity,OtherFieldBand mOtherFieldBand ) {
		super(mActivity);
		this.bandType= 9;
		this.otherFieldBand=mOtherFieldBand;
		this.dataResult=mActivity.data;
		this.ModuleCode = mActivity.ModuleCode;
		addClickListener();

		createDetailTableBandView();
	}

	/**
	 * The listener is set only when NavigationViewName is non-empty; otherwise no listener is
	 * attached and taps on the row are not handled here.
	 */
	private void addClickListener() {
		if (!TextUtils.isEmpty(otherFieldBand.NavigationViewName)) {
			this.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 根据 otherFieldBand.NavigationViewName 跳转 navigationList
					T_OMFL1 entity = CommonQuery.queryNavigationListViewName(otherFieldBand.NavigationViewName);
					if (entity != null){
						FormView mFormView = UtilTool.parseFromJson(entity.EntityData, FormView.class);
						// The size check makes get(0) valid; the first item's BandType picks which
						// dynamic screen opens, and null is passed because this band has no query
						// parameters.
						if (mFormView != null && mFormView.getItems().size() >0){
							UtilTool.jumpToDynamicActivity(formId, mFormView.getItems().get(0).BandType, entity.EntityData, mContext, ModuleCode, null);
						}else {
							UtilTool.toastShow(mContext, "获取不到界面布局");
						}

					}else {
						UtilTool.toastShow(mContext, "获取不到界面布局");
					}

				}
			});
		}
	}


	/**
	 * Adds three children in order: a divider, the row, and a second divider.
	 */
	private void createDetailTableBandView() {
		this.addView(getCommonLineView(mContext));
		RelativeLayout relative = new RelativeLayout(mContext);
		relative.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		relative.setLayoutParams(relativeParams);
		relative.setPadding(UtilTool.dip2px(mContext,otherFieldBand.Left), UtilTool.dip2px(mContext,otherFieldBand.Top), UtilTool.dip2px(mContext,otherFieldBand.Left), UtilTool.dip2px(mContext,otherFieldBand.Top));
		// 以固定内边距为准
		relative.setPadding(UtilTool.dip2px(mContext, 0), UtilTool.dip2px(mContext, 10), UtilTool.dip2px(mContext, 0), UtilTool.dip2px(mContext, 10));
		relative.setBackgroundResource(R.drawable.list_bg_selector);

		CusFont fnt = otherFieldBand.Font;
		if (fnt == null) fnt = otherFieldBand.Font;
		SpdDinamicTextView label = new SpdDinamicTextView(mContext);
		// Ids 1 and 2 only need to be unique within this RelativeLayout so layout rules can tell
		// the label and the arrow apart.
		label.setId(1);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(UtilTool.dip2px(mContext,20), 0,UtilTool.dip2px(mContext,20),0);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		label.setLayoutParams(labelParams);
		label.setText(otherFieldBand.Caption);
		// Without a font the label keeps the caption with default styling; with one, Alignment 0
		// gives left, 1 gives center and any other value gives right.
		if (fnt != null) {
		int gravity;
		if (fnt.Alignment == 0) {
			gravity = Gravity.LEFT;
		}
		else if (fnt.Alignment == 1) {
			gravity = Gravity.CENTER;
		}
		else {
			gravity = Gravity.RIGHT;
		}
		label.setGravity(gravity);

		// Only Italics 1 changes the typeface, to monospace italic; Bold likewise turns on fake
		// bold only for the value 1.
		if (fnt.Italics == 1) {
			label.setTypeface(Typeface.MONOSPACE,Typeface.ITALIC);
		}
		label.setText(otherFieldBand.Caption);
		label.setTextSize(fnt.Size);
		label.getPaint().setFakeBoldText(1 == fnt.Bold ? true:false);
		label.setTextColor(fnt.Color);
		}
		// The band's Left value adds to the 20dp margin: Left 5 puts the text 25dp from the row's
		// left edge, since the row's own horizontal padding is 0.
		label.setPadding(UtilTool.dip2px(mContext,otherFieldBand.Left), 0, 0, 0);
		relative.addView(label);

		ImageView image = new ImageView(mContext);
		image.setId(2);
		RelativeLayout.LayoutParams imgeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgeParams.setMargins(UtilTool.dip2px(mContext,10), 0, UtilTool.dip2px(mContext,10), 0);
		// The arrow sits at the right edge, 10dp in, vertically centred against the label.
		imgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		image.setLayoutParams(imgeParams);
		image.setImageResource(R.drawable.mm_submenu);
		relative.addView(image);
		this.addView(relative);
		this.addView(getCommonLineView(mContext));
	}

	@Override
	public void setFormQueryResult(String queryBackResult) {
	}

	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity FormQueryEntitys,String whenType) {
	}

	@Override
	public void setClickPositionValue(String backResult) {

	}

	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueList) {

	}

	/**
	 * There is no input to validate, so this band never blocks the form check.
	 */
	@Override
	public boolean check() {
		return true;
	}

	@Override
	public void replaceExpress() {

	}



}
