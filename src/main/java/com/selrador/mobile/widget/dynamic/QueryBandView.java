/*
 * Builds a divider, a caption-and-arrow row and a second divider for a band of type 6, and each
 * constructor attaches the click listener before building the views. Query parameters are
 * assembled from the band's param list: constants are taken as they are, and other params read a
 * master-table field through the control whose id they hold. The click listener and getPostParams
 * build this list in the same way. For the server route, the click stores the parameter bytes in
 * queryBuffer and then sends the request; the handler reads those bytes when the reply arrives, so
 * this order must be kept.
 */
package com.selrador.mobile.widget.dynamic;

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

import com.selrador.mobile.PullToRefreshWebViewActivity02;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.dynamic.TablePageActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Band of type 6. On tap it either navigates to a named view and passes the query parameters as
 * JSON, or it runs the report query given by QueryID and opens the report page; a query whose form
 * is stored locally opens its table page.
 */
public class QueryBandView extends DynamicEditView {
	public HttpParse.FormQueryResult queryResult;
	QueryBand queryBand;
	List<JSONObject> dataList;
	byte[] queryBuffer; // 查询参数，传给报表页面

	public QueryBandView(Context context, QueryBand dynUI) {
		super(context);
		LogUtils.I("Odran", "QueryBandView");
		// Type 6 is the same number TablePageBandView switches on to build this view.
		this.bandType = 6;
		this.queryBand = dynUI;
		addClickListener();
		createDetailTableBandView(mContext);
	}

	public QueryBandView(CustomerDetailAndNew mActivity,QueryBand dynUI ) {
		super(mActivity);
		this.bandType = 6;
		this.queryBand = dynUI;
		addClickListener();
		createDetailTableBandView(mContext);
	}

	private void addClickListener() {
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The navigation name takes priority; QueryID is checked only when the name is
				// empty, and if neither is set a tap does nothing.
				if (!TextUtils.isEmpty(queryBand.NavigationViewName)) {
					T_OMFL1 entity = CommonQuery.queryNavigationListViewName(queryBand.NavigationViewName);
					if (entity != null) {
						FormView mFormView = UtilTool.parseFromJson(entity.EntityData, FormView.class);
						// getPostParams runs only after the target layout is known to exist; the
						// first item's BandType chooses the screen.
						if (mFormView != null && mFormView.getItems().size() > 0) {
							String queryParams = getPostParams();
							UtilTool.jumpToDynamicActivity(formId, mFormView.getItems().get(0).BandType, entity.EntityData, context, context.ModuleCode, queryParams);
						} else {
							UtilTool.toastShow(context, "获取不到界面布局");
						}

					} else {
						UtilTool.toastShow(context, "获取不到界面布局");
					}

				} else if (queryBand.QueryID != 0){
					// Each param adds at most one entry, in the band's order.
					ArrayList<QueryPostParam> postParamsList = new ArrayList<QueryPostParam>();
					for (int i = 0; i < queryBand.getParams().size(); i++) {
						QueryPostParam postParam = new QueryPostParam();

						QueryParam mParam = queryBand.getParams().get(i);

						// IsConst 1 means ValueData is the literal value; otherwise ValueData
						// holds a control id.
						if (mParam.IsConst == 1) {
							//常量
							String paramName = mParam.ParamName;
							String paramValue = mParam.ValueData;

							postParam.ParamName = paramName;
							postParam.Value = paramValue;
							postParamsList.add(postParam);
							continue;
						}

						// 获取控件
						String controlId = mParam.ValueData;
						Control control = findCrolByControlId(controlCommand, controlId);
						if (control != null) {
							// Only controls bound to the master table contribute. A control found
							// on another table adds no entry, while an id with no control adds the
							// name with an empty value. For example, params A (constant "x"), B
							// (master-table control) and C (unknown id) give A=x, B=the field's
							// value, C="".
							if (control.getTableName().equals(controlCommand.getResult().MasterTable)) {
								String controlValue = getTableFieldValue(control.getFieldName(),-1,0,controlCommand.getResult().MasterTable,null,"",context.formIdAndDoc);
								String paramName = mParam.ParamName;
								String paramValue = controlValue;

								postParam.ParamName = paramName;
								postParam.Value = paramValue;
								postParamsList.add(postParam);
							}
						} else {
							// 没有获取到 设置 为空
							postParam.ParamName = mParam.ParamName;
							postParam.Value = "";
							postParamsList.add(postParam);
						}
					}
					String params = UtilTool.getGsonInstance().toJson(postParamsList);
					// Saved before the request so the handler can pass the same bytes to the
					// report page; getBytes uses the platform default charset.
					queryBuffer = params.getBytes();
					// When the query's form is stored locally with EntityData, the network step is
					// skipped. TablePageActivity receives the JSON params, the form id and the
					// query id, and the return leaves the progress bar unopened.
					T_OMFL commTFOML = CommonQuery.queryT_OMFLByFormId(String.valueOf(queryBand.QueryID), 2);
					if (commTFOML!=null&&commTFOML.EntityData!=null) {
						// 本地存在表单数据,直接跳转表格页面
						Intent intent = new Intent(context, TablePageActivity.class);
						intent.putExtra("query_params", params);
						intent.putExtra("form_id", formId);
						intent.putExtra("queryId", String.valueOf(queryBand.QueryID));
						context.startActivity(intent);
						return;
					}
					// The progress bar is closed in the handler once the report reply arrives.
					Progress_Bar.show(context);
					// The handler acts only on messages whose what is 2, the number passed here.
					// params is already JSON text, and Gson's toJson on a String wraps it again as
					// a quoted, escaped JSON string.
					HttpClient.HttpType(handler, 2, ReqParam.report_data,
							String.valueOf(queryBand.QueryID), String.valueOf(0), String.valueOf(1), UtilTool.getGsonInstance().toJson(params));
				}
			}
		});
	}

	/**
	 * Builds the same list as the QueryID branch of the click listener and returns it as JSON, so
	 * an empty param list gives "[]". Both loops need the same edits to keep the two routes
	 * sending identical parameters.
	 */
	String getPostParams() {
		ArrayList<QueryPostParam> postParamsList = new ArrayList<QueryPostParam>();
		for (int i = 0; i < queryBand.getParams().size(); i++) {
			QueryPostParam postParam = new QueryPostParam();
			QueryParam mParam = queryBand.getParams().get(i);
			if (mParam.IsConst == 1) {
				//常量
				String paramName = mParam.ParamName;
				String paramValue = mParam.ValueData;

				postParam.ParamName = paramName;
				postParam.Value = paramValue;
				postParamsList.add(postParam);
				continue;
			}

			// 获取控件
			String controlId = mParam.ValueData;
			Control control = findCrolByControlId(controlCommand,controlId);
			if (control!=null) {
				if (control.getTableName().equals(controlCommand.getResult().MasterTable)) {

					String controlValue = getTableFieldValue(control.getFieldName(),-1,0,controlCommand.getResult().MasterTable,null,"",context.formIdAndDoc);
					String paramName = mParam.ParamName;
					String paramValue = controlValue;

					postParam.ParamName = paramName;
					postParam.Value = paramValue;
					postParamsList.add(postParam);
				}


			}else {
				// 没有获取到 设置 为空
				postParam.ParamName = mParam.ParamName;
				postParam.Value = "";
				postParamsList.add(postParam);
			}
		}
		return UtilTool.getGsonInstance().toJson(postParamsList);
	}

	/**
	 * Receives the report reply. When arg1 is 200, obj is cast to ReportHtmlResult and the report
	 * web page opens; any other status only closes the progress bar, with no message to the user.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					if (msg.arg1 ==200) {
						ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
						Bundle bundle = new Bundle();
						String content = HtmlResult.getItems();
						bundle.putString("reportNameAsyncContent",content);
						bundle.putBoolean("isReportName", true);
						// Along with the HTML items, the page gets the query id and the parameter
						// bytes saved when the row was tapped.
						bundle.putInt("queryID", queryBand.QueryID);
						bundle.putByteArray("querybufferData", queryBuffer);
						bundle.putSerializable("reportNameCommandResult", HtmlResult);
						UtilTool.startActivity(mContext, PullToRefreshWebViewActivity02.class,bundle);
						Progress_Bar.close();
					} else {
						Progress_Bar.close();
					}
					break;
				default:
					break;
			}
			// Returning true marks every message as handled, including what values other than 2.
			return true;
		}
	});


	/**
	 * There is no input to validate, so this band never blocks the form check.
	 */
	@Override
	public boolean check() {
		return true;
	}
	/**
	 * Same row layout as OtherFieldBandView: the fixed padding set second replaces the band's Top
	 * and Left padding, and Left applies only to the label's inner left padding.
	 */
	private void createDetailTableBandView(Context context) {
		this.addView(getCommonLineView(context));
		RelativeLayout relative = new RelativeLayout(context);
		relative.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		relative.setLayoutParams(relativeParams);
		relative.setPadding(UtilTool.dip2px(context,queryBand.Left), UtilTool.dip2px(context,queryBand.Top), UtilTool.dip2px(context,queryBand.Left), UtilTool.dip2px(context,queryBand.Top));
		// 以固定内边距为准
		relative.setPadding(UtilTool.dip2px(context,0), UtilTool.dip2px(context,10), UtilTool.dip2px(context,0), UtilTool.dip2px(context,10));
		relative.setBackgroundResource(R.drawable.list_bg_selector);

		CusFont fnt = queryBand.Font;
		if (fnt == null) fnt = queryBand.Font;
		SpdDinamicTextView label = new SpdDinamicTextView(context);
		label.setId(1);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(UtilTool.dip2px(context,20), 0,UtilTool.dip2px(context,20),0);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		label.setLayoutParams(labelParams);
		label.setText(queryBand.Caption);
		if (fnt != null) {
		int gravity;
		// Alignment 0 gives left, 1 gives center, and any other value gives right.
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

		// Only Italics 1 switches to monospace italic, and only Bold 1 turns on fake bold.
		if (fnt.Italics==1) {
			label.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		}
		label.setText(queryBand.Caption);
		label.setTextSize(fnt.Size);
		label.getPaint().setFakeBoldText(1 == fnt.Bold );
		label.setTextColor(fnt.Color);
		}
		label.setPadding(UtilTool.dip2px(context,queryBand.Left), 0, 0, 0);
		relative.addView(label);

		ImageView image = new ImageView(context);
		image.setId(2);
		RelativeLayout.LayoutParams imgeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgeParams.setMargins(UtilTool.dip2px(context,10), 0,UtilTool.dip2px(context,10), 0);
		// The arrow sits at the right edge, 10dp in, vertically centred.
		imgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		image.setLayoutParams(imgeParams);
		image.setImageResource(R.drawable.mm_submenu);
		relative.addView(image);

		this.addView(relative);
		this.addView(getCommonLineView(context));
	}

	@Override
	public void setFormQueryResult(String queryBackResult) {

	}


	@Override
	public void setClickPositionValue(String backResult) {

	}

	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueList) {

	}

	@Override
	public void replaceExpress() {

	}
	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity FormQueryEntitys,String whenType){///用于自动查询
	}

}
