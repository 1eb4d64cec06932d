/*
 * Draws a tappable row and turns a tap into either a navigation jump or a report request. Both
 * paths build a JSON list of parameter name/value pairs from queryBand's params. Constants are
 * taken as given, and other values are read from the master-table field of the control the param
 * names. A report request keeps that JSON in queryBuffer and then does one of two things. If a
 * local T_OMFL record exists it opens OADesignTablePageActivity; otherwise it posts an HTTP
 * request whose reply reaches handler. handler later reads queryBuffer and QueryID to open
 * ExcelHtmlWebActivity.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.ExcelHtmlWebActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.util.ArrayList;

/**
 * Band view for band type 6. A tap either opens a navigation form with the query parameters or
 * runs the report with QueryID; a query whose form is stored locally opens its table page.
 */
public class QueryBandView extends DynamicEditView{

	private QueryBand queryBand;

	/**
	 * Bytes of the last parameter JSON built on a QueryID tap, read back when the report reply
	 * arrives; a second tap before the reply replaces them.
	 */
	private byte[] queryBuffer;

	public QueryBandView(Context context, QueryBand queryBand) {
		super(context);
		this.bandType = 6;
		this.queryBand = queryBand;
		addClickListener();
		createDetailTableBandView(mContext);
	}

	public QueryBandView(OADesignCreateOrDetailActivity context,
			QueryBand queryBand) {
		super(context);
		this.bandType = 6;
		this.queryBand = queryBand;
		addClickListener();
		createDetailTableBandView(mContext);
	}

	private void addClickListener() {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 先判断导航竟然jump还是queryId
				if (!TextUtils.isEmpty(queryBand.NavigationViewName)) {
					T_OMFL1 entity = DbUtils
							.queryT_OMFL_GetNavigationListViewName(queryBand.NavigationViewName);
					if (entity != null) {
						FormView formView = UtilTool.parseFromJson(
								entity.EntityData, FormView.class);
						if (formView != null && formView.getItems().size() > 0) {
							// The parameters are built on every tap, so they carry the control
							// values as they are at that moment.
							String queryParams = getPostParams();
							UtilTool
									.jumpToDynamicActivity(formId, formView
											.getItems().get(0).BandType,
											entity.EntityData, context,
											context.ModuleCode, queryParams);
						} else {
							UtilTool.toastShow(context, "获取不到界面布局");
						}
					} else {
						UtilTool.toastShow(context, "获取不到界面布局");
					}
				}else if(queryBand.QueryID != 0){//组装Post参数
					ArrayList<QueryPostParam> params = new ArrayList<>();
					// Follows the same rules as getPostParams. A constant keeps ValueData, and a
					// master-table control supplies its field value. A control on another table
					// adds no entry, and a control that cannot be found adds the name with an
					// empty value.
					for( int i=0;i<queryBand.getParams().size();i++){
						QueryPostParam param = new QueryPostParam();
						QueryParam queryParam = queryBand.getParams().get(i);
						if (queryParam.IsConst == 1) {
							param.ParamName = queryParam.ParamName;
							param.Value = queryParam.ValueData;
							params.add(param);
						} else {
							// 是界面传值
							Control otherControl = DynamicEditView
									.findCrolByControlId(controlCommand,
											queryParam.ValueData);
							if(otherControl != null){
							// Only a control bound to the master table yields a value, read
							// through the activity's formIdAndDoc.
							if (otherControl.getTableName().equals(
									controlCommand.getResult().MasterTable)) {
								String value = DynamicEditView
										.getTableFieldValue(otherControl
												.getFieldName(), -1, 0,
												controlCommand.getResult().MasterTable,
												null, "",
												context.formIdAndDoc);
								param.ParamName = queryParam.ParamName;
								param.Value = value;
								params.add(param);
							}
						}else{
							param.ParamName = queryParam.ParamName;
							param.Value = "";
							params.add(param);
						 }
					  }
					}
					String queryParams = UtilTool.getGsonInstance().toJson(
							params);
					// Saved before the request is sent so that handler can pass the same
					// parameters on to the report screen.
					queryBuffer = queryParams.getBytes();
				  //看看有没有，没有再发
				   T_OMFL data = DbUtils.queryT_OMFL_GetCode(String.valueOf(queryBand.QueryID), 2);
				   if(data == null || data.EntityData == null){
					// The dialog stays open until handler receives HTML_REPORTNAME.
					ProgressDialog.show(context);
					HttpClient.HttpType(handler, HTML_REPORTNAME,
							ReqParam.report_data, String.valueOf(queryBand.QueryID),
							String.valueOf(0), String.valueOf(1),
							UtilTool.getGsonInstance().toJson(queryParams));
				   }else{
					// 本地存在表单数据,直接跳转表格页面
					Intent intent = new Intent(context, OADesignTablePageActivity.class);
					intent.putExtra("query_params", queryParams);
					intent.putExtra("form_id", formId);
					intent.putExtra("queryId", String.valueOf(queryBand.QueryID));
					context.startActivity(intent);
				   }
				}
			}
		});
	}
    
	/**
	 * Builds the parameter list as JSON; ValueData holds a constant when IsConst is 1 and a
	 * control id otherwise. For example, a param A with IsConst 1 and ValueData "x", followed by a
	 * param B whose control cannot be found, yields two entries: A with "x" and B with an empty
	 * value.
	 */
	private String getPostParams() {
		ArrayList<QueryPostParam> params = new ArrayList<>();
		for( int i=0;i<queryBand.getParams().size();i++){
			QueryPostParam param = new QueryPostParam();
			QueryParam queryParam = queryBand.getParams().get(i);
			if (queryParam.IsConst == 1) {
				param.ParamName = queryParam.ParamName;
				param.Value = queryParam.ValueData;
				params.add(param);
			} else {
				// 是界面传值
				Control otherControl = DynamicEditView
						.findCrolByControlId(controlCommand,
								queryParam.ValueData);
				if(otherControl != null){
				// A control found on a table other than the master table contributes no entry at
				// all.
				if (otherControl.getTableName().equals(
						controlCommand.getResult().MasterTable)) {
					String value = DynamicEditView.getTableFieldValue(
							otherControl.getFieldName(), -1, 0,
							controlCommand.getResult().MasterTable, null, "",
							context.formIdAndDoc);
					param.ParamName = queryParam.ParamName;
					param.Value = value;
					params.add(param);
				}
			  }else{
				  param.ParamName = queryParam.ParamName;
				  param.Value = "";
				  params.add(param);
			  }
			}
		}
		return UtilTool.getGsonInstance().toJson(params);
	}

	private void createDetailTableBandView(Context mContext) {
		addView(getCommonLineView(mContext));
		RelativeLayout relative = new RelativeLayout(mContext);
		relative.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams relativeParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relative.setLayoutParams(relativeParams);
		relative.setPadding(UtilTool.dip2px(mContext, queryBand.Left),
				UtilTool.dip2px(mContext, queryBand.Top),
				UtilTool.dip2px(mContext, queryBand.Left),
				UtilTool.dip2px(mContext, queryBand.Top));
		// This call overrides the band-based padding just above, leaving 0dp on the sides and 10dp
		// top and bottom.
		relative.setPadding(UtilTool.dip2px(mContext, 0),
				UtilTool.dip2px(mContext, 10), UtilTool.dip2px(mContext, 0),
				UtilTool.dip2px(mContext, 10));
		relative.setBackgroundResource(R.drawable.selector_list_bg);
		CusFont labelFont = queryBand.Font;
		// This fallback assigns the same null, so a band without a Font keeps the default text
		// style.
		if (labelFont == null) {
			labelFont = queryBand.Font;
		}
		SpdDinamicTextView label = new SpdDinamicTextView(mContext);
		label.setId(1);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(UtilTool.dip2px(mContext, 20), 0,
				UtilTool.dip2px(mContext, 20), 0);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		label.setLayoutParams(labelParams);
		label.setText(queryBand.Caption);
		int gravity;
		// A null Font falls back to LEFT; otherwise 0 gives LEFT, 1 gives CENTER and any other
		// value gives RIGHT.
		if (labelFont == null || labelFont.Alignment == 0) {
			gravity = Gravity.LEFT;
		} else if (labelFont.Alignment == 1) {
			gravity = Gravity.CENTER;
		} else {
			gravity = Gravity.RIGHT;
		}
		label.setGravity(gravity);
		if (labelFont != null && labelFont.Italics == 1) {
			label.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		}
		label.setText(queryBand.Caption);
		// Size, bold and colour are applied only when a Font exists, so a band without one keeps
		// the default text style.
		if (labelFont != null) {
			ViewTool.setTextByAdapter(label, mContext, labelFont.Size);
			label.getPaint().setFakeBoldText(1 == labelFont.Bold);
			label.setTextColor(labelFont.Color);
		}
		label.setPadding(UtilTool.dip2px(mContext, queryBand.Left), 0, 0, 0);
		relative.addView(label);

		ImageView image = new ImageView(mContext);
		image.setId(2);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.setMargins(UtilTool.dip2px(mContext, 10), 0,
				UtilTool.dip2px(mContext, 10), 0);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams.addRule(RelativeLayout.CENTER_VERTICAL);

		image.setLayoutParams(imageParams);
		image.setImageResource(R.drawable.mm_submenu);
		relative.addView(image);
		addView(relative);
		addView(getCommonLineView(mContext));
	}

	/**
	 * Message code that handler matches for the report reply.
	 */
	private static final int HTML_REPORTNAME = 2;
	/**
	 * Created with the Callback-only constructor, so it runs on the Looper of the thread that
	 * constructs this view.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case HTML_REPORTNAME:
				// The progress dialog is closed for every status.
				if (msg.arg1 == 200) {
					ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
					Bundle bundle = new Bundle();
					String content = HtmlResult.getItems();
					bundle.putString("reportNameAsyncContent", content);
					bundle.putBoolean("isReportName", true);
					// The report screen receives the HTML content, the reply object, the QueryID
					// and the parameter bytes saved at tap time.
					bundle.putInt("queryID", queryBand.QueryID);
					bundle.putByteArray("querybufferData", queryBuffer);
					bundle.putSerializable("reportNameCommandResult", HtmlResult);
					UtilTool.startActivity(mContext, ExcelHtmlWebActivity.class, bundle);
				}
				ProgressDialog.close();
				break;
			}
			return true;
		}
	});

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
