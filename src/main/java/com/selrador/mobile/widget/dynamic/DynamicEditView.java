/*
 * Provides an abstract vertical layout that dynamic form editors extend, plus shared helpers that
 * read and edit a per-form JSON data source kept in CustomerDetailAndNew.dataSourceMap. The data
 * source maps each table name to an array of row objects, and each row carries a RowStatus of A, U
 * or D. The second constructor copies the form state from its host: edit and update flags, form
 * ids, control definitions and query definitions. Deleting rows marks saved rows D and posts the
 * whole data source through handler; a reply on code 1 then prunes the D rows and snapshots the
 * result into storeDataSourceMap. Other helpers expand {RowCount} and {Sum(field)} expressions,
 * validate and format field values, run auto-refresh queries, and start chooser activities whose
 * results reach the abstract setters.
 */
package com.selrador.mobile.widget.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.activity.selectuser.ChooseValueCrmClientActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.setting.SettingExpenseOrClientActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.ControlCommand;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.custom.CommandResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.dynamic.ClickListtner;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.oadesign.iml.IsChoseVauleInterface;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply validation (check), expression refresh (replaceExpress) and the setters that
 * receive chooser and query results. Every instance starts with a 10dp spacer strip as its first
 * child.
 */
public abstract class DynamicEditView extends LinearLayout {
	public Context mContext;
	public ControlCommand controlCommand;
	public boolean canEdit;
	public boolean isUpdate;
	public String formIdAndDoc;
	public String formId;
	public HttpParse.FormQueryResult queryResult;
	public int bandType = 0;
	public String clickName;
	/**
	 * Set to true by isChoseValueInterface once a choice has been made; nothing in this class
	 * resets it.
	 */
	public boolean isChoseVauleNow;
	public String masterTableName;
	/**
	 * Only the CustomerDetailAndNew constructor assigns this. The toasts, the delete post and the
	 * query lookups read it, so those paths assume that constructor was used.
	 */
	CustomerDetailAndNew context;
	public DropItem dropItem;
	/**
	 * Replaced with a fresh copy each time the chooser callback reports match fields.
	 */
	ArrayList<MatchField> nowMatchField;
	/**
	 * setTextAndJudgeFormSearch only appends to this list, so it collects the match fields of
	 * every auto-refresh query it has visited.
	 */
	ArrayList<MatchField> autoRefreshMatchField;
	
	/**
	 * normalCheck below offers the NotNull test that an implementation can reuse.
	 */
	public abstract boolean check();
	public abstract void replaceExpress();
	/**
	 * 设置选择值点击后的结果
	 */
	public abstract void setClickPositionValue(String result);
	
	public abstract void setChoiseValue(ArrayList<ChooseValueList> result);
	/**与选择值格式相同的查询返回结果*/
	public abstract void setFormQueryResult(String result);
	
	/**
	 * setTextAndJudgeFormSearch calls this with the query that ran and the first row of its Data
	 * result, serialised as a JSON string.
	 */
	public abstract void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity,String result);
	
	public DynamicEditView(Context context) {
		super(context);
		// mContext must be assigned before addView(getPreView()), because getPreView builds its
		// strip from mContext.
		mContext = context;
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setBackgroundColor(Color.WHITE);
		setOrientation(LinearLayout.VERTICAL);
		addView(getPreView());
	}
	
	/**
	 * Precondition: the host's controlCommand.getResult() must be non-null, because MasterTable is
	 * read from it here. The match-field lists are created only in this constructor.
	 */
	public DynamicEditView(CustomerDetailAndNew mContext) {
		super(mContext);
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setBackgroundColor(Color.WHITE);
		setOrientation(LinearLayout.VERTICAL);
		this.context = mContext;
		// Both context fields point at the host. mContext is set before getPreView runs for the
		// same reason as in the plain constructor.
		this.mContext = mContext;
		addView(getPreView());
		this.isUpdate = mContext.isUpdate;
		this.queryResult = mContext.queryResult;
		this.canEdit = mContext.canEdit;
		this.formId = mContext.formId;
		this.formIdAndDoc = mContext.formIdAndDoc;
		this.controlCommand = mContext.controlCommand;
		this.masterTableName = controlCommand.getResult().MasterTable;
		nowMatchField = new ArrayList<MatchField>();
		autoRefreshMatchField = new ArrayList<MatchField>();
	}

	/**
	 * Builds a full-width strip 10dp high in the pre_view_bg colour that separates this block from
	 * the one above it.
	 */
	public View getPreView() {
		LinearLayout preView = new LinearLayout(mContext);
		preView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				UtilTool.dip2px(mContext, 10)));
		preView.setBackgroundResource(R.color.pre_view_bg);
		return preView;
	}

	public LinearLayout getView() {
		return this;
	}

	public static View getCommonLineView(Context context) {
		LinearLayout line = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(params);
		line.setBackgroundResource(R.drawable.login_line);
		return line;
	}

	/**
	 * The row gets RelativeLayout.LayoutParams rather than LinearLayout ones so that addArrowImage
	 * can cast them and add a LEFT_OF rule.
	 */
	public static LinearLayout createRowLinear(Context mContext) {
		LinearLayout tempLinear = new LinearLayout(mContext);
		tempLinear.setOrientation(LinearLayout.HORIZONTAL);
		tempLinear.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tempLinear.setGravity(Gravity.CENTER);
		return tempLinear;
	}

	/**
	 * A rowHeight of 0 means wrap content. Any other value is treated as dp and converted to
	 * pixels, so 40 becomes dip2px(40).
	 */
	public static LinearLayout createRowLinearByRowHeight(Context mContext,int rowHeight) {
		if(rowHeight==0){
			rowHeight = LayoutParams.WRAP_CONTENT; 
		}else{
			rowHeight = UtilTool.dip2px(mContext, rowHeight);
		}
		LinearLayout tempLinear = new LinearLayout(mContext);
		tempLinear.setOrientation(LinearLayout.HORIZONTAL);
		tempLinear.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, rowHeight));
		tempLinear.setGravity(Gravity.CENTER);
		return tempLinear;
	}

	/**
	 * 添加箭头
	 * @param linear 线性布局
	 * @param tempLinear 容器
	 * @param mask 百分比, 箭头所在布局占 1 - mask/100 的权重
	 */
	public static void addArrowImage(Activity mContext, LinearLayout linear,LinearLayout tempLinear, int mask) {
		// Float division keeps the fraction. For example, mask 30 gives titleMask 0.3 and an
		// arrow-side weight of 0.7, while int division would give 0 and a weight of 1.
		float titleMask = Float.valueOf(mask)/100;
		float weight = 1 - titleMask;
		RelativeLayout relative = new RelativeLayout(mContext);
		relative.setBackgroundColor(Color.WHITE);
		relative.setGravity(Gravity.CENTER_VERTICAL);
		relative.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, weight));
		relative.addView(tempLinear);
		ImageView image = new ImageView(mContext);
		// The fixed id 2 is what the LEFT_OF rule below points to.
		image.setId(2);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(UtilTool.dip2px(mContext, 10), 0,
				UtilTool.dip2px(mContext, 10), 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		image.setLayoutParams(layoutParams);
		image.setImageResource(R.drawable.mm_submenu);
		relative.addView(image);// 添加到视图

		// The cast requires tempLinear to already carry RelativeLayout.LayoutParams, as rows from
		// createRowLinear do. Adding LEFT_OF keeps the row content to the left of the arrow image.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tempLinear
				.getLayoutParams();
		params.addRule(RelativeLayout.LEFT_OF, image.getId());
		linear.addView(relative);
	}

	/**
	 * Deletes the parent row whose parentLineNumName equals parentLineNum, then the detail rows
	 * whose parentIdName equals it. An A row is removed locally. A U row is changed to D and the
	 * flag for a server post is raised; rows with other statuses are left alone. A JSONException,
	 * for example a row missing the line field, abandons every remaining step.
	 */
	public void deleDataSource(String parentTableName, int parentLineNum,
			String parentLineNumName, String detailTableName,
			String parentIdName) {
		if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) == null || parentTableName == null) {
			return;
		}
		try {
			JSONArray parentArray = null;
			boolean isPostServerDelete = false;
			// 删除主表的数据
			if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(parentTableName)) {
				parentArray = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).getJSONArray(
						parentTableName);
				if (parentArray.length() > 0) {
					// The rows are copied into a List so they can be removed, then rebuilt into a
					// new JSONArray that replaces the old one under the same table key.
					List<JSONObject> jsonList = new ArrayList<JSONObject>();
					for (int i = 0; i < parentArray.length(); i++) {
						JSONObject object = parentArray.getJSONObject(i);
						jsonList.add(object);
					}
					 
					for (int i = 0; i < jsonList.size(); i++) {
						JSONObject subObj = jsonList.get(i);
						int parentId = subObj.getInt(parentLineNumName);
						 
						if (parentLineNum == parentId) {
							String rowStatus = subObj.getString("RowStatus");
							if ("A".equals(rowStatus)) {
								// 如果为A直接删除不用提交服务器
								jsonList.remove(i);
								break;
							} else if ("U".equals(rowStatus)) {
								// 如果为U则是状态改为D,提交服务器
								subObj.put("RowStatus", "D");
								isPostServerDelete = true;
							}
						}
					}
					parentArray = new JSONArray(jsonList);
					CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).put(parentTableName,
							parentArray);
				}
			}
			// 删除子表的数据
			if (detailTableName != null
					&& CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(detailTableName)) {
				parentArray = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).getJSONArray(
						detailTableName);
				if (parentArray.length() > 0) {

					List<JSONObject> jsonList = new ArrayList<JSONObject>();
					for (int i = 0; i < parentArray.length(); i++) {
						JSONObject object = parentArray.getJSONObject(i);
						jsonList.add(object);
					}
					for (int i = 0; i < jsonList.size(); i++) {
						JSONObject subObj = jsonList.get(i);
						int parentId = subObj.getInt(parentIdName);
						if (parentLineNum == parentId) {
							String rowStatus = subObj.getString("RowStatus");
							if ("A".equals(rowStatus)) {
								// 如果为A直接删除不用提交服务器
								jsonList.remove(i);
								// Stepping back keeps the index on the element that shifted into
								// the removed slot, so every matching A row in the detail table is
								// removed.
								i--;
							} else if ("U".equals(rowStatus)) {
								// 如果为U则是状态改为D,提交服务器
								subObj.put("RowStatus", "D");
								isPostServerDelete = true;
							}
						}
					}
					parentArray = new JSONArray(jsonList);
					CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).put(detailTableName,
							parentArray);
				}
			}
			// The whole data source for this form is sent with request code 1, which is the
			// handler case that prunes D rows afterwards.
			if (isPostServerDelete) {
				// 修改功能 删除联动删除子表
				HttpClient.HttpType(this.handler, 1, ReqParam.docUpdate, String.valueOf(formId),String.valueOf(context.docEntry),CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * For every table, drops the rows whose RowStatus is D and writes the filtered array back.
	 * Each time it then stores a deep copy, made by serialising and re-parsing, in
	 * storeDataSourceMap, so later edits to the live data source do not reach the snapshot. Empty
	 * tables are skipped, and a row without RowStatus throws, which ends the whole pass.
	 */
	protected void deleteRowStatusIsD(){
		if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) == null) {
			return;
		}
		Iterator<String> keys = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).keys();
		try {
			while(keys.hasNext()){
				String tableName = keys.next();
				JSONArray tableArray = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).getJSONArray(tableName);
				if(tableArray.length()>0){
					ArrayList<JSONObject> jsonList = new ArrayList<JSONObject>();
					for (int i = 0; i < tableArray.length(); i++) {
						JSONObject object = tableArray.getJSONObject(i);
						jsonList.add(object);
					}
					for(int i =0;i<jsonList.size();i++){
						JSONObject object = jsonList.get(i);
						String rowStatus = object.getString("RowStatus");
						if ("D".equals(rowStatus)) {
							jsonList.remove(i);
							i--;
						}
					}
					CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).put(tableName,
							new JSONArray(jsonList));
					 
					CustomerDetailAndNew.storeDataSourceMap.put(formIdAndDoc,
							new JSONObject(CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).toString()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 选择值的回调, 记录选择状态、matchfields 和下拉项
	 */
	IsChoseVauleInterface isChoseValueInterface = new IsChoseVauleInterface() {
		
		@Override
		public void setMatchFields(ArrayList<MatchField> nowMatchField) {
			// A null list is ignored and the previous fields are kept. A non-null list is copied,
			// so later changes to the caller's list do not show here.
			if(nowMatchField!=null){
				DynamicEditView.this.nowMatchField = new ArrayList<MatchField>();
				DynamicEditView.this.nowMatchField.addAll(nowMatchField);
			}
		}
		
		@Override
		public void setDropItem(DropItem dropItem) {
			DynamicEditView.this.dropItem = dropItem;
		}
		
		@Override
		public void isChoseVaule() {
			isChoseVauleNow=true;
		}
	};
	
	/**
	 * Returns the first integer at or above maxLineNum that is not yet a key. With keys {3, 4} and
	 * a start of 3, it tries 3 and 4 and returns 5. The recursion is as deep as the run of taken
	 * numbers.
	 */
	public int getLineNum(int maxLineNum,HashMap<Integer, HashMap<String, ColumnBandView3>> linearHashs){
		if(linearHashs.containsKey(maxLineNum)){
			maxLineNum++;
			return getLineNum(maxLineNum, linearHashs);
		}else{
			return maxLineNum;
		}
	}
	
	/**
	 * Returns an empty string when any input is empty, when result has no array under table, or
	 * when parsing or a field lookup throws. Otherwise the placeholders in express are filled from
	 * that table's rows.
	 */
	public static String replaceExpress(String express,String result,String table){
		String temp = "";
		if (TextUtils.isEmpty(express) || TextUtils.isEmpty(result) || TextUtils.isEmpty(table)) {
			return temp;
		}
		List<String> expressArray = DynamicEditView.getExpressArray(express);
		try {
			JSONObject resultObj = new JSONObject(result);
			if (!resultObj.has(table)) {
			} else {
				JSONArray tableArray = resultObj.getJSONArray(table);
				temp = DynamicEditView.getExpress(express, expressArray,tableArray);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	public static List<String> getExpressArray(String express){
		// The reluctant match stops at the first closing brace, so "{Sum(Qty)}+{RowCount}" yields
		// two tokens, "{Sum(Qty)}" and "{RowCount}".
		Pattern p = Pattern.compile("\\{.*?\\}");//找到匹配的所有字段
		Matcher m=p.matcher(express); 
		List<String> expressArray = new ArrayList<String>();
		while(m.find()){
			expressArray.add(m.group());
		}
		return expressArray;
	}
	
	/**
	 * Tokens containing RowCount become the row count. Tokens containing Sum become the total of
	 * the named field across the rows: blank values are skipped, and non-numeric ones raise a
	 * toast and are left out. For example, Qty values "2", "3.5" and "" give "5.5". A row lacking
	 * the field throws a JSONException to the caller.
	 */
	public static String getExpress(String express,List<String> expressArray,JSONArray tableArray) throws JSONException{
		for (int i = 0; i < expressArray.size(); i++) {
			String tempStr = expressArray.get(i);
			if(!tempStr.startsWith("{")){
				continue;
			}
			if(tempStr.contains("RowCount")){
				// replaceAll rewrites every occurrence at once, so a repeated token in
				// expressArray finds nothing left to replace.
				express = express.replaceAll("\\{RowCount\\}",tableArray.length()+"");
			}else if(tempStr.contains("Sum")){
				String fieldName = tempStr.substring(tempStr.indexOf("(") + 1,
						tempStr.indexOf(")"));
				double lineTotal = 0;
				for (int j = 0; j < tableArray.length(); j++) {
					JSONObject object = tableArray.getJSONObject(j);
					Object textObject = object.get(fieldName);
					String text = textObject.toString();
					if(TextUtils.isEmpty(text)){
						continue;
					}
					if(UtilTool.isNumeric1(text)){
						lineTotal += Double.valueOf(text);
					}else{
						UtilTool.toastShow(SpdApplication.mContext, SpdApplication.mContext.getResources().getString(R.string.invalid_number_format));
					}
				}
				// Concatenation uses Double's string form, so a whole total such as 5 is written
				// as "5.0".
				express = express.replaceAll("\\{Sum\\("+fieldName+"\\)\\}", lineTotal+"");
			}
		}
		return express;
	}
	
	/**
	 * Returns false, after a toast when something is invalid, if str equals the current text or
	 * breaks a limit on the control. A MinValue, MaxValue or MaxLen of 0 means that limit is not
	 * checked. With min 1 and max 100, "150" fails the max test, while "abc" fails as a
	 * non-number.
	 */
	public boolean judgeTextViewProperty(
			ColumnBandView3 columnBand, String str) {
		if (columnBand == null || str == null) {
			return false;
		}
		Control control = columnBand.control;
		if (str.equals(columnBand.getEditText().getText().toString())) {
			return false;
		} else {
			if (control != null) {
				if (control.getMinValue() != 0) {
					boolean isN1 = UtilTool.isNumeric1(str);
					if (!isN1) {
						UtilTool.toastShow(context,
								context.getResources().getString(
										R.string.invalid_number_format));
						return false;
					} else {
						double numDouble = Double.valueOf(str);
						double minValue = control.getMinValue();
						if (numDouble < minValue) {
							UtilTool.toastShow(
									context,
									context.getResources().getString(
											R.string.can_not_less_min)
											+ control.getMinValue());
							return false;
						}
					}
				}
				if (control.getMaxValue() != 0) {
					boolean isN = UtilTool.isNumeric1(str);
					if (!isN) {
						UtilTool.toastShow(context,
								context.getResources().getString(
										R.string.invalid_number_format));
						return false;
					} else {
						double numDouble = Double.valueOf(str);
						double maxValue = control.getMaxValue();
						if (numDouble > maxValue) {
							UtilTool.toastShow(
									context,
									context.getResources().getString(
											R.string.can_not_more_max)
											+ control.getMaxValue());
							return false;
						}
					}
				}
				if (control.getMaxLen() != 0) {
					int length = str.length();
					int maxLen = control.getMaxLen();
					if (length > maxLen) {
						UtilTool.toastShow(
								context,
								context.getResources().getString(
										R.string.lenth_can_not_more)
										+ maxLen);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns the row objects of one table in the current form, or an empty list when the form or
	 * table is absent. The objects are those held in the data source, so editing them edits the
	 * data source.
	 */
	public List<JSONObject> getDataListByTableName(String tableName) {
		List<JSONObject> dataList = new ArrayList<JSONObject>();
		try {
			JSONObject json = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc);
			if(json!=null&&json.has(tableName)){
				JSONArray array = json.getJSONArray(tableName);
				for(int i=0;i<array.length();i++){
					JSONObject object = array.getJSONObject(i);
					dataList.add(object);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			return dataList;
	}

	/**
	 * Linear search over the form's controls. The first control whose table name and field name
	 * both match exactly is returned; otherwise null.
	 */
	public Control findControlByTableNameAndFieldName(String TableName, String SearchLinkField) {
		if (TextUtils.isEmpty(TableName) || TextUtils.isEmpty(SearchLinkField)) {
			return null;
		}
		if (controlCommand == null || controlCommand.getResult() == null
				|| controlCommand.getResult().getControls().size() == 0) {
			return null;
		}
		for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
			Control control = controlCommand.getResult().getControls().get(i);
			if (!TextUtils.isEmpty(control.getTableName()) && !TextUtils.isEmpty(control.getFieldName())
					&& TableName.equals(control.getTableName())
					&& SearchLinkField.equals(control.getFieldName())) {
				return control;
			}
		}
		return null;
	}

	/**
	 * Returns the first control whose name equals valueData, or null for an empty id or when no
	 * controls are loaded.
	 */
	public Control findCrolByControlId(String valueData) {
		if (TextUtils.isEmpty(valueData)) {
			return null;
		}
		if (controlCommand == null || controlCommand.getResult() == null
				|| controlCommand.getResult().getControls().size() == 0) {
			return null;
		}
		for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
			Control control = controlCommand.getResult().getControls().get(i);
			if (valueData.equals(control.getName())) {
				return control;
			}
		}
		return null;
	}

	//获取表中字段的值
	public static String getTableFieldValue(String fieldName, int detailPosition,
			int position, String parentTableName, String detailTableName,
			String lineNumName, String formId) {
		// The formId argument is used as the dataSourceMap key; callers pass formIdAndDoc. A
		// detailPosition of -1 means the row number comes from position. The detail table is
		// searched first: without lineNumName the first row that has the field wins, otherwise the
		// row whose line number matches. The fallback is the first parent row that has the field,
		// and the result is "" when nothing matches or a JSONException occurs.
		String cardCode = "";
		try {
			if (CustomerDetailAndNew.dataSourceMap.get(formId) == null) {
				return "";
			}
			JSONObject dataJson = CustomerDetailAndNew.dataSourceMap.get(formId);
			JSONArray dataArray = null;
			int lineNum = -1;
			if(detailPosition!=-1){
				lineNum = detailPosition;
			}else{
				lineNum = position;
			}
			if (dataJson.has(detailTableName)) {
				dataArray = dataJson.getJSONArray(detailTableName);
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject object = dataArray.getJSONObject(i);
					if (object.has(fieldName)) {
						if(TextUtils.isEmpty(lineNumName)){
							cardCode = object.getString(fieldName);
							return cardCode;
						}else{
							int tableLineNum = object
									.getInt(lineNumName);
							if (tableLineNum == lineNum) {
								cardCode = object
										.getString(fieldName);
								return cardCode;
							}
						}
					}
				}
			} 
			if (!dataJson.has(parentTableName)) {
				return "";
			}
			dataArray = dataJson.getJSONArray(parentTableName);
			for (int i = 0; i < dataArray.length(); i++) {

				JSONObject object = dataArray.getJSONObject(i);
				if (object.has(fieldName)) {

					cardCode = object.getString(fieldName);
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cardCode;
	}
	/**
	 * Writes value into fieldName of the row whose line-number key equals position, creating the
	 * form entry, the table array and the row as needed. The line-number key is lineNumName, or
	 * the fixed fallback key when lineNumName is empty. For example, an empty table with
	 * lineNumName "LineNum" and position 2 becomes [{RowStatus: A, LineNum: 2, field: value}].
	 */
	public static void changeDataSource(String tableName, String fieldName,Object value, int position,String lineNumName,String formId) {
		if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(fieldName)) {
			return;
		}
		try {
			String tempLincNumName = "xin_zhen_lineNum";
			if(CustomerDetailAndNew.dataSourceMap.get(formId)==null){
				CustomerDetailAndNew.dataSourceMap.put(formId, new JSONObject());
				// A new form also gets an empty snapshot in storeDataSourceMap.
				CustomerDetailAndNew.storeDataSourceMap.put(formId, new JSONObject());
			}
			
			JSONArray dataArray = null;
			if (CustomerDetailAndNew.dataSourceMap.get(formId).has(tableName)) {
				dataArray = CustomerDetailAndNew.dataSourceMap.get(formId).getJSONArray(tableName);
			} else {
				dataArray = new JSONArray();
				// The new array is put into the map before it is filled. It is the same object, so
				// rows added to dataArray below appear in the data source.
				CustomerDetailAndNew.dataSourceMap.get(formId).put(tableName, dataArray);
			}
			if (dataArray.length() == 0) {
				JSONObject dataObject = new JSONObject();
				dataObject.put("RowStatus", "A");
				if(TextUtils.isEmpty(lineNumName)){
					dataObject.put(fieldName, value);
					dataObject.put(tempLincNumName, position);
					
				}else{
					dataObject.put(lineNumName, position);
					dataObject.put(fieldName, value);
				}
				dataArray.put(dataObject);
			} else {
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject object = dataArray.getJSONObject(i);
					int tableLineNum = -1;
					if(TextUtils.isEmpty(lineNumName)){
						// A row without the key is stamped with the current position first, which
						// makes it match on the very next test.
						if(!object.has(tempLincNumName)){
							object.put(tempLincNumName, position);
						}
						tableLineNum = object.getInt(tempLincNumName);
						if (tableLineNum == position) {
							object.put(fieldName, value);
							break;
						} else {
							// A new A row is appended only after the last existing row has failed
							// to match, so each position gets at most one appended row per call.
							if (i == dataArray.length() - 1) {
								JSONObject tempObj = new JSONObject();
								tempObj.put("RowStatus", "A");
								if(TextUtils.isEmpty(lineNumName)){
									tempObj.put(fieldName, value);
									tempObj.put(tempLincNumName, position);
								}else{
									tempObj.put(lineNumName, position);
									tempObj.put(fieldName, value);
								} 
								dataArray.put(tempObj);
								break;
							}
						}
						
					}else{
						if(!object.has(lineNumName)){
							object.put(lineNumName, position);
						}
						tableLineNum = object.getInt(lineNumName);
						if (tableLineNum == position) {
							object.put(fieldName, value);
							break;
						} else {
							if (i == dataArray.length() - 1) {
								JSONObject tempObj = new JSONObject();
								tempObj.put("RowStatus", "A");
								if(TextUtils.isEmpty(lineNumName)){
									tempObj.put(fieldName, value);
									object.put(tempLincNumName, position);
								}else{
									tempObj.put(lineNumName, position);
									tempObj.put(fieldName, value);
								}
								dataArray.put(tempObj);
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将选择值的结果显示到界面上对应的字段, 并修改数据源
	 * @param columnMap 界面的所有控件
	 * @param clickName 选择字段的名字
	 * @param valueType 选择值类型
	 * @param value 选择返回的值
	 * @param tableName 选择字段所在的表名
	 * @param lineNum 选择所在的行标
	 */
	public void setChoseValueOrDesc(
			HashMap<String, ColumnBandView3> columnMap, 
			String clickName,
			int valueType,
			String value,
			String tableName,
			int lineNum,
			String lineNumName,
			String formIdAndDoc
			) {
		boolean isLinearHave = false;
		// Only the listed value types update anything. Types 1, 6 and any other type fall through
		// to the shared break without changing the view or the data.
		switch (valueType) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			// Every column whose fieldName equals clickName shows the value, and the data source
			// is written once per matching column. The formIdAndDoc parameter, not the field,
			// selects the data source.
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (clickName.equals(column.fieldName)) {
					isLinearHave = true;
					column.getEditText().setText(value);
					changeDataSource(tableName,clickName,value,lineNum,lineNumName,formIdAndDoc);
				}
			}
			if(!isLinearHave){
				changeDataSource(tableName,clickName,value,lineNum,lineNumName,formIdAndDoc);//界面上没有此字段时只修改数据源
			}
		case 1:
		case 6:
		default:
			break;
		}
	}
	/**
	 * Runs the callbacks for the server calls started in this class, on the looper of the thread
	 * that created the view. Code 1 is the reply to the delete post from deleDataSource.
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String json = (String) msg.obj;
				// Failure is reported only when there is no body and the status is not 200. Any
				// other reply is treated as success.
				if (json == null && msg.arg1 != 200) {
					UtilTool.toastShow(context,"服务器无响应或网络有问题");
					return true;
				}
				UtilTool.toastShow(context,"删除成功");
				// 从数据源中去掉已删除的行
				deleteRowStatusIsD();
				break;
			case 2:
				CommandResult result = (CommandResult) msg.obj;
				if (result == null || result.getErrorCode() != 0) {
					return true;
				}
				String jsonStr = result.getResult();
				List<JSONObject> statusList = UtilTool.getJSONObjectList(
						jsonStr, "Data");
				if (statusList != null && statusList.size() > 0) {
					statusList.get(0).toString();
				}
				break;
			}
			return true;
		}
	});
	/**
	 * Carries one field's definition, row position, initial data, font and callbacks as a single
	 * argument. It is an inner class, so an instance needs an enclosing DynamicEditView.
	 */
	public class ColumnBandTranse{
		public Control control;
		public ColumnBand columnBand;
		public int detaliTableRow;
		public int lineNum;
		public String lineNumName;
		public DynamicEditView dynamicEdit;
		public JSONObject data;
		public CusFont font;
		public ClickListtner clickItem;
		public IsChoseVauleInterface isChoseValueInterface;
		public ColumnBandTranse(Control control,ColumnBand columnBand,int lineNum,int detaliTableRow,String lineNumName ,JSONObject data,CusFont font,IsChoseVauleInterface isChoseValueInterface,ClickListtner clickItem,DynamicEditView dynamicEdit){
			this.control = control;
			this.columnBand = columnBand;
			this.detaliTableRow = detaliTableRow;
			this.lineNum = lineNum;
			this.lineNumName = lineNumName;
			this.data = data;
			this.font = font;
			this.clickItem = clickItem; 
			this.isChoseValueInterface = isChoseValueInterface;
			this.dynamicEdit = dynamicEdit;
		}
	}

	/**
	 * Collects the queries with Refresh other than 0 whose RefreshFields text contains controlID,
	 * found by a substring test. Returns null when there is no id or no query definitions, and an
	 * empty list when nothing matches.
	 */
	private List<FormQueryEntity> findAutoFormQueryEntity(String controlID) {
		if (TextUtils.isEmpty(controlID) || queryResult == null) {
			return null;
		}
		List<FormQueryEntity> queryEntitys = new ArrayList<FormQueryEntity>();
		for (int i = 0; i < queryResult.getResult().size(); i++) {
			FormQueryEntity entity = queryResult.getResult().get(i);
			if (entity.Refresh == 0
					|| TextUtils.isEmpty(entity.RefreshFields)) {
				continue;
			}
			if (entity.RefreshFields.contains(controlID)) {
				queryEntitys.add(entity);
			}
		}
		return queryEntitys;
	}

	/**
	 * For each matching query with Refresh equal to 1, builds its parameters, posts them and
	 * passes the first Data row to setAutoRefreshFormQueryResult. A query is skipped entirely if
	 * any of its parameters has Fields set.
	 */
	public void setTextAndJudgeFormSearch(ColumnBandView3 columnBand,
			String MasterTableName, String DetailTableName) {
		List<FormQueryEntity> queryEntitys = findAutoFormQueryEntity(columnBand.controlId);
		if (queryEntitys == null || queryEntitys.size() == 0) {
			return;
		}
		entityLoop:
		for(int j=0;j<queryEntitys.size();j++){
			final FormQueryEntity queryEntity  = queryEntitys.get(j);
			if (queryEntity == null || queryEntity.Refresh != 1) {
				continue;
			}
			// This runs before the parameters are checked, so a query skipped for Fields still
			// adds its match fields.
			autoRefreshMatchField.addAll(queryEntity.getMatchFields());//把自动刷新查询的匹配字段保存起来
			List<QueryPostParam> params = new ArrayList<QueryPostParam>();
			for (int i = 0; i < queryEntity.getQueryParams().size(); i++) {
				QueryPostParam param = new QueryPostParam();
				final QueryParam queryParam = queryEntity.getQueryParams().get(i);
				if (!TextUtils.isEmpty(queryParam.Fields)) {
					//如果是刷新部分控件值, 不发查询
					continue entityLoop;
				}
				// Constant parameters send ValueData as-is. Other parameters name a control whose
				// current value is read from the master or detail table row of this field. An
				// unknown control sends an empty value, and a control in any other table leaves
				// the parameter out.
				if (queryParam.IsConst == 1) {
					param.ParamName = queryParam.ParamName;
					param.Value = queryParam.ValueData;
					params.add(param);
				} else {
					Control otherControl = findCrolByControlId(controlCommand, queryParam.ValueData);
					if (otherControl != null) {
						if (otherControl.getTableName().equals(MasterTableName)) {
							if (!TextUtils.isEmpty(MasterTableName)) {

								param.Value = getTableFieldValue(
										otherControl.getFieldName(),
										columnBand.detaliTableRow,
										columnBand.masterTableRow,
										MasterTableName, DetailTableName, columnBand.lineNumName,context.formIdAndDoc);
								param.ParamName = queryParam.ParamName;
								params.add(param);
							}
						} else if (otherControl.getTableName().equals(
								DetailTableName)
								&& !TextUtils.isEmpty(DetailTableName)) {

							param.Value = getTableFieldValue(
									otherControl.getFieldName(),
									columnBand.detaliTableRow,
									columnBand.masterTableRow, MasterTableName,
									DetailTableName, columnBand.lineNumName,context.formIdAndDoc);
							param.ParamName = queryParam.ParamName;
							params.add(param);
						}
					} else {
						param.ParamName = queryParam.ParamName;
						param.Value = "";
						params.add(param);
					}
				}
			}
			// The parameter list is serialised with Gson, and the call's return value is used
			// directly as the query result.
			String postParams = UtilTool.getGsonInstance().toJson(params);
			CommandResult commandResult = (CommandResult) HttpClient.HttpType(ReqParam.doQuery,String.valueOf(queryEntity.QueryID),String.valueOf(1),postParams);
			if (commandResult != null && commandResult.getErrorCode() == 0) {
				String jsonStr = commandResult.getResult();
				// 设置结果
				List<JSONObject> statusList = UtilTool.getJSONObjectList(
						jsonStr, "Data");
				if (statusList != null && statusList.size() > 0) {
					JSONObject statusJson = statusList.get(0);
					String statusStr = statusJson.toString();
					setAutoRefreshFormQueryResult(queryEntity,statusStr);
				}
			}
		}
	}

	/**
	 * Same lookup as the instance method, but against an explicitly passed command, so it can be
	 * called without a view.
	 */
	public static Control findCrolByControlId(ControlCommand controlCommand,
			String valueData) {
		if (TextUtils.isEmpty(valueData)) {
			return null;
		}
		if (controlCommand == null || controlCommand.getResult() == null
				|| controlCommand.getResult().getControls().size() == 0) {
			return null;
		}
		for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
			Control control = controlCommand.getResult().getControls().get(i);
			if (valueData.equals(control.getName())) {
				return control;
			}
		}
		return null;
	}
	/**
	 * Formats textValue by the control's field type. Type 1 is a UTC date formatted with the
	 * control mask or the company date format. Types 2, 3, 5, 6, 7 and 12 apply the mask through
	 * DecimalFormat, or else the company decimals for that type; any other type shows the raw
	 * text. Any exception, such as a non-numeric value, also shows the raw text. For example, mask
	 * "#,##0.00" turns "1234.5" into "1,234.50".
	 */
	public static void showByMask(TextView textView, String textValue,Control control) {
		if(control==null){
			return;
		}
		try {
			String maskdesc = control.getMask();
			switch (control.getFieldType()) {
			case 1:
				if(TextUtils.isEmpty(maskdesc)){
					maskdesc = Company.getInstance().dataFormat;
				}
				// DateFormat.format treats maskdesc as an Android date pattern, so the mask must
				// use that pattern syntax.
				Date transDate = DateFormatUtil.UTCtimeTranslateDate(textValue);
				CharSequence val = DateFormat.format(maskdesc, transDate);
				textView.setText(val);
				break;
				//数量
			case 2:
				if(TextUtils.isEmpty(maskdesc)){
					int quantityDec = Company.getInstance().quantityDec;
					showMaskDigital(textView, textValue, quantityDec);
				} else {
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
			case 3:
				if(TextUtils.isEmpty(maskdesc)){
					int priceDec = Company.getInstance().priceDec;
					showMaskDigital(textView, textValue, priceDec);
				} else {
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
				//总金额
			case 5:
				if(TextUtils.isEmpty(maskdesc)){
					int sumDec = Company.getInstance().sumDec;
					showMaskDigital(textView, textValue, sumDec);
				} else {
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
			case 6:
				if(TextUtils.isEmpty(maskdesc)){
					int rateDec = Company.getInstance().rateDec;
					showMaskDigital(textView, textValue, rateDec);
				} else {
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
				//百分比
			case 7:
				if(TextUtils.isEmpty(maskdesc)){
					int percentDec = Company.getInstance().percentDec;
					showMaskDigital(textView, textValue, percentDec);
				} else {
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
				//百分比, 带%显示
			case 12:
				if(TextUtils.isEmpty(maskdesc)){
					int percentDec = Company.getInstance().percentDec;
					showMaskDigitalPercent(textView, textValue, percentDec);
				}else{
					DecimalFormat df = new DecimalFormat(maskdesc);
					textValue = df.format(Double.valueOf(textValue));
					textView.setText(textValue);
				}
				break;
			default:
				textView.setText(textValue);
				break;
			}
		} catch (Exception e) {
			textView.setText(textValue);
			e.printStackTrace();
		}

	}

	/**
	 * Builds a pattern with quantityDec zeros after the point and a percent suffix, and
	 * DecimalFormat multiplies by 100 for that suffix. With 2 decimals, "0.125" becomes "12.50%".
	 * A quantityDec of 0 or less shows the text unchanged, and an empty or non-numeric value
	 * throws NumberFormatException to the caller.
	 */
	public static void showMaskDigitalPercent(TextView itemTextView, String textValue,
			int quantityDec){
		if (quantityDec > 0) {
			String patten = "0.";
			for (int i = 0; i < quantityDec; i++) {
				patten += "0";
			}
			patten +="%";
			if (!TextUtils.isEmpty(textValue) && textValue.indexOf(".") == -1) {
				textValue += ".0";
			}
			DecimalFormat df = new DecimalFormat(patten);
			double doubleValueNum = Double.valueOf(textValue);
			textValue = df.format(doubleValueNum);
			itemTextView.setText(textValue);
		} else {
			itemTextView.setText(textValue);
		}
	}
	/**
	 * With quantityDec 3, "12" becomes "12.0" and is then formatted as "12.000". A quantityDec of
	 * 0 or less shows the text unchanged, and an empty or non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	public static void showMaskDigital(TextView itemTextView, String textValue,
			int quantityDec) {
		if (quantityDec > 0) {
			String patten = "0.";
			for (int i = 0; i < quantityDec; i++) {
				patten += "0";
			}
			if (!TextUtils.isEmpty(textValue) && textValue.indexOf(".") == -1) {
				textValue += ".0";
			}
			DecimalFormat df = new DecimalFormat(patten);
			double doubleValueNum = Double.valueOf(textValue);
			textValue = df.format(doubleValueNum);
			itemTextView.setText(textValue);
		} else {
			itemTextView.setText(textValue);
		}
	}
	 
	/**
	 * Does nothing when there is no chooser or its ValueType is 0. Multiple 1 selects
	 * multi_choice, and 0 or any other value keeps single_selection. The value 4 travels only
	 * inside the bundle as resultCode, with null name and symbol and empty card fields.
	 */
	public static void attachChoiseType(String clickName,ChooseValue chooseValue,Activity mContext){
		if(chooseValue!=null&&chooseValue.ValueType!=0){//是选择值的
			String option = "single_selection";
			int resultCode = 4;
			if(chooseValue.Multiple == 0){//单选
				option = "single_selection";
			}else if(chooseValue.Multiple ==1){
				option = "multi_choice";
			}
			boolean isNew = chooseValue.AddNew ==1?true:false;
			DynamicEditView.operate(mContext, chooseValue.ValueType, option,isNew, resultCode,null,null,"","");
		}
	}
	/**
	 * Every bundle carries resultCode and option. Each chooser type then adds its own extras and
	 * target screen, and paired types (2/8, 3/9, 4/10, 5/11, 7/12) differ only in the dataType
	 * they send. A type outside 1 to 13 starts nothing.
	 */
	public static void operate(Context mContext,int chooseValueType,String option,boolean isNew,int resultCode,String nameStr,String symbol,String cardCode,String cardName){
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", resultCode);
		bundle.putString("option", option);
		switch (chooseValueType) {
		case 1:
			bundle.putInt("id", 17);
			bundle.putString("nameStr", nameStr);
			bundle.putString("symbol", symbol);
			DynamicEditView.startActivityForResult(mContext, GeneralActivity.class, bundle, 0);
			break;
		case 2:
		case 8:
			String dataType = "5";
			if(chooseValueType==8){
				dataType = "7";
			}
			bundle.putString("dataType",dataType);
			bundle.putInt("chooseValueType", chooseValueType);
			bundle.putBoolean("isNew", isNew);
			DynamicEditView.startActivityForResult(mContext, ChooseValueCrmClientActivity.class, bundle, 0);
			break;
		case 3:
		case 9:
			dataType = "5";
			if(chooseValueType==9){
				dataType = "7";
			}
			bundle.putString("dataType",dataType);
			bundle.putInt("chooseValueType", chooseValueType);
			DynamicEditView.startActivityForResult(mContext, ChooseValueCrmClientActivity.class, bundle, 0);
			break;
		case 4://业务伙伴
		case 10:
			bundle.putInt("id", 10);
			bundle.putString("titleValue", "选择业务伙伴");
			dataType = "6";
			if(chooseValueType==10){
				dataType="8";
			}
			bundle.putString("dataType",dataType);
			bundle.putBoolean("isNew", isNew);
			DynamicEditView.startActivityForResult(mContext, GeneralActivity.class, bundle, 0);
			break;
		case 5://需要传卡号
		case 11:
			// Types 5/11 and 7/12 also pass the card code and name, which the chosen screen can
			// use.
			String dataType2 = "3";
			if(chooseValueType==11){
				dataType2 = "4";
			}
			bundle.putString("dataType",dataType2);
			bundle.putInt("id", 12);
			bundle.putString("cardCode", cardCode);
			bundle.putString("cardName", cardName);
			bundle.putBoolean("isNew", isNew);
			DynamicEditView.startActivityForResult(mContext, GeneralActivity.class, bundle, 0);
			break;
		case 6:
			bundle.putInt("id", 11);
			bundle.putBoolean("isNew", isNew);
			DynamicEditView.startActivityForResult(mContext, GeneralActivity.class, bundle, 0);
			break;
		case 7://需要传卡号
		case 12:
			dataType2 = "3";
			if(chooseValueType==12){
				dataType2 = "4";
			}
			bundle.putString("dataType",dataType2);
			bundle.putString("cardCode", cardCode);
			bundle.putString("cardName", cardName);
			bundle.putInt("id", 12);
			bundle.putInt("choseType",chooseValueType);
			bundle.putBoolean("isNew", isNew);
			DynamicEditView.startActivityForResult(mContext, GeneralActivity.class, bundle, 0);
			break;
		case 13://费用模块选择
			bundle.putBoolean("isChoise", true);
			DynamicEditView.startActivityForResult(mContext, SettingExpenseOrClientActivity.class, bundle, 0);
			break;
		}
	}
	/**
	 * Null arguments make this a no-op. mContext must be an Activity or the cast throws, and the
	 * int named resultCode is passed on as the request code.
	 */
	public static void startActivityForResult(Context mContext,Class<?> cls,Bundle bundle,int resultCode){
		if(mContext==null||cls==null||bundle==null){
			return;
		}
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtras(bundle);
		((Activity)mContext).startActivityForResult(mIntent, resultCode);
	}
	
	/**
	 * Returns the first registered field view of this form whose table name, control id and field
	 * name all match, or null. The form must have an entry in allColumns, and masterTableName must
	 * be non-null.
	 */
	public ColumnBandView3 getColumnFromMasterTable(String masterTableName,Control otherControl){
		List<ColumnBandView3> allColumns = CustomerDetailAndNew.allColumns.get(formIdAndDoc);
		for (int i = 0; i < allColumns.size(); i++) {
			ColumnBandView3 columnBand = allColumns.get(i);
			if(masterTableName.equals(columnBand.tableName)&&columnBand.controlId.equals(otherControl.getName())
					&&columnBand.fieldName.equals(otherControl.getFieldName())){
				return columnBand;
			}
		}
		return null;
	}
	/**
	 * 根据当前控件查找对应的查询
	 * 
	 * @param queryResult
	 *            所有查询集合
	 * @param control
	 *            当前控件
	 * @return
	 */
	protected static FormQueryEntity findFormQueryEntityByControl(Control control,
			HttpParse.FormQueryResult queryResult) {
		// Returns the first query whose ControlID equals the control's name, or null when no query
		// definitions exist or none matches.
		if (queryResult == null || queryResult.getResult().size() == 0) {
			return null;
		}
		for (int i = 0; i < queryResult.getResult().size(); i++) {
			FormQueryEntity formQueryEntity = queryResult.getResult().get(i);
			if (formQueryEntity.ControlID.equals(control.getName())) {
				return formQueryEntity;
			}

		}
		return null;
	}
	/**
	 * Each control with NotNull set to 1 is looked up by name in columns. A control without a view
	 * or text field passes, and text that is empty after trimming fails. The first failure shows
	 * the field title in a toast and returns false; a missing command returns true.
	 */
	public boolean normalCheck(ControlCommand controlCommand,HashMap<String, ColumnBandView3> columns){
		if(controlCommand==null||controlCommand.getResult()==null){
			return true;
		}
		for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
			Control control = controlCommand.getResult().getControls().get(i);
			if(control.getNotNull()==1){
				ColumnBandView3 columnBand = columns.get(control.getName());
				if(columnBand!=null){
					TextView tv = columnBand.getEditText();
					if(tv!=null){
						if(TextUtils.isEmpty(tv.getText().toString().trim())){
							UtilTool.toastShow(context, columnBand.title+"不能为空！");
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
