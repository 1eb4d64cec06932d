/*
 * Draws a tappable row for band type 9 and opens a navigation form when it is tapped. Both
 * constructors store the band and a module code, register the tap handler, then build the row. The
 * row is a divider, a RelativeLayout with the caption on the left and a submenu arrow on the
 * right, and a closing divider. On a tap, the stored layout is looked up by NavigationViewName and
 * parsed as a FormView, and the first item's BandType is passed to UtilTool.jumpToDynamicActivity.
 * The remaining overrides do nothing, and check returns true.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.util.ArrayList;

public class OtherFieldBandView extends DynamicEditView {

	private OtherFieldBand otherFieldBand;

	private String dataResult;

	/**
	 * Module code that is handed to the opened form; it comes from the constructor argument or
	 * from the activity.
	 */
	private int ModuleCode;

	/**
	 * Used where only a plain Context is available, so dataResult stays null.
	 */
	public OtherFieldBandView(Context context, OtherFieldBand otherFieldBand,
			int ModuleCode) {
		super(context);
		this.bandType = 9;
		this.otherFieldBand = otherFieldBand;
		this.ModuleCode = ModuleCode;
		addClickListener();
		createDetailTableBandView();
	}

	/**
	 * Reads the module code and the data string straight from the activity's fields.
	 */
	public OtherFieldBandView(OADesignCreateOrDetailActivity context,
			OtherFieldBand otherFieldBand) {
		super(context);
		this.bandType = 9;
		this.otherFieldBand = otherFieldBand;
		this.dataResult = context.data;
		this.ModuleCode = context.ModuleCode;
		addClickListener();
		createDetailTableBandView();
	}

	/**
	 * A band without NavigationViewName gets no listener, so tapping its row does nothing.
	 */
	private void addClickListener() {
		if (TextUtils.isEmpty(otherFieldBand.NavigationViewName)) {
			return;
		}
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lookup runs on each tap rather than at construction, so it sees the stored
				// layout as it is at tap time.
				T_OMFL1 entity = DbUtils
						.queryT_OMFL_GetNavigationListViewName(otherFieldBand.NavigationViewName);
				if (entity != null) {
					FormView formView = UtilTool.parseFromJson(
							entity.EntityData, FormView.class);
					// A failed parse or an empty item list shows the same toast as a missing
					// entry; only the first item's BandType picks the target screen.
					if (formView != null && formView.getItems().size() > 0) {
						UtilTool.jumpToDynamicActivity(formId,
								formView.getItems().get(0).BandType,
								entity.EntityData, mContext, ModuleCode, null);
					} else {
						UtilTool.toastShow(mContext, "获取不到界面布局");
					}
				} else {
					UtilTool.toastShow(mContext, "获取不到界面布局");
				}
			}
		});
	}

	private void createDetailTableBandView() {
		addView(getCommonLineView(mContext));
		RelativeLayout relative = new RelativeLayout(mContext);
		relative.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams relativeParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relative.setLayoutParams(relativeParams);
		relative.setPadding(
				UtilTool.dip2px(mContext, otherFieldBand.Left),
				UtilTool.dip2px(mContext, otherFieldBand.Top),
				UtilTool.dip2px(mContext, otherFieldBand.Left),
				UtilTool.dip2px(mContext, otherFieldBand.Top));
		// This call replaces the padding set just above, leaving 0dp on the sides and 10dp top and
		// bottom; the band's Left value still reaches the label further down.
		relative.setPadding(UtilTool.dip2px(mContext, 0),
				UtilTool.dip2px(mContext, 10), UtilTool.dip2px(mContext, 0),
				UtilTool.dip2px(mContext, 10));
		relative.setBackgroundResource(R.drawable.selector_list_bg);
		CusFont labelFont = otherFieldBand.Font;
		// Both branches read the same field, so a null Font is still null afterwards and the
		// font styling below is skipped.
		if (labelFont == null) {
			labelFont = otherFieldBand.Font;
		}
		SpdDinamicTextView label = new SpdDinamicTextView(mContext);
		label.setId(1);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(UtilTool.dip2px(mContext, 20), 0,
				UtilTool.dip2px(mContext, 20), 0);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		label.setLayoutParams(labelParams);
		label.setText(otherFieldBand.Caption);
		// Without a Font the label keeps the default gravity, typeface, size and colour.
		if (labelFont != null) {
			int gravity;
			// Alignment 0 gives LEFT, 1 gives CENTER, and any other value, such as 2 or -1, gives
			// RIGHT.
			if (labelFont.Alignment == 0) {
				gravity = Gravity.LEFT;
			} else if (labelFont.Alignment == 1) {
				gravity = Gravity.CENTER;
			} else {
				gravity = Gravity.RIGHT;
			}
			label.setGravity(gravity);
			// Only the value 1 switches to monospace italic; any other value leaves the typeface
			// unchanged.
			if (labelFont.Italics == 1) {
				label.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
			}
			label.setText(otherFieldBand.Caption);
			ViewTool.setTextByAdapter(label, context, labelFont.Size);
			// Bold works as a flag: exactly 1 turns fake bold on and any other value turns it off.
			label.getPaint().setFakeBoldText(1 == labelFont.Bold);
			label.setTextColor(labelFont.Color);
		}
		// The band's Left value, converted from dp to pixels, indents the caption text inside the
		// label.
		label.setPadding(UtilTool.dip2px(mContext, otherFieldBand.Left), 0, 0,
				0);
		relative.addView(label);
		ImageView image = new ImageView(mContext);
		image.setId(2);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.setMargins(UtilTool.dip2px(mContext, 10), 0,
				UtilTool.dip2px(mContext, 10), 0);
		// The arrow is pinned to the right edge and centred vertically, while the label is pinned
		// to the left.
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		image.setLayoutParams(imageParams);
		image.setImageResource(R.drawable.mm_submenu);
		relative.addView(image);
		addView(relative);
		addView(getCommonLineView(mContext));
	}

	@Override
	public void setClickPositionValue(String return_value) {

	}

	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {

	}

	/**
	 * The row holds no input, so validation always succeeds.
	 */
	@Override
	public boolean check() {
		return true;
	}

	@Override
	public void setFormQueryResult(String queryBackResult) {

	}

	@Override
	public void replaceExpress() {
	}

	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity,
			String refreshValue) {

	}
}
