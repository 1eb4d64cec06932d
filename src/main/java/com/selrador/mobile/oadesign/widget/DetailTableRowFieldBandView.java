/*
 * Builds the editing block for one detail table of a form. It lays out one group of cells for each
 * data row, using the band's row and column definitions, and can add a footer expression and an
 * add-row button. The constructor creates rows from the table's existing data; later rows come
 * from the add button or from chooser results through setCMDChoiseValue. Cell views are kept in
 * columnMaps by row line number and column name. The shared click listener records which row and
 * column was tapped, and the value callbacks use that pair to update the cell, write the value
 * into the form's data source and recompute the footer.
 */
package com.selrador.mobile.oadesign.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DetailTableRowFieldBand;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.oadesign.iml.OADesignDetailClickListener;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All rows are direct children of this view in insertion order. A new row therefore lands above
 * the footer and add button only because those two are removed before it is added and re-added
 * after.
 */
public class DetailTableRowFieldBandView extends DynamicEditView {

	private DetailTableRowFieldBand detailTableRowFieldBand;
	private String tableName;
	/**
	 * Line number of the row whose cell was last tapped; used as the key into columnMaps by every
	 * value callback.
	 */
	private int clickPosition;
	/**
	 * Column name of the last tapped cell within its row map; setChoiseValue overwrites it with a
	 * companion field name.
	 */
	private String clickName;
	/**
	 * Stays null when the band has no FootExpress; replaceExpress then computes but shows nothing.
	 */
	private SpdDinamicTextView footExpressText;
	/**
	 * Null unless CandAddRow is 1 and the view is editable; the field shares its name with the
	 * inherited addView method, and calls such as addView(addView) pass this field to that method.
	 */
	private SpdDinamicTextView addView = null;
	/**
	 * One entry per row source; null entries stand for rows created in the UI rather than loaded
	 * from the table.
	 */
	private List<JSONObject> dataList;
	/**
	 * Line number to (column Name to cell view). Its size feeds the next line number, and its
	 * emptiness marks a table with no built rows.
	 */
	private HashMap<Integer, HashMap<String, ColumnBandView3>> columnMaps = new HashMap<Integer, HashMap<String, ColumnBandView3>>();
	/**
	 * FieldName to ChooseValue, holding only choosers whose ValueType is not 0.
	 */
	private HashMap<String, ChooseValue> allChoseValue;

	public DetailTableRowFieldBandView(OADesignCreateOrDetailActivity context,
			DetailTableRowFieldBand detailTableRowFieldBand) {
		super(context);
		this.detailTableRowFieldBand = detailTableRowFieldBand;
		this.bandType = 11;
		tableName = detailTableRowFieldBand.TableName;
		dataList = getDataListByTableName(tableName);
		// Without a link field, an empty table still gets one blank row through a null
		// placeholder; with a link field, rows come only from the chooser or query.
		if (TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField) && dataList.size() == 0) {
			dataList.add(null);
		}
		// Must be filled before rows are built, because createSingleBand reads it to lock the
		// link-field cell.
		allChoseValue = new HashMap<String, ChooseValue>();
		putChoseValue();
		createDatilTableRowFiledBand();
	}

	/**
	 * Builds rows first, then the footer, then the add button, so both sit below every row. A
	 * JSONException ends the loop and leaves the remaining rows unbuilt.
	 */
	private void createDatilTableRowFiledBand() {

		final String xin_zhen_lineNum = "xin_zhen_lineNum";
		int position;
		try {
			for (int i = 0; i < dataList.size(); i++) {
				// A stored row with neither line-number key keeps position 0.
				position = 0;
				JSONObject object = dataList.get(i);
				if (dataList.get(i) != null) {// 从表里取数据,正序
					if (!TextUtils.isEmpty(detailTableRowFieldBand.LineNumField)
							&& object.has(detailTableRowFieldBand.LineNumField)) {
						position = object.getInt(detailTableRowFieldBand.LineNumField);
					} else if (object.has(xin_zhen_lineNum)) {
						position = object.getInt(xin_zhen_lineNum);
					}

				} else {// 从添加数据来，正序

					// Placeholder rows get their number from getLineNum, using their 1-based index
					// and the rows built so far.
					position = getLineNum(i + 1, columnMaps);

				}
				// Rows with RowStatus "D" stay in dataList but get no views, so they are absent
				// from columnMaps and skipped by check.
				if (!(object != null && object.has("RowStatus") && "D"
						.equals(object.get("RowStatus")))) {
					createSingleBand(position, dataList.get(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(detailTableRowFieldBand.FootExpress)) {
			footExpressText = createFootText();
			addView(footExpressText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The footer text is filled now only when the data source already holds this table;
			// otherwise it stays blank until the first edit calls replaceExpress.
			if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null)
				// 确保在table里
				if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).has(
						detailTableRowFieldBand.TableName)) {
					replaceExpress();
				}
		}
		if (detailTableRowFieldBand.CandAddRow == 1 && ifCanEdit()) {// 可以增加行则添加按钮
			addView = createAddView();
			addView(addView);
		}

		 //查询字段


		if (ifCanEdit() && !isUpdate && !TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField) && columnMaps.size() == 0) {
			// When creating a record whose rows come from the link field and no row exists yet,
			// the chooser or form query opens at once. Since allChoseValue only holds ValueType
			// not 0, a found entry always takes the chooser path; otherwise the link field's
			// control and its form query, if any, start the query with the clickItem listener.
			ChooseValue chooseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
			if (chooseValue != null && chooseValue.ValueType != 0) {
				attachChoiseType(detailTableRowFieldBand.CmdButtonLinkField, chooseValue, context);
			}else{
			Control cmdControl = findControlByTableNameAndFieldName(tableName,
					detailTableRowFieldBand.CmdButtonLinkField);
			 if(cmdControl != null){
			FormQueryEntity queryEntity =
					findFormQueryEntityByControl(cmdControl, context.queryResult);
			 if(queryEntity != null){
			List<QueryParam> queryParams = queryEntity.getQueryParams();
			ArrayList<MatchField> matchFields = queryEntity.getMatchFields();
			int queryId = queryEntity.QueryID;
			ColumnBandView3.addQueryParams(null, masterTableName, tableName, context.controlCommand,0, -1, clickItem,
					isChoseValueInterface, detailTableRowFieldBand.CmdButtonLinkField, tableName, queryParams, matchFields,
					queryId, context, cmdControl, detailTableRowFieldBand.LineNumField, true);
			 }
			 }
			}
			}
	}

	/**
	 * 
	 * 创建单行
	 * 
	 * @param position
	 */
	private void createSingleBand(int position,JSONObject jsonObject) {
		// One map per record, shared by all its row bands and filled by column Name.
		final HashMap<String, ColumnBandView3> columnMap = new HashMap<String, ColumnBandView3>();
		LinearLayout tempLinear2 = null;
		final LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		final View preView = getPreView();
		// The separator goes only before rows numbered above 1; the delete handler removes it
		// together with the row.
		if (position > 1) {
			addView(preView);
		}
		final View commonLineView = getCommonLineView(context);
		addView(commonLineView);
		for (int i = 0; i < detailTableRowFieldBand.getRows().size(); i++) {
			RowBand rowBand = detailTableRowFieldBand.getRows().get(i);
			List<ColumnBand> columns = rowBand.getColumns();
			LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
			for (int k = 0; k < columns.size(); k++) {
				ColumnBand column = columns.get(k);
				// 拿到每一个column
				Control columnBandControl = findCrolByControlId(column.Name);
				ColumnBandTranse trance = new ColumnBandTranse(columnBandControl, column, position, -1,
						detailTableRowFieldBand.LineNumField, jsonObject, rowBand.Font, isChoseValueInterface,
						clickItem, this);
				ColumnBandView3 bandView = new ColumnBandView3(context, trance);
				bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
				// In add mode AddEnb decides, in update mode UpdateEnb. An enabled cell whose
				// control type is not 5 gets an arrow through addArrowImage; disabled cells, type
				// 5 and cells without a control are added plain, as are all cells when not
				// editable.
				if (ifCanEdit()) {
					if (isUpdate) {
						if (columnBandControl != null && columnBandControl.getUpdateEnb() == 0) {
							tempLinear.addView(bandView);
						} else {
							if (columnBandControl != null && columnBandControl.getControlType() != 5) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							} else {
								tempLinear.addView(bandView);
							}
						}
					} else {
						// add
						// 判断是否可以编辑
						if (columnBandControl != null && columnBandControl.getAddEnb() == 0) {
							tempLinear.addView(bandView);
						} else {
							if (columnBandControl != null && columnBandControl.getControlType() != 5) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							} else {
								tempLinear.addView(bandView);
							}
						}
					}
				} else {
					tempLinear.addView(bandView);
				}
				// Callbacks look cells up with clickName or a control's getName, so those must
				// match column Name.
				columnMap.put(column.Name, bandView);
			}
			if (ifCanEdit()) {
				if (detailTableRowFieldBand.CanDeleteRow == 1) {
					// Only the first row band of a record carries the delete icon, overlaid at its
					// right edge inside a RelativeLayout.
					if (i == 0) {
						RelativeLayout relative = new RelativeLayout(context);
						relative.setGravity(Gravity.CENTER_VERTICAL);
						relative.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						relative.addView(tempLinear);
						ImageView delete = new ImageView(context);
						RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						reLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						reLayoutParams.setMargins(0, 0, UtilTool.dip2px(context, 15), 0);
						delete.setLayoutParams(reLayoutParams);
						delete.setImageResource(R.drawable.dynamic_row_delete);
						delete.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Removes the separator, the row container and the top line, then
								// the data. dataList.remove drops the first equal entry, which for
								// a placeholder is the first null. The line number key leaves
								// columnMaps, deleDataSource removes the row from the data source,
								// and the footer is recomputed.
								if (preView != null)
									removeView(preView);
								removeView(linear);
								removeView(commonLineView);
								dataList.remove(jsonObject);
								columnMaps.remove(position);
								deleDataSource(tableName, position, detailTableRowFieldBand.LineNumField, null, null);
								replaceExpress();

							}
						});
						relative.addView(delete);
						linear.addView(relative);
					} else {
						linear.addView(tempLinear);
					}
				} else {
					linear.addView(tempLinear);
				}
			} else {
				linear.addView(tempLinear);
			}
			// 每添加一行就添加一条线
			linear.addView(getCommonLineView(context));
			// The same map is stored once per row band. A record with no row bands is never
			// registered, and a line number already present replaces the earlier record's entry.
			columnMaps.put(position, columnMap);
		}
		addView(linear);

		if (!TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField)) {
			ChooseValue chooseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
			// Finds the link-field cell by fieldName, and the last match wins. When a chooser
			// feeds that field, the cell is made unclickable, so its value can only come from the
			// add-row chooser.
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (column.fieldName.equals(detailTableRowFieldBand.CmdButtonLinkField)) {
					tempLinear2 = column;
				}
			}
			if (tempLinear2 != null) {

				if (chooseValue != null && chooseValue.ValueType != 0) {
					tempLinear2.setClickable(false);
				}
			}
		}
	}

	/**
	 * 创建 添加 Button
	 * 
	 * @return
	 */
	private SpdDinamicTextView createAddView() {
		LinearLayout linear = new LinearLayout(context);
		linear.setBackgroundResource(R.color.white);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linear.setOrientation(LinearLayout.HORIZONTAL);
		final SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tv.setLayoutParams(params);
		tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5),
				UtilTool.dip2px(context, 5));
		// CmdFont is dereferenced without a null check, so the band must define it to build the
		// button.
		CusFont font = detailTableRowFieldBand.CmdFont;

		tv.setText(detailTableRowFieldBand.Caption);
		tv.setClickable(true);
		tv.setGravity(ViewTool.getGravity(font));
		ViewTool.setTextByAdapter(tv, context, font.Size);
		tv.setTextColor(font.Color);
		tv.setBackgroundColor(context.getResources().getColor(R.color.contact_select));
		// Without edit rights no listener is set and tapping the button does nothing.
		if (ifCanEdit()) {
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a chooser on the link field, the tap only opens the chooser; the row is
					// built later from its result. Otherwise a blank row is added right away.
					if (!(TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField))) {
						ChooseValue chooseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
						if (chooseValue != null) {
							if (chooseValue.ValueType != 0) {
								attachChoiseType(detailTableRowFieldBand.CmdButtonLinkField, chooseValue, context);
								return;
							}
						}
					}
					addButtonClickDo(null);
				}
			});
		}
		return tv;
	}

	/**
	 * 
	 * @param jsonObject
	 *            如果返回值是CmdButtonLinkField则不为空，否则为空
	 */
	private void addButtonClickDo(JSONObject jsonObject) {
		// Footer and button leave first so that createSingleBand appends the new row above them
		// when they are re-added.
		removeView(footExpressText);
		removeView(addView);
		// Example: with two rows the number comes from getLineNum(3, columnMaps). With no rows it
		// is forced to 0, so createSingleBand adds no separator before it.
		int newPositon = getLineNum(columnMaps.size() + 1, columnMaps);
		if (columnMaps.size() == 0) {
			newPositon = 0;
		}

		createSingleBand(newPositon,jsonObject);
		if (jsonObject != null) {
			try {
				// Writes the chosen link value into the data source at the new line number so the
				// row is saved with it.
				changeDataSource(tableName, detailTableRowFieldBand.CmdButtonLinkField, jsonObject.get(
						detailTableRowFieldBand.CmdButtonLinkField).toString(), newPositon,
						detailTableRowFieldBand.LineNumField, formIdAndDoc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Each added row appends a null entry, even a chooser-built row whose JSON object only
		// seeded its cells.
		dataList.add(null);
		// The footer keeps the params set in createFootText; the button is re-added with explicit
		// full-width params.
		if (footExpressText != null)
			addView(footExpressText);
		if (addView != null)
			addView(addView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		replaceExpress();
	}

	/**
	 * 创建脚注 文本
	 * 
	 * @return
	 */
	private SpdDinamicTextView createFootText() {
		SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tv.setLayoutParams(params);
		tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5),
				UtilTool.dip2px(context, 5));
		tv.setClickable(true);
		CusFont ExpressFont = detailTableRowFieldBand.ExpressFont;
		tv.setGravity(ViewTool.getGravity(ExpressFont));
		ViewTool.setTextByAdapter(tv, context, ExpressFont.Size);
		tv.setTextColor(ExpressFont.Color);
		tv.setBackgroundResource(R.color.white);
		return tv;
	}

	private void putChoseValue() {
		// Rows with null or empty column lists are skipped, and a later column with the same
		// FieldName overwrites an earlier one.
		for (int i = 0; i < detailTableRowFieldBand.getRows().size(); i++) {
			RowBand rowBand = detailTableRowFieldBand.getRows().get(i);
			if (rowBand.getColumns() != null && rowBand.getColumns().size() != 0) {
				for (int j = 0; j < rowBand.getColumns().size(); j++) {
					ColumnBand columnBand = rowBand.getColumns().get(j);
					if (columnBand.ChooseValue != null) {
						if (columnBand.ChooseValue.ValueType != 0)
							allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
					}
				}
			}
		}
	}

	/**
	 * 返回选择器选中的东西
	 * 
	 * @param chooseValueLists
	 */
	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
		// An empty result changes nothing. The chooser settings come from the tapped cell's
		// column, so the listener must have recorded a row that still exists.
		if (chooseValueLists == null || chooseValueLists.size() == 0)
			return;
		ChooseValue chose = columnMaps.get(clickPosition).get(clickName).viewColumn.ChooseValue;

		StringBuffer text = new StringBuffer();
		StringBuffer valueText = new StringBuffer();
		String nowClickName = null;
		String clickValue = null;
		// ChooseDesc 1 shows names and keeps codes. Example: items (Alpha, A1) and (Beta, B2) give
		// text "Alpha,Beta" and valueText "A1,B2"; the trailing comma from the loop is deleted.
		if (chose.ChooseDesc == 1) {// 返回值在说明列
			if (chooseValueLists.size() == 1) {// 只有一个数据
				text.append(chooseValueLists.get(0).getName());
				valueText.append(chooseValueLists.get(0).getCode());
			} else {
				for (int i = 0; i < chooseValueLists.size(); i++) {
					text.append(chooseValueLists.get(i).getName()).append(",");
					valueText.append(chooseValueLists.get(i).getCode()).append(",");
				}
				text.deleteCharAt(text.length() - 1);
				valueText.deleteCharAt(valueText.length() - 1);
			}

			// The ValueType group picks a companion field, CardCode or PrjCode, filled with the
			// first item's code; other types leave it null.
			switch (chose.ValueType) {
			case 2:
			case 3:
			case 4:
			case 8:
			case 9:
			case 10:
				nowClickName = "CardCode";
				clickValue = chooseValueLists.get(0).getCode();
				break;
			case 5:
			case 7:
			case 11:
			case 12:
				nowClickName = "PrjCode";
				clickValue = chooseValueLists.get(0).getCode();
				break;
			}
		} else {// 返回值在主值列
			// Codes are both shown and stored here, since valueText becomes the same buffer. The
			// companion is CardName or PrjName, taken from the first item's name.
			if (chooseValueLists.size() == 1) {// 只有一个数据
				text.append(chooseValueLists.get(0).getCode());
			} else {
				for (int i = 0; i < chooseValueLists.size(); i++) {
					text.append(chooseValueLists.get(i).getCode()).append(",");
				}
				text.deleteCharAt(text.length() - 1);
			}
			switch (chose.ValueType) {
			case 2:
			case 3:
			case 4:
			case 8:
			case 9:
			case 10:
				nowClickName = "CardName";
				clickValue = chooseValueLists.get(0).getName();
				break;
			case 5:
			case 7:
			case 11:
			case 12:
				nowClickName = "PrjName";
				clickValue = chooseValueLists.get(0).getName();
				break;
			}
			valueText = text;
		}

		ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
		TextView tv = columnBand.getEditText();
		// The cell, data source and companion change only if judgeTextViewProperty accepts the
		// stored value.
		if (judgeTextViewProperty(columnBand, valueText.toString())) {
			tv.setText(text.toString());
			setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
			String valueInput = text.toString();
			// PostValue 1 stores the codes; otherwise the displayed text is stored.
			if (chose.PostValue == 1)
				valueInput = valueText.toString();
			changeDataSource(tableName, columnBand.fieldName, valueInput, clickPosition,detailTableRowFieldBand.LineNumField, formIdAndDoc);
			// From here clickName names the companion field, not the tapped cell, until the
			// listener sets it again.
			clickName = nowClickName;
			setChoseValueOrDesc(columnMaps.get(clickPosition), clickName, chose.ValueType, clickValue, tableName, 0,
					null, formIdAndDoc);
			replaceExpress();
		}
	}

	@Override
	public void setClickPositionValue(String return_value) {
		ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
		if (judgeTextViewProperty(columnBand, return_value)) {
			// FieldType 12 values are divided by 100 before display and storage, e.g. "250"
			// becomes "2.5".
			switch (columnBand.control.getFieldType()) {
			case 12:
				return_value = String.valueOf(Double.valueOf(return_value) / 100);
				break;
			default:
				break;
			}
			showByMask(columnBand.getEditText(), return_value, columnBand.control);
			changeDataSource(tableName, columnBand.fieldName, return_value, clickPosition, detailTableRowFieldBand.LineNumField,
					formIdAndDoc);
			setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
			replaceExpress();
		}
	}

	@Override
	public void replaceExpress() {
		// Serializes the whole form data source, or passes null when none exists, and evaluates
		// FootExpress against it. Every change calls this so the footer stays in step.
		String params = null;
		if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null) {
			params = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).toString();
		}
		String result = replaceExpress(detailTableRowFieldBand.FootExpress, params, detailTableRowFieldBand.TableName);
		if (footExpressText != null)
			footExpressText.setText(result);
	}

	@Override
	public boolean check() {
		// 检查从表
		for (int j : columnMaps.keySet()) {
			boolean normalCheck = normalCheck(controlCommand, columnMaps.get(j));
			if (!normalCheck) {
				return normalCheck;
			}
		}
		return true;
	}

	@Override
	public void setFormQueryResult(String queryBackResult) {
		try {
			if (!TextUtils.isEmpty(queryBackResult)) {
				JSONObject jsonObject = new JSONObject(queryBackResult);
				// A pending match list means this is a form query result. Each source field is
				// copied into the target control's cell in the tapped row.
				if (nowMatchField != null && nowMatchField.size() > 0) {

					for (int i = 0; i < nowMatchField.size(); i++) {
						MatchField matchField = nowMatchField.get(i);
						Object text = null;
						try {
							text = jsonObject.get(matchField.SourceField);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A literal "null" value is skipped. A missing key leaves text null, so
						// nothing is written, but the cell lookup still runs.
						if (text != null && "null".equalsIgnoreCase(text.toString()))
							continue;
						Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
						if (otherControl == null) {
							continue;
						}
						if (text != null) {
							changeDataSource(tableName, otherControl.getFieldName(), text.toString(), clickPosition,detailTableRowFieldBand.LineNumField, formIdAndDoc);
						}
						ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
						if (columnBand == null) {
							continue;
						}
						TextView tv = columnBand.getEditText();
						if (tv == null) {
							continue;
						}
						if (text != null && judgeTextViewProperty(columnBand, text.toString())) {
							tv.setText(text.toString());
							setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
							if (otherControl.getDropItem() != null) {
								// The drop list is re-queried with the new value only when the
								// cell's drop item has IsQuery 1.
								if (!(columnBand.control.getDropItem().getIsQuery() == 1)) {
									continue;
								}
								DropItem dropItem = otherControl.getDropItem();
								columnBand.queryDropData(dropItem, text.toString());
							}
						}
					}
					// Cleared so that the next result is treated as a drop-down pick.
					nowMatchField = null;
				} else {
					// Drop-down pick for the tapped cell. With IsQuery 0 the reply uses FieldDesc
					// and FieldValue; otherwise it uses the drop item's configured description and
					// value fields.
					ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
					TextView tv = columnBand.getEditText();
					if (tv != null) {
						Object o = null;
						Object textValue = null;
						try {
							if (dropItem.getIsQuery() == 0) {
								o = jsonObject.opt("FieldDesc");
								textValue = jsonObject.get("FieldValue");
							} else {
								o = jsonObject.opt(dropItem.getDescField());
								textValue = jsonObject.get(dropItem.getValueField());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (textValue != null) {
							changeDataSource(tableName, columnBand.fieldName, textValue.toString(), clickPosition,detailTableRowFieldBand.LineNumField, formIdAndDoc);
						}
						if (o != null && judgeTextViewProperty(columnBand, o.toString())) {
							tv.setText(o.toString());
							setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
							// An empty description on a query drop item re-queries the list with
							// no filter value.
							if (columnBand.control != null && TextUtils.isEmpty(o.toString())
									&& columnBand.control.getDropItem() != null) {
								if (columnBand.control.getDropItem().getIsQuery() == 1) {
									DropItem dropItem = columnBand.control.getDropItem();
									columnBand.queryDropData(dropItem, null);
								}
							}
						}
					}
				}
				// Runs once after either branch; malformed JSON skips all updates, including this
				// one.
				replaceExpress();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据选择器返回值新增一行
	 * 
	 * @param chooseValueLists
	 */
	public void setCMDChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
		if (chooseValueLists == null || chooseValueLists.size() == 0) {
			return;
		}
		// Only null is rejected; an empty link field name still builds a row.
		if (detailTableRowFieldBand.CmdButtonLinkField == null) {
			return;
		} else {
			JSONObject jsonObject = new JSONObject();
			ChooseValue chose = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
			StringBuffer text = new StringBuffer();
			// Names are used when ChooseDesc is 1, codes otherwise, joined by commas.
			if (chose != null && chose.ChooseDesc == 1) {
				if (chooseValueLists.size() == 1) {// 只有一个数据
					text.append(chooseValueLists.get(0).getName());
				} else {
					for (int i = 0; i < chooseValueLists.size(); i++) {
						text.append(chooseValueLists.get(i).getName()).append(",");
					}
					text.deleteCharAt(text.length() - 1);
				}
			} else {
				if (chooseValueLists.size() == 1) {// 只有一个数据
					text.append(chooseValueLists.get(0).getCode());
				} else if (chose != null) {
					for (int i = 0; i < chooseValueLists.size(); i++) {
						text.append(chooseValueLists.get(i).getCode()).append(",");
					}
					text.deleteCharAt(text.length() - 1);
				}
			}
			try {
				jsonObject.put(detailTableRowFieldBand.CmdButtonLinkField, text.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The JSON object carries just the link field, which seeds the new row's cells and
			// data source.
			addButtonClickDo(jsonObject);

		}
	}

	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {
		try {
			// Malformed refreshValue is caught and skips everything, including the footer update.
			JSONObject jsonObject = new JSONObject(refreshValue);
			if (queryEntity != null) {
				for (int i = 0; i < queryEntity.getMatchFields().size(); i++) {
					MatchField matchField = queryEntity.getMatchFields().get(i);
					Object text = null;
					try {
						text = jsonObject.get(matchField.SourceField);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (text != null) {
						Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
						if (otherControl == null) {
							continue;
						}
						// Targets the tapped row first. If the field is not in it, the master
						// table's cell is used and the value is written at position 0 with no line
						// field.
						ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
						if (columnBand == null) {
							columnBand = getColumnFromMasterTable(masterTableName, otherControl);
							if (columnBand == null) {
								continue;
							}
							// A literal "null" is stored as an empty string.
							changeDataSource(masterTableName, otherControl.getFieldName(), "null".equalsIgnoreCase(text.toString()) ? "" : text.toString(), 0,null, formIdAndDoc);
						} else {
							changeDataSource(tableName, otherControl.getFieldName(), "null".equalsIgnoreCase(text.toString()) ? "" : text.toString(), clickPosition,detailTableRowFieldBand.LineNumField, formIdAndDoc);
						}
						TextView tv = columnBand.getEditText();
						if (tv == null) {
							continue;
						}
						if (text == null || "null".equalsIgnoreCase(text.toString())) {
							tv.setText("");
						} else {
							if (judgeTextViewProperty(columnBand, text.toString())) {
								showByMask(columnBand.getEditText(), text.toString(), columnBand.control);
							}
							// Unlike setFormQueryResult, any drop item is re-queried here whatever
							// its IsQuery flag.
							if (otherControl.getDropItem() != null) {
								DropItem dropItem = otherControl.getDropItem();
								columnBand.queryDropData(dropItem, text.toString());
							}
						}
					}
				}
			}
			// Runs even when queryEntity is null and nothing was changed.
			replaceExpress();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Instance initializers run right after super(context), so this listener exists before the
	 * constructor builds rows that receive it.
	 */
	OADesignDetailClickListener clickItem = new OADesignDetailClickListener() {

		@Override
		public void setClickListener(String clickName, int clickPosition,int detailPosition) {
			DetailTableRowFieldBandView.this.clickName = clickName;
			DetailTableRowFieldBandView.this.clickPosition = clickPosition;
		}
	};
}
