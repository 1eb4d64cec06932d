/*
 * Renders an editable master-detail section. Each master record becomes a block of cells with its
 * own nested list of detail records, followed by an optional footer expression and an add button.
 * Cell views are indexed by master line number in masterColumnMaps, and by master then detail line
 * number in detailColumnMaps, so later callbacks can find them. Tapping a cell stores clickName,
 * clickPosition and detailPosition. setChoiseValue, setClickPositionValue and the two form-query
 * handlers read those fields to update the cell and, through changeDataSource, the shared data
 * source, and then refresh the footer. A detailPosition of -1 selects a master cell.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MasterDetailRowFieldBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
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

public class MasterDetailRowFieldBandView extends DynamicEditView {
	/**
	 * Cell views of each visible master row, keyed by master line number and then by column name;
	 * check and every result callback look cells up here.
	 */
	private HashMap<Integer, HashMap<String, ColumnBandView3>> masterColumnMaps = new HashMap<Integer, HashMap<String, ColumnBandView3>>();
	/**
	 * Cell views of detail rows, keyed by parent master line number, then by detail line number,
	 * then by column name; the inner maps are created on first use in createSingleDetailItemView.
	 */
	private HashMap<Integer, HashMap<Integer, HashMap<String, ColumnBandView3>>> detailColumnMaps = new HashMap<Integer, HashMap<Integer, HashMap<String, ColumnBandView3>>>();
	private MasterDetailRowFieldBand masterDetailRowFieldBand;
	/**
	 * The add-row button; it stays null unless CandAddRow is 1 and the form is editable.
	 */
	private SpdDinamicTextView addView = null;
	private String masterTable, detailTable;
	/**
	 * Footer showing the evaluated FootExpress; it stays null when no footer expression is
	 * configured, and replaceExpress then does nothing.
	 */
	private SpdDinamicTextView footExpressText;
	/**
	 * clickPosition is a master line number; detailPosition is a detail line number, or -1 when
	 * the tapped cell belongs to a master row. Both are set by clickItem, and clickPosition is
	 * also set by the search button.
	 */
	private int clickPosition, detailPosition;
	private String clickName;
	/**
	 * Rows read from the data source; a null entry stands for a blank master row that has no
	 * stored record yet.
	 */
	private List<JSONObject> masterDataList, detailDataList;
	/**
	 * Every detail line number that has been drawn. Deleting a detail row does not remove its
	 * number, so getDetailLineNum never hands that number out again.
	 */
	private List<Integer> detailLineNums;
	/**
	 * Holds the last number picked by getDetailLineNum, so the next search continues from it
	 * rather than from 1.
	 */
	private int detailLineNum = 1;// 明细行号
	private HashMap<Integer, HashMap<String, ChooseValue>> choseValueHashs;//ChooseValue的HashMaps
	/**
	 * ChooseValue of each field whose first-column band has a non-zero ValueType, filled once by
	 * putChoseValue.
	 */
	private HashMap<String, ChooseValue> allChoseValue;
	private HashMap<Integer, HashMap<Integer, HashMap<String, ChooseValue>>> detailChoseValueHashs;
	/**
	 * True between a tap on search and the next setFormQueryResult, which then appends a new
	 * detail row before copying the result; that method's finally block resets it.
	 */
	private boolean isSearch;
	/**
	 * Container of the detail rows for each master line number; an entry must exist before
	 * createSingleDetailItemView looks up its parent.
	 */
	private HashMap<Integer, LinearLayout> detailLinears;
	
	/**
	 * Picks the row lists for formIdAndDoc from the activity's data source map, then fills
	 * allChoseValue and builds the views. putChoseValue must run before createView, because
	 * createView reads allChoseValue for the link field.
	 */
	public MasterDetailRowFieldBandView(OADesignCreateOrDetailActivity context, MasterDetailRowFieldBand masterDetailRowFieldBand) {
		super(context);
		// Allocates the maps that putChoseValue and createView fill, so it has to run before both.
		init();
		this.masterDetailRowFieldBand = masterDetailRowFieldBand;
		masterTable = masterDetailRowFieldBand.MasterTableName;
		detailTable = masterDetailRowFieldBand.DetailTableName;
		bandType = 11;
		if (context.dataSourceMap.get(formIdAndDoc) != null) {
			if (context.dataSourceMap.get(formIdAndDoc).has(masterTable)) {
				masterDataList = getDataListByTableName(masterTable);
			} else {
				masterDataList = new ArrayList<JSONObject>();
				//如果不是审核流程 并且当前集合为空 添加第一个对象为null
				if (TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField) && masterDataList.size() == 0) {
					// With no link field configured, this single null entry makes createView draw
					// one empty master row; with a link field set, rows appear only through the
					// add button.
					masterDataList.add(null);
				}
			}
			if (context.dataSourceMap.get(formIdAndDoc).has(detailTable)) {
				detailDataList = getDataListByTableName(detailTable);
			} else {
				detailDataList = new ArrayList<JSONObject>();
			}
		}else{
			masterDataList = new ArrayList<JSONObject>();
			// Same rule when the form has no data source entry at all: one blank master row unless
			// a link field is set.
			if (TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
				masterDataList.add(null);
			}
			detailDataList = new ArrayList<JSONObject>();
		}
		putChoseValue();
		createView();
	}

	private void init() {
		detailLineNums = new ArrayList<Integer>();
		choseValueHashs = new HashMap<Integer, HashMap<String, ChooseValue>>();
		allChoseValue = new HashMap<String, ChooseValue>();
		detailChoseValueHashs = new HashMap<Integer, HashMap<Integer, HashMap<String, ChooseValue>>>();
		detailLinears = new HashMap<Integer, LinearLayout>();
	}

	/**
	 * 创建主View
	 */
	@SuppressWarnings("deprecation")
	private void createView() {
		// Walks masterDataList in order. A stored row takes its line number from
		// MasterLineNumField, while a null placeholder asks getLineNum, starting from its 1-based
		// index. createMasterSingleBand registers each drawn row in masterColumnMaps, so later
		// placeholders see the earlier rows.
		try {
			// 添加主表行
			int position;
			for (int i = 0; i < masterDataList.size(); i++) {
				JSONObject object = masterDataList.get(i);
				if (masterDataList.get(i) != null) {
					position = object.getInt(masterDetailRowFieldBand.MasterLineNumField);
				} else {
					position = getLineNum(i + 1, masterColumnMaps);
				}
				// 已标记删除的行不显示
				if (object == null || !object.has("RowStatus") || !"D".equals(object.get("RowStatus"))) {
					
					// Rows whose RowStatus is "D" get no views, so they are absent from
					// masterColumnMaps and are not validated by check.
					createMasterSingleBand(position, object);
				}
			}
		} catch (JSONException e){
			e.printStackTrace();
		}
		// 表达式
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.FootExpress)) {
			// The footer and the add button are appended after all rows; addButtonClickDo removes
			// and re-adds both so they stay below new rows.
			footExpressText = createFootText();
			this.addView(footExpressText);
			replaceExpress();
		}
		// 新增按钮
		if (masterDetailRowFieldBand.CandAddRow == 1) {
			if (ifCanEdit()) {
				addView = createAddView();
				this.addView(addView);
			}
		}
		// 设置点击事件
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
			// With a link field set, attachChoiseType is called once during building with that
			// field's entry from allChoseValue. That entry is null when the field's first-column
			// band has no ChooseValue or has ValueType 0.
			attachChoiseType(
					masterDetailRowFieldBand.CmdButtonLinkField,
					allChoseValue.get(masterDetailRowFieldBand.CmdButtonLinkField), context);
		}
	}
	
	/**
	 * 生成主表中单个Band
	 */
	private void createMasterSingleBand(final int position, final JSONObject jsonObject) {
		// Builds one master block: its cell rows, an optional delete icon, a container for its
		// detail rows, the detail rows that belong to it and a search bar, then records the cells
		// under position. Cells are built with detail position -1, which the result handlers treat
		// as the master marker.
		HashMap<String, ColumnBandView3> columnMap = new HashMap<String, ColumnBandView3>();
		HashMap<String, ChooseValue> choseValueHash = new HashMap<String, ChooseValue>();
		final LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The getPreView separator goes only before blocks numbered above 1, while a common line
		// goes before every block; both are added to this view, not to linear.
		if (position > 1) {
			this.addView(getPreView());
		}
		this.addView(getCommonLineView(context));
		// rowBand
		for (int i = 0; i < masterDetailRowFieldBand.getMasterRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getMasterRows().get(i);
			List<ColumnBand> columns = rowBand.getColumns();
			LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
			// columnBand
			for (int k = 0; k < columns.size(); k++) {
				ColumnBand column = columns.get(k);
				Control columnBandControl = findCrolByControlId(column.Name);
				// Every cell gets the same row object and master line number, so it can read its
				// value and report its location through clickItem.
				ColumnBandView3 bandView = new ColumnBandView3(context, new ColumnBandTranse(columnBandControl, column, position, -1, masterDetailRowFieldBand.MasterLineNumField,
						jsonObject, rowBand.Font, isChoseValueInterface, clickItem,MasterDetailRowFieldBandView.this));
				bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
				// Each column's ChooseValue is recorded even when null, so choseValueHashs has the
				// same keys as the cell map.
				choseValueHash.put(column.Name, column.ChooseValue);
				// When the form is editable, a cell gets an arrow through addArrowImage unless its
				// control is disabled for the current mode (UpdateEnb 0 when isUpdate, AddEnb 0
				// otherwise) or its ControlType is 5. A cell whose control is not found is added
				// plain.
				if (ifCanEdit()) {
					 
					if(isUpdate){// 若是更新状态
						if (columnBandControl != null && columnBandControl.getUpdateEnb() == 0) {
							tempLinear.addView(bandView);
						} else {
							if (columnBandControl != null && columnBandControl.getControlType() != 5) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							} else {
								tempLinear.addView(bandView);
							}
						}
					}else{// 若是新建状态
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
				columnMap.put(column.Name, bandView);
			}
			// 允许删除时在第一行右侧放删除按钮
			if (ifCanEdit()) {
				if (masterDetailRowFieldBand.CanDeleteRow == 1) {
					// Only the first RowBand gets the delete icon, placed with it in a
					// RelativeLayout, aligned right and centred vertically.
					if (i == 0) {
						RelativeLayout relative = new RelativeLayout(context);
						relative.setGravity(Gravity.CENTER_VERTICAL);
						relative.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						relative.addView(tempLinear);
						ImageView delete = new ImageView(context);
						RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						reLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						reLayoutParams.setMargins(0, 0, UtilTool.dip2px(context, 15), 0);
						delete.setLayoutParams(reLayoutParams);
						delete.setImageResource(R.drawable.dynamic_row_delete);
						delete.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Deleting removes the block and drops its cells from both maps.
								// It then calls deleDataSource with the master table and line
								// field plus the detail table and parent-line field, and
								// recomputes the footer. masterDataList.remove compares with
								// JSONObject equality, which is identity; for a blank row it
								// removes the first null entry.
								removeView(linear);
								// 主表
								masterDataList.remove(jsonObject);
								masterColumnMaps.remove(position);
								detailColumnMaps.remove(position);
								deleDataSource(masterTable, position,
										masterDetailRowFieldBand.MasterLineNumField,
										detailTable, masterDetailRowFieldBand.ParentLineNumField);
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
			linear.addView(getCommonLineView(context));
		}

		// The detail container is registered under position before any detail row is built,
		// because createSingleDetailItemView fetches its parent container from detailLinears.
		LinearLayout detailLinear = ViewTool.createInitView(context);
		detailLinears.put(position, detailLinear);
		linear.addView(detailLinear);
		// Only detail records whose parent-line field equals this master's number are drawn, and
		// those marked RowStatus "D" are skipped.
		List<JSONObject> detailList = getDetailList(position, detailDataList);
		for (int k = 0; k < detailList.size(); k++) {
			JSONObject object = detailList.get(k);
			if (object != null) {
				try {
					int detailPosition = object.getInt(masterDetailRowFieldBand.DetailLineNumField);
					if (!object.has("RowStatus") || !"D".equals(object.get("RowStatus"))) {
						createSingleDetailItemView(position, detailPosition, object);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		//当是新建或者更新时
		if (ifCanEdit()) {
			// The search bar sits below the detail rows and exists only when the form is editable.
			View searchView = createSearchView(position);
			linear.addView(searchView);
		}
		// 关联字段不可点击
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
			LinearLayout linkFieldLinear = null;
			// Marks the master cell bound to CmdButtonLinkField as not clickable. HashMap order is
			// unspecified, so when several cells match, only the last one visited is changed.
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (column.fieldName.equals(masterDetailRowFieldBand.CmdButtonLinkField)) {
					linkFieldLinear = column;
				}
			}
			if (linkFieldLinear != null) {
				linkFieldLinear.setClickable(false);
			}
		}

		// Registering last means the new row is not yet in masterColumnMaps while its detail rows
		// and search bar are built.
		choseValueHashs.put(position, choseValueHash);
		masterColumnMaps.put(position, columnMap);
		this.addView(linear);
	}
	
	/**
	 * Inflates the search bar for one master row. Its action turns the typed text and other form
	 * values into query parameters and opens FormQueryDataChoiseActivity to pick a result.
	 */
	private View createSearchView(final int position){
		View view = LayoutInflater.from(context).inflate(R.layout.dynamic_project_search_layout, null);
		final EditText search_edit = (EditText) view.findViewById(R.id.search_edit);
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.SearchNullPrompt)) {
			search_edit.setHint(masterDetailRowFieldBand.SearchNullPrompt);
		}
		SpdDinamicTextView search = (SpdDinamicTextView) view.findViewById(R.id.search);
		if (ifCanEdit()) {
			search.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(masterDetailRowFieldBand.DetailSearchLinkField)) {
						// Storing isSearch and this master line tells setFormQueryResult to append
						// a new detail row under this master row when the result arrives.
						isSearch = true;
						clickPosition = position;
						// Resolves the control of the detail link field and then its form query;
						// nothing happens if either is missing.
						Control control = findControlByTableNameAndFieldName(detailTable, masterDetailRowFieldBand.DetailSearchLinkField);
						if (control != null) {
							FormQueryEntity queryEntity = findFormQueryEntityByControl(control, queryResult);
							if (queryEntity != null) {
								ArrayList<QueryPostParam> params = new ArrayList<QueryPostParam>();
								for (int i = 0; i < queryEntity.getQueryParams().size(); i++) {
									QueryPostParam param = new QueryPostParam();
									QueryParam queryParam = queryEntity.getQueryParams().get(i);
									// A constant parameter posts ValueData unchanged.
									if (queryParam.IsConst == 1) {// 常量的处理
										param.ParamName = queryParam.ParamName;
										param.Value = queryParam.ValueData;
										params.add(param);
									} else {// 参数不是常量的处理
										// 参数是本控件
										if (queryEntity.ControlID.equals(queryParam.ValueData)) {
											param.ParamName = queryParam.ParamName;
											param.Value = search_edit.getText().toString();
											params.add(param);
										} else {
											Control otherControl = findCrolByControlId(controlCommand,queryParam.ValueData);
											if (otherControl != null) {// 参数是其他控件
												
												// A master-table control is read at this master
												// row's line number, with detail position -1.
												// Parameters pointing at detail-table controls are
												// not posted.
												if (otherControl.getTableName().equals(masterTable)) {// 主表参数
													String value = getTableFieldValue(otherControl.getFieldName(), -1, position, masterTable, null, masterDetailRowFieldBand.MasterLineNumField, context.formIdAndDoc);
													param.ParamName = queryParam.ParamName;
													param.Value = value;
													params.add(param);
												} else if (otherControl.getTableName().equals(detailTable)) {// 明细参数
													// 本表参数不应该在这里
												}
											} else {// 参数不存在的处理ValueData
													// 应该是空的
												param.ParamName = queryParam.ParamName;
												// A parameter whose control cannot be found is still
												// posted, with an empty value.
												param.Value = "";
												params.add(param);
											}
										}
									}
								}
								// The activity is started with request code 1. nowMatchField is
								// stored so that setFormQueryResult can map the returned columns
								// onto fields.
								Intent intent = new Intent(context,FormQueryDataChoiseActivity.class);
								intent.putExtra("query_params", params);
								intent.putExtra("form_id", formId);
								intent.putExtra("table_name", detailTable);// 表Id
								intent.putExtra("field_name",masterDetailRowFieldBand.DetailSearchLinkField);// 字段名
								intent.putExtra("queryId",String.valueOf(queryEntity.QueryID));
								intent.putExtra("MACHFIELDS", queryEntity.getMatchFields());
								nowMatchField = queryEntity.getMatchFields();
								isChoseVauleNow = true;
								context.startActivityForResult(intent,1);
							}
						}
					}
				}
			});
		}
		return view;
	}
	
	/**
	 * Builds one detail block inside the container of master line parentPosition and registers its
	 * cells under parentPosition and position. It also sets detailPosition to position, so a
	 * result processed right afterwards, as in setFormQueryResult, targets this new row.
	 */
	private void createSingleDetailItemView(final int parentPosition, final int position, final JSONObject jsonObject) {
		HashMap<String, ColumnBandView3> columnMap = new HashMap<String, ColumnBandView3>();
		HashMap<String, ChooseValue> choseValueHash = new HashMap<String, ChooseValue>();
		// Recording the number makes getDetailLineNum skip it later.
		detailLineNums.add(position);
		detailPosition = position;
		// A missing container for parentPosition gives a NullPointerException here, so the master
		// block must be built first.
		final LinearLayout clickMasterLinear = detailLinears.get(parentPosition);
		clickMasterLinear.addView(getPreView());
		final LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		clickMasterLinear.addView(getCommonLineView(context));
		// rowBand
		for (int i = 0; i < masterDetailRowFieldBand.getDetailRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getDetailRows().get(i);
			List<ColumnBand> columns = rowBand.getColumns();
			LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
			// columnBand
			for (int k = 0; k < columns.size(); k++) {
				ColumnBand column = columns.get(k);
				Control columnBandControl = findCrolByControlId(column.Name);
				// Each cell gets both the parent master number and its own detail number, with
				// DetailLineNumField as its line field.
				ColumnBandView3 bandView = new ColumnBandView3(context, new ColumnBandTranse(columnBandControl, column, parentPosition, position, masterDetailRowFieldBand.DetailLineNumField,
						jsonObject, rowBand.Font, isChoseValueInterface, clickItem,MasterDetailRowFieldBandView.this));
				bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
				choseValueHash.put(column.Name, column.ChooseValue);
				if (ifCanEdit()) {
					 
					if(isUpdate){// 若是更新状态
						if (columnBandControl != null && columnBandControl.getUpdateEnb() == 0) {
							tempLinear.addView(bandView);
						} else {
							if (columnBandControl != null && columnBandControl.getControlType() != 5) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							} else {
								tempLinear.addView(bandView);
							}
						}
					}else{// 若是新建状态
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
				columnMap.put(column.Name, bandView);
			}
			// 允许删除时在第一行右侧放删除按钮
			if (ifCanEdit()) {
				if (masterDetailRowFieldBand.CanDeleteRow == 1) {
					// As for master blocks, only the first detail RowBand carries the delete icon.
					if (i == 0) {
						RelativeLayout relative = new RelativeLayout(context);
						relative.setGravity(Gravity.CENTER_VERTICAL);
						relative.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						relative.addView(tempLinear);
						ImageView delete = new ImageView(context);
						RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						reLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						reLayoutParams.setMargins(0, 0, UtilTool.dip2px(context, 15), 0);
						delete.setLayoutParams(reLayoutParams);
						delete.setImageResource(R.drawable.dynamic_row_delete);
						delete.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Removes the block from its master container and its cells from
								// detailColumnMaps. deleDataSource gets only the detail table and
								// line field, with no child table, and the number stays in
								// detailLineNums.
								clickMasterLinear.removeView(linear);
								// 明细
								detailDataList.remove(jsonObject);
								// This local map holds the parent row's detail cell maps and hides
								// the field of the same name inside the handler.
								HashMap<Integer, HashMap<String, ColumnBandView3>> detailLinears = detailColumnMaps.get(parentPosition);
								detailLinears.remove(position);
								deleDataSource(detailTable, position,
										masterDetailRowFieldBand.DetailLineNumField,
										null, null);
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
			linear.addView(getCommonLineView(context));
		}

		// Nested maps are created on first use for each parent, so later lookups by clickPosition
		// and detailPosition find them.
		HashMap<Integer, HashMap<String, ColumnBandView3>> detailLinears = detailColumnMaps.get(parentPosition);
		if (detailLinears == null) {
			detailLinears = new HashMap<Integer, HashMap<String,ColumnBandView3>>();
			detailColumnMaps.put(parentPosition, detailLinears);
		}
		detailLinears.put(position, columnMap);
		
		HashMap<Integer, HashMap<String, ChooseValue>> detailChoseValueHash = detailChoseValueHashs.get(parentPosition);
		if (detailChoseValueHash == null) {
			detailChoseValueHash = new HashMap<Integer, HashMap<String, ChooseValue>>();
			detailChoseValueHashs.put(parentPosition, detailChoseValueHash);
		}
		detailChoseValueHash.put(position, choseValueHash);

		clickMasterLinear.addView(linear);
		// The detail cell bound to DetailSearchLinkField is marked not clickable only when
		// allChoseValue has a ChooseValue with non-zero ValueType for that field.
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.DetailSearchLinkField)) {
			// 当前linkField的ChooseType
			ChooseValue chooseValue = allChoseValue.get(masterDetailRowFieldBand.DetailSearchLinkField);
			LinearLayout linkFieldLinear = null;
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (column.fieldName.equals(masterDetailRowFieldBand.DetailSearchLinkField)) {
					linkFieldLinear = column;
				}
			}
			if (linkFieldLinear != null&&chooseValue != null && chooseValue.ValueType != 0) {
				linkFieldLinear.setClickable(false);
			}
		}
	}

	/**
	 * 获得大表中在这个主表下的明细集合
	 * 
	 * @param parentId
	 *            主表行
	 */
	private List<JSONObject> getDetailList(int parentId, List<JSONObject> dataList) {
		// Keeps records whose ParentLineNumField equals parentId and skips null entries. A record
		// missing that field throws, which ends the scan with only the matches found so far.
		// Example: parentId 2 over parent values [1, 2, 2] returns the last two records.
		List<JSONObject> newList = new ArrayList<JSONObject>();
		try {
			for (int i = 0; i < dataList.size(); i++) {
				JSONObject object = dataList.get(i);
				if (object != null) {
					if (object.getInt(masterDetailRowFieldBand.ParentLineNumField) == parentId) {
						newList.add(object);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newList;
	}

	/**
	 * 点击事件得到点击得ID
	 */
	OADesignDetailClickListener clickItem = new OADesignDetailClickListener() {

		// Every cell receives this listener. It only records where the tap happened; the result
		// callbacks later read these three fields.
		@Override
		public void setClickListener(String clickName, int clickPosition, int detailPosition) {
			MasterDetailRowFieldBandView.this.clickName = clickName;
			MasterDetailRowFieldBandView.this.clickPosition = clickPosition;
			MasterDetailRowFieldBandView.this.detailPosition = detailPosition;
		}
	};


	/**
	 * 创建底部加号的View
	 */
	private SpdDinamicTextView createAddView() {
		// The button is styled with MasterCmdFont and labelled MasterCaption; its listener is
		// attached only when the form is editable.
		SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		CusFont font = masterDetailRowFieldBand.MasterCmdFont;
	    tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5));
		tv.setText(masterDetailRowFieldBand.MasterCaption);
		tv.setClickable(true);
		tv.setGravity(ViewTool.getGravity(font));
		ViewTool.setTextByAdapter(tv, context, font.Size);
		tv.setTextColor(font.Color);
		tv.setBackgroundColor(context.getResources().getColor(R.color.contact_select));
		if (ifCanEdit()) {
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// When the link field has a ChooseValue with non-zero ValueType, the picker
					// from attachChoiseType runs instead of adding a blank row directly.
					ChooseValue chooseValue = allChoseValue.get(masterDetailRowFieldBand.CmdButtonLinkField);
					if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField) && chooseValue != null && chooseValue.ValueType != 0) {
						attachChoiseType(masterDetailRowFieldBand.CmdButtonLinkField, chooseValue, context);
					} else {
						addButtonClickDo(null);
					}
				}
			});
		}
		return tv;
	}

	/**
	 * Appends a master row, seeded from jsonObject when it is given. The footer and add button are
	 * removed first and re-added after the new block so they stay last. The line number comes from
	 * getLineNum, starting one past the number of master rows in masterColumnMaps. A null entry is
	 * appended to masterDataList even when jsonObject is not null.
	 */
	private void addButtonClickDo(JSONObject jsonObject) {
		removeView(footExpressText);
		removeView(addView);
		int position = getLineNum(masterColumnMaps.size() + 1, masterColumnMaps);
		createMasterSingleBand(position, jsonObject);
		if (jsonObject != null) {
			// 关联字段赋值
			try {
				
				// The record's CmdButtonLinkField value is written to the new row. A record
				// without that field throws and is logged, and the row stays without the value.
				changeDataSource(masterTable, masterDetailRowFieldBand.CmdButtonLinkField, jsonObject.get(masterDetailRowFieldBand.CmdButtonLinkField).toString(), position, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		masterDataList.add(null);
		if (footExpressText != null) {
			this.addView(footExpressText);
		}
		this.addView(addView);
		replaceExpress();
	}

	/**
	 * 创建脚表达式
	 */
	private SpdDinamicTextView createFootText() {
		// The footer is styled with ExpressFont on a white background; replaceExpress sets its
		// text later.
		SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5));
		tv.setClickable(true);
		CusFont ExpressFont = masterDetailRowFieldBand.ExpressFont;
		tv.setGravity(ViewTool.getGravity(ExpressFont));
		ViewTool.setTextByAdapter(tv, context, ExpressFont.Size);
		tv.setTextColor(ExpressFont.Color);
		tv.setBackgroundResource(R.color.white);
		return tv;
	}

	/**
	 * 裝配chooseValueHash
	 */
	private void putChoseValue() {
		// Only the first column of each master and detail row is inspected, so columns beyond
		// index 0 never enter allChoseValue. Rows with no columns are skipped. Detail rows are
		// processed after master rows, so a detail field with the same FieldName overwrites the
		// master entry.
		for (int i = 0; i < masterDetailRowFieldBand.getMasterRows().size(); i++) {
			if (masterDetailRowFieldBand.getMasterRows().get(i).getColumns().size() == 0) {
				continue;
			}
			ColumnBand columnBand = masterDetailRowFieldBand.getMasterRows().get(i).getColumns().get(0);
			if (columnBand.ChooseValue != null && columnBand.ChooseValue.ValueType != 0) {
				allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
			}
		}

		for (int i = 0; i < masterDetailRowFieldBand.getDetailRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getDetailRows().get(i);
			if(rowBand.getColumns().size() != 0){
				ColumnBand columnBand = masterDetailRowFieldBand.getDetailRows().get(i).getColumns().get(0);
				if (columnBand.ChooseValue != null && columnBand.ChooseValue.ValueType != 0) {
					allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
				}
			}
		}
		
	}
	
	/**
	 * 设置选择值
	 */
	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
		// A null or empty pick changes nothing.
		if (chooseValueLists == null || chooseValueLists.size() == 0) {
			return;
		}
		StringBuffer text = new StringBuffer();
		StringBuffer valueText = new StringBuffer();
		ChooseValue chose;
		// The ChooseValue comes from the cell recorded by the last tap; detailPosition -1 selects
		// the master maps.
		if (detailPosition == -1) {
			chose = masterColumnMaps.get(clickPosition).get(clickName).viewColumn.ChooseValue;
		} else {
			chose = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName).viewColumn.ChooseValue;
		}
		if (chose != null) {
			String nowClickName = null;
			String clickValue = null;
			
			// With ChooseDesc 1 the cell shows names while valueText collects codes, and several
			// picks are joined with commas before the trailing comma is removed. Example: picks
			// (A, 01) and (B, 02) give text "A,B" and valueText "01,02".
			if (chose.ChooseDesc == 1) {// 选择代码或名称
				if (chooseValueLists.size() == 1) {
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
				// For these ValueType groups, the first pick's code is also written to a companion
				// field, CardCode or PrjCode; any other ValueType leaves nowClickName null.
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
				default:
					break;
				}
			} else {
				// Otherwise the cell shows codes, and the companion field CardName or PrjName
				// receives the first pick's name.
				if (chooseValueLists.size() == 1) {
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
				default:
					break;
				}
				// Both buffers are now the same object, so PostValue makes no difference in this
				// branch.
				valueText = text;
			}
			// The shown text goes into the cell; the data source receives valueText instead when
			// PostValue is 1.
			if (detailPosition == -1) {
				ColumnBandView3 columnBand = masterColumnMaps.get(clickPosition).get(clickName);
				columnBand.getEditText().setText(text.toString());
				setTextAndJudgeFormSearch(
						masterColumnMaps.get(clickPosition).get(clickName), masterTableName, masterTable);

				String valueInput = text.toString();
				if (chose.PostValue == 1) {
					valueInput = valueText.toString();
				}
				changeDataSource(masterTable, columnBand.fieldName, valueInput, clickPosition,
						 masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
				
				// clickName is overwritten with the companion field name so that
				// setChoseValueOrDesc fills that field; after this, the recorded tap no longer
				// names the picked cell.
				this.clickName = nowClickName;
				setChoseValueOrDesc(masterColumnMaps.get(clickPosition), this.clickName, chose.ValueType, clickValue,
						masterTable, clickPosition,
						masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
				
			} else {
				// The detail branch does the same at detail line detailPosition of master
				// clickPosition, using DetailLineNumField.
				ColumnBandView3 columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
				columnBand.getEditText().setText(text.toString());
				setTextAndJudgeFormSearch(
						detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName), masterTable, detailTable);

				String valueInput = text.toString();
				if (chose.PostValue == 1) {
					valueInput = valueText.toString();
				}
				changeDataSource(detailTable, columnBand.fieldName, valueInput, detailPosition,
						 masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
				
				this.clickName = nowClickName;
				setChoseValueOrDesc(detailColumnMaps.get(clickPosition).get(detailPosition), this.clickName, chose.ValueType, clickValue,
						detailTable, detailPosition,
						masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
			}
			replaceExpress();
		}

	}
	
	/**
	 * 设置点击位置控件的值和数据源
	 */
	@Override
	public void setClickPositionValue(String return_value){
		// Writes a returned value into the tapped cell and the data source, but only when
		// judgeTextViewProperty accepts it.
		if (detailPosition == -1) {
			ColumnBandView3 columnBand = masterColumnMaps.get(clickPosition).get(clickName);
			if (judgeTextViewProperty(columnBand, return_value)) {
				switch (columnBand.control.getFieldType()) {
				// For a master cell with FieldType 12 the value is divided by 100 before it is
				// shown and stored: "250" becomes "2.5". A non-numeric value throws
				// NumberFormatException here, and detail cells store the value unchanged.
				case 12:
					return_value = String.valueOf(Double.valueOf(return_value) / 100);
					break;
				default:
					break;
				}
				showByMask(columnBand.getEditText(), return_value, columnBand.control);
				changeDataSource(masterTable, columnBand.fieldName, return_value, clickPosition,
						 masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
				setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
			}
		} else {
			ColumnBandView3 columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
			if (judgeTextViewProperty(columnBand, return_value)) {
				showByMask(columnBand.getEditText(), return_value, columnBand.control);
				changeDataSource(detailTable, columnBand.fieldName, return_value, detailPosition,
						masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
				setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
			}
		}
		replaceExpress();
	}
	
	//替换表达式
	@Override
	public void replaceExpress() {
		// The whole data source of this form is serialized and passed with FootExpress to the
		// inherited three-argument replaceExpress; params stays null when the form has no data
		// source entry.
		if(footExpressText != null){
			String params = null;
			if(OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null){
				params = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).toString();
			}
			String result = replaceExpress(masterDetailRowFieldBand.FootExpress, params, masterTable);
			if (footExpressText != null) {
				footExpressText.setText(result);
			}
		}
		
	}

	/**
	 * 判断各个控件是否为空
	 */
	@Override
	public boolean check() {
		// Master rows are checked before detail rows, and the first failure returns false at once;
		// with no rows the result is true. HashMap order is unspecified, so which failing row is
		// met first may vary.
		boolean isCheck = true;
		for (int key : masterColumnMaps.keySet()) {
			HashMap<String, ColumnBandView3> linear = masterColumnMaps.get(key);
			isCheck = normalCheck(controlCommand, linear);
			if (!isCheck)
				return isCheck;
		}
		for (int key : detailColumnMaps.keySet()) {
			HashMap<Integer, HashMap<String, ColumnBandView3>> detailTvs = detailColumnMaps.get(key);
			if (detailTvs != null) {
				for (int k : detailTvs.keySet()) {
					HashMap<String, ColumnBandView3> linear = detailTvs.get(k);
					isCheck = normalCheck(controlCommand, linear);
					if (!isCheck)
						return isCheck;
				}
			}
		}
		return isCheck;
	}

	// 获得大于行号不在集合中的数
	private int getDetailLineNum(int currentLineNum) {
		// Returns the smallest number not below currentLineNum that is not yet in detailLineNums:
		// with [1, 2, 4] and 1 it returns 3. Recursion depth grows with the length of the run of
		// taken numbers.
		if (detailLineNums.contains(currentLineNum)) {
			return getDetailLineNum(currentLineNum + 1);
		} else {
			return currentLineNum;
		}
	}

	@Override
	public void setFormQueryResult(String queryBackResult) {
		// Handles a picked form-query row. A pending search first adds a detail row, which sets
		// detailPosition to the new line, so every write below goes into that row. The finally
		// block clears isSearch and sets detailPosition to -1 whatever happens.
		try {
			JSONObject jsonObject = new JSONObject(queryBackResult);
			// 搜索时新增一条明细
			if (isSearch) {
				// detailLineNum keeps the chosen number, so successive searches continue upward
				// from it.
				detailLineNum = getDetailLineNum(detailLineNum);
				createSingleDetailItemView(clickPosition, detailLineNum, null);
				// Setting the new row's parent-line field to the master line lets getDetailList
				// link it to that master row.
				changeDataSource(detailTable, masterDetailRowFieldBand.ParentLineNumField, "" + clickPosition, detailLineNum, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
			}
			// 修改数据--匹配字段
			if (nowMatchField != null && nowMatchField.size() > 0) {
				for (int i = 0; i < nowMatchField.size(); i++) {
					MatchField matchField = nowMatchField.get(i);
					Object o = null;
					try {
						o = jsonObject.get(matchField.SourceField);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Control otherControl = findCrolByControlId(controlCommand,matchField.ObjectField);
					// When ObjectField names no control, the value is stored under the SourceField
					// name itself in the detail or master table, and no view is updated.
					if (otherControl == null) {
						if (isSearch || detailPosition != -1) {
							if (o != null) {
								changeDataSource(detailTable, matchField.SourceField, o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
						} else {
							if (o != null) {
							changeDataSource(masterTable, matchField.SourceField, o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
						}
						continue;
					} else {
						ColumnBandView3 columnBand;
						TextView tv;
						// The target is the detail row when searching or when a detail cell was
						// tapped, otherwise the tapped master row.
						if (isSearch || detailPosition != -1) {
							columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(otherControl.getName());
							tv = columnBand == null ? null : columnBand.getEditText();
							if (o != null) {
								changeDataSource(detailTable, otherControl.getFieldName(), o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
						} else {
							if (o != null) {
								changeDataSource(masterTable, otherControl.getFieldName(), o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
							columnBand = masterColumnMaps.get(clickPosition).get(otherControl.getName());
							tv = columnBand == null ? null : columnBand.getEditText();
						}
						if (tv != null) {
							
							// The view changes only if judgeTextViewProperty accepts the value. A
							// drop-down whose control has IsQuery 1 then reloads its items using
							// this value.
							if (o != null && judgeTextViewProperty(columnBand, o.toString())) {
								tv.setText(o.toString());
								if (isSearch || detailPosition != -1) {
									setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
								} else {
									setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
								}
								if (otherControl.getDropItem() != null
										&& columnBand.control.getDropItem().getIsQuery() == 1) {// 是查询
									DropItem dropItem = otherControl.getDropItem();
									columnBand.queryDropData(dropItem,o.toString());
								}
							}
						}
					}
				}
			} else {// 没有配置匹配字段 默认取 FieldDesc 和 FieldValue
				// Without match fields, the description and value come from FieldDesc and
				// FieldValue, or from the DescField and ValueField of the inherited dropItem when
				// it is a query. get throws on a missing value key and leaves value null, while
				// opt returns null for a missing description.
				Object o = null;
				Object value = null;
				try {
				    if(this.dropItem.getIsQuery() == 0){
				       o = jsonObject.opt("FieldDesc");
				       value = jsonObject.get("FieldValue");
				   }else{
				       o = jsonObject.opt(this.dropItem.getDescField());
				       value = jsonObject.get(this.dropItem.getValueField());
				   }
				} catch (Exception e) {
				    e.printStackTrace();
				}
				ColumnBandView3 columnBand;
				TextView tv;
				if (isSearch || detailPosition != -1) {
					columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
					// Returns early when the tapped column has no cell; the finally block still
					// resets the state.
					if(columnBand == null){
						return ;
					}
					tv = columnBand.getEditText();
					if (value != null) {
						changeDataSource(detailTable, columnBand.fieldName, value.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
					}
				} else {
					columnBand = masterColumnMaps.get(clickPosition).get(clickName);
					if(columnBand == null){
						return ;
					}
					tv = columnBand.getEditText();
					if (value != null) {
						changeDataSource(masterTable, columnBand.fieldName, value.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
					}
				}
				if (tv != null && o != null) {
					if (judgeTextViewProperty(columnBand, o.toString())) {
						tv.setText(o.toString());
						if (isSearch || detailPosition != -1) {
							setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
						} else {
							setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
						}
						// An empty description on a query drop-down triggers a reload of its items
						// with no filter value.
						if (columnBand.control != null && TextUtils.isEmpty(o.toString())
								&& columnBand.control.getDropItem()!=null
								&& columnBand.control.getDropItem().getIsQuery() == 1) {// 是查询
							DropItem dropItem = columnBand.control.getDropItem();
							columnBand.queryDropData(dropItem,null);
						}
					}
				}
			}
			
			replaceExpress();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Resetting here makes the next callback target a master cell unless a new tap sets
			// detailPosition.
			isSearch = false;
			detailPosition = -1;
		}
		
	}


	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity,String refreshValue) {
		// Applies an auto-refresh result through the match fields of queryEntity. Values absent
		// from the result are skipped, and the text "null" in any letter case is stored and shown
		// as an empty string. A null queryEntity changes nothing, but the footer is still
		// refreshed.
		try {
			JSONObject jsonObject = new JSONObject(refreshValue);
			if(queryEntity != null){
			for (int i = 0; i < queryEntity.getMatchFields().size(); i++) {
				MatchField matchField = queryEntity.getMatchFields().get(i);
				Object o = null;
				try {
					o = jsonObject.get(matchField.SourceField);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (o == null) {
					continue;
				} else {
					Control otherControl = findCrolByControlId(controlCommand,
							matchField.ObjectField);
					if (otherControl == null) {
						if (isSearch || detailPosition != -1) {
							changeDataSource(detailTable, matchField.SourceField,
									o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
						} else {
							changeDataSource(masterTable, matchField.SourceField,
									o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
						}
						continue;
					} else {
						ColumnBandView3 columnBand;
						TextView tv;
						// For a detail target, the cell is sought first in the detail row, then in
						// master row clickPosition, then through getColumnFromMasterTable. The
						// data-source write follows whichever lookup succeeded, and the field is
						// skipped if none does.
						if (isSearch || detailPosition != -1) {
							columnBand = detailColumnMaps.get(clickPosition).get(detailPosition)
									.get(otherControl.getName());
							if(columnBand == null){
								columnBand = masterColumnMaps.get(clickPosition).get(otherControl.getName());
							}else{
								changeDataSource(detailTable, otherControl.getFieldName(),
										"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
							if(columnBand == null){
								columnBand = this.getColumnFromMasterTable(masterTableName,otherControl);
								if(columnBand == null){
									continue;
								}else{
									// A cell found only through getColumnFromMasterTable is
									// written to masterTableName with position 0 and no
									// line-number field.
									changeDataSource(masterTableName, otherControl.getFieldName(),
											"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(), 0, null,formIdAndDoc);
								}
							}else if (detailColumnMaps.get(clickPosition).get(detailPosition).get(otherControl.getName()) == null) {
								changeDataSource(masterTable, otherControl.getFieldName(),
										"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
							tv = columnBand.getEditText();
						} else {
							columnBand = masterColumnMaps.get(clickPosition).get(otherControl.getName());
							if(columnBand == null){
								columnBand = this.getColumnFromMasterTable(masterTableName,otherControl);
								if(columnBand == null){
									continue;
								}else{
									changeDataSource(masterTableName, otherControl.getFieldName(),
											"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(), 0, null,formIdAndDoc);
								}
							}else{
								changeDataSource(masterTable, otherControl.getFieldName(),
										"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
							tv = columnBand.getEditText();
						}
						if (tv != null) {

							// o cannot be null here, so only the text "null" clears the view.
							if (o == null || "null".equalsIgnoreCase(o.toString())) {
								tv.setText("");
							} else {
								if (judgeTextViewProperty(columnBand, o.toString())) {
									showByMask(columnBand.getEditText(), o.toString(), columnBand.control);
								}
								// Unlike setFormQueryResult, any control with a drop-down reloads
								// its items here, whatever its IsQuery setting.
								if (otherControl.getDropItem() != null ) {// 是查询
									DropItem dropItem = otherControl.getDropItem();
									columnBand.queryDropData(dropItem,o.toString());
								}
							}
						}
					}
				}
			}
			}
			replaceExpress();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
