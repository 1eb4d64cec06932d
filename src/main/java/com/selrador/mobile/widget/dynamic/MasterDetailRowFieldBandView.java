/*
 * Builds an editable master/detail band: one block per master row, each holding its own detail
 * rows, plus an optional footer expression, an add button and a search row per master block. The
 * constructor takes rows for both tables from CustomerDetailAndNew.dataSourceMap under
 * formIdAndDoc, gathers choose-value settings and then lays out the views. Views are kept in
 * nested maps keyed by master line number and detail line number. clickItem records which field,
 * master line and detail line were last tapped. The result callbacks (setChoiseValue,
 * setClickPositionValue, setFormQueryResult, setAutoRefreshFormQueryResult) use those three values
 * to find the target column, pass the value to changeDataSource and refresh the footer.
 */
package com.selrador.mobile.widget.dynamic;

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

import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MasterDetailRowFieldBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.dynamic.ClickListtner;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Type MasterDetailRowFieldBandView
 * @Desc 主从行布局
 */
public class MasterDetailRowFieldBandView extends DynamicEditView {
	/**
	 * Master line number to (column name to column view), one entry per master block on screen.
	 * Entries are added at the end of createMasterSingleBand and removed by that block's delete
	 * icon.
	 */
	HashMap<Integer, HashMap<String, ColumnBandView3>> masterColumnMaps = new HashMap<>();

	/**
	 * Field name to ChooseValue, filled by putChoseValue before any view is built. Only the first
	 * column of each row is recorded, and only when its ValueType is non-zero.
	 */
	public HashMap<String, ChooseValue> allChoseValue; // 所有的chose值
	
	/**
	 * Master line number to (column name to that column's ChooseValue). The value may be null when
	 * the column has none.
	 */
	public HashMap<Integer, HashMap<String, ChooseValue>> choseValueHashs; // 所有的chose值
	
	/**
	 * Master line number to detail line number to (column name to column view). Inner maps are
	 * created lazily when the first detail block of a master line is built.
	 */
	public HashMap<Integer, HashMap<Integer, HashMap<String, ColumnBandView3>>> detailColumnMaps = new HashMap<>();
	
	/**
	 * Same nesting as detailColumnMaps, holding each detail column's ChooseValue.
	 */
	public HashMap<Integer, HashMap<Integer, HashMap<String, ChooseValue>>> detailChoseValueHashs;
 
	/**
	 * Master line number to the container that the detail blocks of that master line are appended
	 * to.
	 */
	HashMap<Integer, LinearLayout> detailLinears;
	
	String dataResult;
	
	SpdDinamicTextView addView = null;
	
	/**
	 * Every detail line number handed out so far, checked by getDetailLineNum. Nothing in this
	 * class removes entries, so a deleted detail line number stays taken.
	 */
	private List<Integer> detailLineNums; 
	
	MasterDetailRowFieldBand masterDetailRowFieldBand;
	
	/**
	 * Footer text for FootExpress. It stays null when no expression is configured, and
	 * replaceExpress then does nothing.
	 */
	SpdDinamicTextView footExpressText;
	/**
	 * Target of the next result callback: the field name, the master line, and the detail line. A
	 * detail line of -1 means the target is a master column.
	 */
	String clickName;
	int clickPosition;
	int detailPosition;
	/**
	 * Set by the search button and cleared in the finally block of setFormQueryResult. While true,
	 * that method creates a new detail block before filling fields.
	 */
	boolean isSearch;
	int position;

	/**
	 * Starting point for numbering detail blocks created from search results; getDetailLineNum
	 * moves it past numbers already in use.
	 */
	int detailLineNum = 1;

	//记录当前点击的字段名、主表行号和细表行号
	ClickListtner clickItem = new ClickListtner() {
		@Override
		public void setClickListener(String clickName, int clickPosition, int detailPosition) {
			// Called by the column views so that a later chooser or query result can be routed
			// back to the exact column that started it.
			MasterDetailRowFieldBandView.this.clickName = clickName;
			MasterDetailRowFieldBandView.this.clickPosition = clickPosition;
			MasterDetailRowFieldBandView.this.detailPosition = detailPosition;
		}
	};

	/**
	 * Names of this band's master and detail tables. They are the keys looked up in the data
	 * source and passed to changeDataSource and deleDataSource.
	 */
	private String masterTable, detailTable;
	
	/**
	 * Source rows for the blocks. A null entry stands for a block with no data, which is built
	 * empty.
	 */
	List<JSONObject> masterDataList;
	List<JSONObject> detailDataList;
	
	/**
	 * The maps must exist before layout, so init runs first; putChoseValue must also run before
	 * createView, because detail blocks and the link-field chooser read allChoseValue.
	 */
	public MasterDetailRowFieldBandView(CustomerDetailAndNew context, MasterDetailRowFieldBand masterDetailRowFieldBand) {
		super(context);
		init();
		this.masterDetailRowFieldBand = masterDetailRowFieldBand;
		this.masterTable = masterDetailRowFieldBand.MasterTableName;
		this.detailTable = masterDetailRowFieldBand.DetailTableName;
		bandType = 11;
		// With no data source for this form, both lists start empty, except for one null master
		// row when no CmdButtonLinkField is set.
		if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) != null) {
			if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(masterTable)) {
				masterDataList = getDataListByTableName(masterTable);
			}else {
				masterDataList = new ArrayList<>();
				//这里很特殊，假如是标准搜寻字段那么直接创建一行空的
				if (TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)&&masterDataList.size() == 0) {
					masterDataList.add(null);
				}
			}
			
			if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(detailTable)) {
				detailDataList = getDataListByTableName(detailTable);
			}else {
				detailDataList = new ArrayList<>();
			}
		}else {
			masterDataList = new ArrayList<>();
			if (TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
				masterDataList.add(null);
			}
			detailDataList = new ArrayList<>();
		}
		
		//去拿到chose的所有数据
		putChoseValue();
		createView();
	}

	/**
	 * Allocates the maps that createView and the callbacks fill, so none of them is null when
	 * first used.
	 */
	private void init() {
		detailLineNums = new ArrayList<>();
		choseValueHashs = new HashMap<>();
		allChoseValue = new HashMap<>();
		detailChoseValueHashs =  new HashMap<>();
		detailLinears = new HashMap<>();
	}

	//生成view的步骤，首先根据数据中的masterLineNum去获取主表的多少行数据，然后根据主表的多少行表头根据lineNum获取多少行细表数据
	private void createView() {
		try {
			// Each master row's line number comes from MasterLineNumField; null rows get a number
			// from getLineNum, starting at index+1. A JSONException stops the loop, so rows after
			// the failing one get no block.
			for (int i = 0; i < masterDataList.size(); i++) {
				JSONObject object = masterDataList.get(i);
				int position;
				if(masterDataList.get(i)!=null){
					position = object.getInt(masterDetailRowFieldBand.MasterLineNumField);
				}else {
					position = getLineNum(i+1, masterColumnMaps);
				}
				createMasterSingleBand(position, object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The footer goes in before the add button so the button stays last; addButtonClickDo
		// keeps this order by removing both and re-adding them after a new block.
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.FootExpress)) {
			footExpressText = createFootText();
			addView(footExpressText);
			replaceExpress();
		}
		
		//表头底部添加按钮
		if (masterDetailRowFieldBand.CandAddRow==1&&canEdit) {
			addView = createAddView();
			addView(addView);
		}
		
		// When a link field is configured, the chooser for that field is opened at once. Its
		// ChooseValue may be null if putChoseValue did not record the field.
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
			attachChoiseType(masterDetailRowFieldBand.CmdButtonLinkField, allChoseValue.get(masterDetailRowFieldBand.CmdButtonLinkField), context);
		}
		
	}

	/**
	 * Builds one master block into its own vertical container, then attaches that block's detail
	 * container, detail blocks and search row. It registers the block's maps under its line number
	 * only at the end.
	 */
	private void createMasterSingleBand(final int position, final JSONObject jsonObject) {
		HashMap<String, ColumnBandView3> columnMap = new HashMap<>();
		HashMap<String, ChooseValue> choseValueHash = new HashMap<>();
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		
		// The spacer and divider are added straight to this view, outside linear, so they are not
		// part of what the delete icon removes.
		if (position > 1) {
			//生成前移view
			addView(getPreView());
		}
		addView(getCommonLineView(context));
		for (int i = 0; i < masterDetailRowFieldBand.getMasterRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getMasterRows().get(i);
			final List<ColumnBand> columns = rowBand.getColumns();
			LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
			for (int k = 0; k < columns.size(); k++) {
				ColumnBand column = columns.get(k);
				Control columnBandControl = findCrolByControlId(column.Name);
				// A detail position of -1 marks the column as belonging to the master table, which
				// is what setChoiseValue and the query callbacks test.
				ColumnBandTranse trance = new ColumnBandTranse(columnBandControl, column, position,-1, masterDetailRowFieldBand.MasterLineNumField, jsonObject, rowBand.Font, isChoseValueInterface, clickItem, this);
				ColumnBandView3 bandView = new ColumnBandView3(context, trance);
				bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
				choseValueHash.put(column.Name, column.ChooseValue);
				//最终确定的是当前控件是否可编辑和是否有箭头
				if (canEdit) {
					if (isUpdate) {
						//说明是修改
						if (columnBandControl!=null&&columnBandControl.getUpdateEnb()==0) {
							//修改不可编辑
							tempLinear.addView(bandView);
						}else {
							if (columnBandControl!=null&&(columnBandControl.getControlType()!=5)) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							}else {
								tempLinear.addView(bandView);
							}
						}
					}else {
						//只判断是否可编辑
						if (columnBandControl!=null&&columnBandControl.getAddEnb()==0) {
							//添加不可编辑
							tempLinear.addView(bandView);
						}else {
							if (columnBandControl!=null&&(columnBandControl.getControlType()!=5)) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							}else {
								tempLinear.addView(bandView);
							}
						}
					}
				}else {
					tempLinear.addView(bandView);
				}
				columnMap.put(column.Name, bandView);
			}
			// The delete icon is overlaid only on the first row of the block, and only when the
			// form is editable and CanDeleteRow is 1.
			if (canEdit) {
				//判断是否有删除行这些信息
				if (masterDetailRowFieldBand.CanDeleteRow==1) {
					if (i == 0) {
						//说明是第一行需要有删除行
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
						delete.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//点击删除一整个band
								removeView(linear);
								// List.remove(null) drops the first null placeholder, so deleting
								// an empty block shortens masterDataList by one. Both tables and
								// both line-number fields go to deleDataSource, so the detail rows
								// of this master line are passed along too.
								masterDataList.remove(jsonObject);
								masterColumnMaps.remove(position);
								detailColumnMaps.remove(position);
								deleDataSource(masterTable, position, masterDetailRowFieldBand.MasterLineNumField, detailTable, masterDetailRowFieldBand.ParentLineNumField);
								replaceExpress();
							}
						});
						relative.addView(delete);
						linear.addView(relative);
					}else {
						linear.addView(tempLinear);
					}
				}else {
					linear.addView(tempLinear);
				}
			}else {
				linear.addView(tempLinear);
			}
			linear.addView(getCommonLineView(context));
		}
		
		// The container is registered before detail blocks are built, because
		// createSingleDetailItemView looks it up by parent line number.
		LinearLayout detailLinear = ViewTool.createInitView(context);
		detailLinears.put(position, detailLinear);
		linear.addView(detailLinear);
		
		//拼接对应的细表
		List<JSONObject> detailList = getDetailList(position, detailDataList);

		for (int k = 0; k < detailList.size(); k++) {
			JSONObject object = detailList.get(k);
			int detailPosition = 1;
			if (object!=null) {
				try {
					detailPosition = object.getInt(masterDetailRowFieldBand.DetailLineNumField);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				createSingleDetailItemView(position, detailPosition, object);
			}
		}
		
		//去创建搜索view
		if (canEdit) {
			// Each editable master block gets its own search row bound to its line number.
			View searchView = createSearchView(position);
			linear.addView(searchView);
		}
		
		// In this block, the column whose field is CmdButtonLinkField is made non-clickable
		// whenever a link field is set, whatever its choose type.
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)) {
			LinearLayout linkFieldLinear = null;
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (column.fieldName.equals(masterDetailRowFieldBand.CmdButtonLinkField)) {
					linkFieldLinear = column;
				}
			}
			if (linkFieldLinear!=null) {
				linkFieldLinear.setClickable(false);
			}
		}
		
		// Registered only after the detail blocks exist, so detailColumnMaps for this line is
		// filled before masterColumnMaps.
		choseValueHashs.put(position, choseValueHash);
		masterColumnMaps.put(position, columnMap);
		addView(linear);
	}

	/**
	 * Builds the search row for one master block. A tap sends a form query for the detail search
	 * link field, using this block's line as context.
	 */
	private View createSearchView(int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.dynamic_project_search_layout, null);
		final EditText search_edit = (EditText) view.findViewById(R.id.search_edit);
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.SearchNullPrompt)) {
			search_edit.setHint(masterDetailRowFieldBand.SearchNullPrompt);
		}
		SpdDinamicTextView search = (SpdDinamicTextView) view.findViewById(R.id.search);
		if (canEdit) {
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens unless DetailSearchLinkField is set, its detail-table
					// control exists and a query entity is found for it.
					if (!TextUtils.isEmpty(masterDetailRowFieldBand.DetailSearchLinkField)) {
						isSearch = true;
						clickPosition = position;
						//先找到对应的细表的控件
						Control control = findControlByTableNameAndFieldName(detailTable, masterDetailRowFieldBand.DetailSearchLinkField);
						if (control!=null) {
							FormQueryEntity queryEntity = findFormQueryEntityByControl(control, queryResult);
							if (queryEntity!=null) {
								//创建request参数
								ArrayList<QueryPostParam> params = new ArrayList<>();
								// Each query parameter gets a value. Constants (IsConst 1) send
								// ValueData as is. The parameter naming the queried control sends
								// the typed search text. A master-table control sends that field's
								// value for this block's line. An unknown control sends an empty
								// string. Detail-table controls add no parameter.
								for (int i = 0; i < queryEntity.getQueryParams().size(); i++) {
									QueryPostParam param = new QueryPostParam();
									QueryParam queryParam = queryEntity.getQueryParams().get(i);
									if (queryParam.IsConst==1) {
										param.ParamName = queryParam.ParamName;
										param.Value = queryParam.ValueData;
										params.add(param);
									}else {
										//当前被搜寻的控件
										if (queryEntity.ControlID.equals(queryParam.ValueData)) {
											param.ParamName = queryParam.ParamName;
											param.Value = search_edit.getText().toString();
											params.add(param);
										}else {
											//找到对应的控件，然后去拿去它的值
											Control otherControl = findCrolByControlId(controlCommand, queryParam.ValueData);
											if (otherControl!=null) {
												//判断是在主表还是细表
												if (otherControl.getTableName().equals(masterTable)) {
													String value = DynamicEditView.getTableFieldValue(otherControl.getFieldName(), -1, position, masterTable, null, masterDetailRowFieldBand.MasterLineNumField, context.formIdAndDoc);
													param.ParamName = queryParam.ParamName;
													param.Value = value;
													params.add(param);
												}else if (otherControl.getTableName().equals(detailTable)) {
													
												}
											}else {
												param.ParamName = queryParam.ParamName;
												param.Value="";
												params.add(param);
											}
										}
									}
								}
								// Request code 1. nowMatchField and isChoseVauleNow are set here,
								// and setFormQueryResult reads them along with isSearch and
								// clickPosition.
								Intent intent = new Intent(context, FormQueryDataChoiseActivity.class);
								intent.putExtra("query_params", params);
								intent.putExtra("form_id", formId);
								intent.putExtra("table_name", detailTable);
								intent.putExtra("field_name", masterDetailRowFieldBand.DetailSearchLinkField);
								intent.putExtra("queryId", String.valueOf(queryEntity.QueryID));
								intent.putExtra("MACHFIELDS", queryEntity.getMatchFields());
								nowMatchField = queryEntity.getMatchFields();
								isChoseVauleNow = true;
								context.startActivityForResult(intent, 1);
							}
						}
					}
				}
			});
		}
		return view;
	}

	/**
	 * Builds one detail block into the container of its master line, which must already be
	 * registered in detailLinears. It also overwrites the detailPosition field with this block's
	 * line number, which setFormQueryResult relies on.
	 */
	private void createSingleDetailItemView(final int parentPosition, final int position, final JSONObject jsonObject) {
		HashMap<String, ColumnBandView3> columnMap = new HashMap<>();
		HashMap<String, ChooseValue> choseValueHash = new HashMap<>();
		detailLineNums.add(position);
		detailPosition = position;
		LinearLayout clickMasterLinear = detailLinears.get(parentPosition);
		// The spacer and divider are added to the parent container ahead of the block, not inside
		// linear.
		clickMasterLinear.addView(getPreView());
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		clickMasterLinear.addView(getCommonLineView(context));
		for (int i = 0; i < masterDetailRowFieldBand.getDetailRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getDetailRows().get(i);
			final List<ColumnBand> columns = rowBand.getColumns();
			LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
			for (int k = 0; k < columns.size(); k++) {
				ColumnBand column = columns.get(k);
				Control columnBandControl = findCrolByControlId(column.Name);
				// Carries both the master line and the detail line so that clicks report a detail
				// position other than -1.
				ColumnBandTranse trance = new ColumnBandTranse(columnBandControl, column,parentPosition, position,masterDetailRowFieldBand.DetailLineNumField, jsonObject, rowBand.Font, isChoseValueInterface, clickItem, this);
				ColumnBandView3 bandView = new ColumnBandView3(context, trance);
				bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
				choseValueHash.put(column.Name, column.ChooseValue);
				//最终确定的是当前控件是否可编辑和是否有箭头
				if (canEdit) {
					if (isUpdate) {
						//说明是修改
						if (columnBandControl!=null&&columnBandControl.getUpdateEnb()==0) {
							//修改不可编辑
							tempLinear.addView(bandView);
						}else {
							if (columnBandControl!=null&&(columnBandControl.getControlType()!=5)) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							}else {
								tempLinear.addView(bandView);
							}
						}
					}else {
						//只判断是否可编辑
						if (columnBandControl!=null&&columnBandControl.getAddEnb()==0) {
							//添加不可编辑
							tempLinear.addView(bandView);
						}else {
							if (columnBandControl!=null&&(columnBandControl.getControlType()!=5)) {
								addArrowImage(context, tempLinear, bandView, column.Percent);
							}else {
								tempLinear.addView(bandView);
							}
						}
					}
				}else {
					tempLinear.addView(bandView);
				}
				columnMap.put(column.Name, bandView);
			}
			if (canEdit) {
				//判断是否有删除行这些信息
				if (masterDetailRowFieldBand.CanDeleteRow==1) {
					if (i == 0) {
						//说明是第一行需要有删除行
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
						delete.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//点击删除一整个band
								removeView(linear);
								// Removes this detail line from its master's map and from the data
								// list, then passes only the detail table to deleDataSource.
								// detailChoseValueHashs and detailLineNums keep their entries.
								detailDataList.remove(jsonObject);
								detailColumnMaps.get(parentPosition).remove(position);
								deleDataSource(detailTable, position, masterDetailRowFieldBand.DetailLineNumField, null, null);
								replaceExpress();
							}
						});
						relative.addView(delete);
						linear.addView(relative);
					}else {
						linear.addView(tempLinear);
					}
				}else {
					linear.addView(tempLinear);
				}
			}else {
				linear.addView(tempLinear);
			}
			linear.addView(getCommonLineView(context));
		}
		// This local shadows the detailLinears field and holds the detail-line map for the parent
		// master line.
		HashMap<Integer, HashMap<String, ColumnBandView3>> detailLinears = detailColumnMaps.get(parentPosition);
		if (detailLinears == null) {
			detailLinears = new HashMap<>();
			detailColumnMaps.put(parentPosition, detailLinears);
		}
		detailLinears.put(position, columnMap);
		HashMap<Integer, HashMap<String, ChooseValue>> detailChoseValueHash = detailChoseValueHashs.get(parentPosition);
		if (detailChoseValueHash == null) {
			detailChoseValueHash = new HashMap<>();
			detailChoseValueHashs.put(parentPosition, detailChoseValueHash);
		}
		detailChoseValueHash.put(position, choseValueHash);
		//根据parentid拿到父类linearLayout,在linearlayout中添加linear
		clickMasterLinear.addView(linear);
		//判断细表搜索行字段中关联的字段是否是chose值
		if (!TextUtils.isEmpty(masterDetailRowFieldBand.DetailSearchLinkField)) {
			// The detail search link column is locked only when its field has a recorded
			// ChooseValue with a non-zero ValueType, unlike the master link column.
			ChooseValue chooseValue = allChoseValue.get(masterDetailRowFieldBand.DetailSearchLinkField);
			LinearLayout linkFieldLinear = null;
			for (String key : columnMap.keySet()) {
				ColumnBandView3 column = columnMap.get(key);
				if (column.fieldName.equals(masterDetailRowFieldBand.DetailSearchLinkField)) {
					linkFieldLinear = column;
				}
			}
			if (linkFieldLinear!=null&&chooseValue!=null&&chooseValue.ValueType!=0) {
				linkFieldLinear.setClickable(false);
			}
			
		}
	}
	
	

	/**
	 * Returns the non-null rows whose ParentLineNumField equals parentId, in list order. A
	 * JSONException on any row stops the scan and returns the rows matched so far.
	 */
	private List<JSONObject> getDetailList(int parentId, List<JSONObject> dataList) {
		List<JSONObject> newList = new ArrayList<>();
		try {
			for (int i = 0; i < dataList.size(); i++) {
				JSONObject object = dataList.get(i);
				if(object!=null)
				if (object.getInt(masterDetailRowFieldBand.ParentLineNumField)==parentId) {
					newList.add(object);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newList;
	}
	/**
	 *  @Desc 添加一个按钮，主要用于触发可以拿到字段，继位lineNum，触发ObjectField数据
	 */
	private SpdDinamicTextView createAddView() {
		// Styled from MasterCmdFont and captioned MasterCaption. A tap opens the link field's
		// chooser when that field has a non-zero choose type; otherwise it adds an empty master
		// block.
		SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		CusFont font = masterDetailRowFieldBand.MasterCmdFont;
		tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5));
		tv.setText(masterDetailRowFieldBand.MasterCaption);
		tv.setClickable(true);
		tv.setGravity(ViewTool.getGravity(font));
		tv.setTextSize(font.Size);
		tv.setTextColor(font.Color);
		tv.setBackgroundColor(context.getResources().getColor(R.color.contact_select));
		if (canEdit) {
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChooseValue chooseValue = allChoseValue.get(masterDetailRowFieldBand.CmdButtonLinkField);
					if (!TextUtils.isEmpty(masterDetailRowFieldBand.CmdButtonLinkField)&&chooseValue!=null&&chooseValue.ValueType!=0) {
						attachChoiseType(masterDetailRowFieldBand.CmdButtonLinkField, chooseValue, context);
					}else {
						addButtonClickDo(null);
					}
				}
			});
		}
		return tv;
	}
	
	/**
	 * Footer and button are removed first and re-added after the new block, so both stay at the
	 * bottom.
	 */
	private void addButtonClickDo(JSONObject jsonObject) {
		removeView(footExpressText);
		removeView(addView);
		// The search for a free line starts at the block count + 1; for example, with blocks 1 and
		// 2 present it asks getLineNum for 3 onward.
		int position = getLineNum(masterColumnMaps.size()+1, masterColumnMaps);
		//添加带数据的一整个band
		createMasterSingleBand(position, jsonObject);
		// With a chosen row, its CmdButtonLinkField value is stored for the new line. A missing
		// key only logs the exception, and the block remains.
		if (jsonObject!=null) {
			try {
				changeDataSource(masterTable, masterDetailRowFieldBand.CmdButtonLinkField, jsonObject.get(masterDetailRowFieldBand.CmdButtonLinkField).toString(), position, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A null placeholder is appended so masterDataList grows by one per added block.
		masterDataList.add(null);
		if (footExpressText!=null) {
			addView(footExpressText);
		}
		addView(addView);
		replaceExpress();
	}
	
	/**
	 * Footer view styled from ExpressFont; its text is set by replaceExpress.
	 */
	private SpdDinamicTextView createFootText() {
		SpdDinamicTextView tv = new SpdDinamicTextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5));
		tv.setClickable(true);
		CusFont ExpressFont = masterDetailRowFieldBand.ExpressFont;
		tv.setGravity(ViewTool.getGravity(ExpressFont));
		tv.setTextSize(ExpressFont.Size);
		tv.setTextColor(ExpressFont.Color);
		tv.setBackgroundResource(R.color.white);
		return tv;
	}
	
	//获取在choseValueLists中找到所有的chose值
	private void putChoseValue() {
		// Only column 0 of each master and detail row is examined, keyed by FieldName. Detail rows
		// with no columns are skipped.
		for (int i = 0; i < masterDetailRowFieldBand.getMasterRows().size(); i++) {
			ColumnBand columnBand = masterDetailRowFieldBand.getMasterRows().get(i).getColumns().get(0);
			if (columnBand.ChooseValue!=null&&columnBand.ChooseValue.ValueType!=0) {
				allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
			}
		}
		for (int i = 0; i < masterDetailRowFieldBand.getDetailRows().size(); i++) {
			RowBand rowBand = masterDetailRowFieldBand.getDetailRows().get(i);
			//detailRows有可能小于内容呢
			if (rowBand.getColumns().size()!=0) {
				ColumnBand columnBand = masterDetailRowFieldBand.getDetailRows().get(i).getColumns().get(0);
				if (columnBand.ChooseValue!=null&&columnBand.ChooseValue.ValueType!=0) {
					allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
				}
			}
		}
	}
	//主要这里获取的数据需要根据字段来合理填补数据到map中
	@Override
	public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
		// The clicked column's ChooseValue is fetched through clickPosition/detailPosition. The
		// method returns early on an empty list or a missing config.
		if(chooseValueLists==null||chooseValueLists.size()==0)return;
		StringBuffer text = new StringBuffer();
		StringBuffer valueText = new StringBuffer();
		ChooseValue chose;
		if (detailPosition==-1) {
			chose = masterColumnMaps.get(clickPosition).get(clickName).viewColumn.ChooseValue;
		}else {
			chose = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName).viewColumn.ChooseValue;
		}
		if(chose==null)return;
		//需要查找到chooseValueLists中存在的字段
		String nowClickName = null;//主要用于其他关联字段
		String clickValue = null;
		// With ChooseDesc 1, names are shown and codes are kept separately. For example, items
		// A/01 and B/02 give text "A,B" and valueText "01,02". Otherwise codes are shown and
		// stored, and valueText becomes the same buffer as text.
		if (chose.ChooseDesc==1) {
			//显示名称，值取编码
			if (chooseValueLists.size() != 1) {
				for (int i = 0; i < chooseValueLists.size(); i++) {
					text.append(chooseValueLists.get(i).getName()).append(",");
					valueText.append(chooseValueLists.get(i).getCode()).append(",");
				}
				text.deleteCharAt(text.length()-1);
				valueText.deleteCharAt(valueText.length()-1);
			} else {
				text.append(chooseValueLists.get(0).getName());
				valueText.append(chooseValueLists.get(0).getCode());
			}
			// Value types 2, 3, 4, 8, 9 and 10 set the related field CardCode, and 5, 7, 11 and 12
			// set PrjCode. Its value comes from the first item only. Other types leave it null.
			switch (chose.ValueType) {
			case 2: // 2：客戶编号; CardCode"客戶编号"
			case 3: // 3：供應商号; CardCode"供應商号"
			case 4: // 4：联系人CntctCode; CardCode"联系人CntctCode"
			case 8: // 8：供應商税号; CardCode"供應商税号"
			case 9: // 9：客戶税号; CardCode"客戶税号"
			case 10: // 10：客戶简称; CardCode"客戶简称"
				nowClickName = "CardCode";
				clickValue = chooseValueLists.get(0).getCode();
				break;
			case 5: // 5：项目号; PrjCode"项目号"

			case 7: // 项目简称PrjCode项目简称

			case 11: // 项目名称PrjCode项目名称
			case 12: // 项目税号PrjCode项目税号
				nowClickName = "PrjCode";
				clickValue = chooseValueLists.get(0).getCode();
				break;
			default:
				break;
			}
		} else {
			if (chooseValueLists.size() != 1) {
				for (int i = 0; i < chooseValueLists.size(); i++) {
					text.append(chooseValueLists.get(i).getCode()).append(",");
				}
				text.deleteCharAt(text.length()-1);
			} else {
				text.append(chooseValueLists.get(0).getCode());
			}
			// In code mode the related field is CardName or PrjName, filled with the first item's
			// name.
			switch (chose.ValueType) {
			case 2: // 2：客戶编号; CardCode"客戶编号"
			case 3: // 3：供應商号; CardCode"供應商号"
			case 4: // 4：联系人CntctCode; CardCode"联系人CntctCode"
			case 8: // 8：供應商税号; CardCode"供應商税号"
			case 9: // 9：客戶税号; CardCode"客戶税号"
			case 10: // 10：客戶简称; CardCode"客戶简称"
				nowClickName = "CardName";
				clickValue = chooseValueLists.get(0).getName();
				break;
			case 5: // 5：项目号; PrjCode"项目号"

			case 7: // 项目简称PrjCode项目简称

			case 11: // 项目名称PrjCode项目名称
			case 12: // 项目税号PrjCode项目税号
				nowClickName = "PrjName";
				clickValue = chooseValueLists.get(0).getName();
				break;
			default:
				break;
			}
			valueText = text;
		}
		// The shown text always goes to the edit text. The stored value is valueText when
		// PostValue is 1, else the shown text. clickName is then replaced by the related field
		// name, so later callbacks see that name.
		if (detailPosition==-1) {
			ColumnBandView3 columnBand = masterColumnMaps.get(clickPosition).get(clickName);
			columnBand.getEditText().setText(text.toString());
			//TODO只用于回填数据
			setTextAndJudgeFormSearch(masterColumnMaps.get(clickPosition).get(clickName), masterTableName, masterTable);
			String valueInput = text.toString();
			if (chose.PostValue==1) {
				valueInput = valueText.toString();
			}
			changeDataSource(masterTable, columnBand.fieldName, valueInput, clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
			clickName = nowClickName;
			setChoseValueOrDesc(masterColumnMaps.get(clickPosition), clickName, chose.ValueType, clickValue, masterTable, clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
		}else {
			ColumnBandView3 columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
			columnBand.getEditText().setText(text.toString());
			setTextAndJudgeFormSearch(detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName), masterTable, detailTable);
			String valueInput = text.toString();
			if (chose.PostValue==1) {
				valueInput = valueText.toString();
			}
			changeDataSource(detailTable, columnBand.fieldName, valueInput, detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
			clickName = nowClickName;
			setChoseValueOrDesc(detailColumnMaps.get(clickPosition).get(detailPosition), clickName, chose.ValueType, clickValue, detailTable, detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
		}
		replaceExpress();
	}
	
	@Override
	public void setClickPositionValue(String return_value) {
		if (detailPosition==-1) {
			ColumnBandView3 columnBand = masterColumnMaps.get(clickPosition).get(clickName);
			if (judgeTextViewProperty(columnBand, return_value)) {
				// Master columns with FieldType 12 are divided by 100 before display and storage;
				// "50" becomes "0.5". Detail columns get no such conversion.
				switch (columnBand.control.getFieldType()) {
				case 12:
					return_value = String.valueOf(Double.valueOf(return_value)/100);
					break;

				default:
					break;
				}
				
				showByMask(columnBand.getEditText(), return_value, columnBand.control);
				changeDataSource(masterTable, columnBand.fieldName, return_value, clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
				//TODO只用于回填数据
				setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
			}
		}else {
			ColumnBandView3 columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
			if (judgeTextViewProperty(columnBand, return_value)) {
				
				showByMask(columnBand.getEditText(), return_value, columnBand.control);
				changeDataSource(detailTable, columnBand.fieldName, return_value, detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
				setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
			}
		}
		replaceExpress();
	}
	@Override
	public void replaceExpress() {
		if (footExpressText!=null) {
			String params = null;
			if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc)!=null) {
				params = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).toString();
			}
			String result = replaceExpress(masterDetailRowFieldBand.FootExpress, params, masterTable);
			if (footExpressText!=null) {
				footExpressText.setText(result);
			}
		}
	}
	
	@Override
	public boolean check() {
		for (int key : masterColumnMaps.keySet()) {
			if (!normalCheck(controlCommand, masterColumnMaps.get(key))) {
				return false;
			}
		}
		for (int key : detailColumnMaps.keySet()) {
			HashMap<Integer, HashMap<String, ColumnBandView3>> detailTvs = detailColumnMaps.get(key);
			if (detailTvs!=null) {
				for (int k : detailTvs.keySet()) {
					if (!normalCheck(controlCommand, detailTvs.get(k))) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	//获取一个新的没被用过的lineItem
	private int getDetailLineNum(int currentLineNum) {
		if (detailLineNums.contains(currentLineNum)) {
			return getDetailLineNum(currentLineNum+1);
		}
		return currentLineNum;
	}
	
	@Override
	public void setFormQueryResult(String queryBackResult) {
		try {
			JSONObject jsonObject = new JSONObject(queryBackResult);
			//说明是拿搜索到的数据去放到细表中，那么首先需要生成新的细表band
			
			if (isSearch) {
				//生成新细表
				detailLineNum = getDetailLineNum(detailLineNum);
				createSingleDetailItemView(clickPosition, detailLineNum, null);
				changeDataSource(detailTable, masterDetailRowFieldBand.ParentLineNumField, String.valueOf(clickPosition), detailLineNum, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
			}
			
			// For each match field, a missing source key logs and leaves o null. An unknown target
			// control stores SourceField as is in the clicked row. A known one is stored under its
			// field name and shown in the column keyed by the control's Name if accepted.
			if (nowMatchField != null && nowMatchField.size() > 0) {
				for (int i = 0; i < nowMatchField.size(); i++) {
					MatchField matchField = nowMatchField.get(i);
					Object o = null;
					try {
						o = jsonObject.get(matchField.SourceField);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 需要根据ObjectField拿到对应的tv
					Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
					if (otherControl == null) {
						if (!isSearch&&detailPosition==-1) {
							if (o != null) {
								changeDataSource(masterTable, matchField.SourceField, o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
						}else {
							if (o != null) {
								changeDataSource(detailTable, matchField.SourceField, o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
							
						}
					} else {
						ColumnBandView3 columnBand;
						TextView tv;
						if (!isSearch&&detailPosition==-1) {
							if (o != null) {
								changeDataSource(masterTable, otherControl.getFieldName(), o.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}
							columnBand = masterColumnMaps.get(clickPosition).get(otherControl.getName());
							tv = columnBand != null ? columnBand.getEditText() : null;
						} else {
							columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(otherControl.getName());
							tv = columnBand != null ? columnBand.getEditText() : null;
							if (o != null) {
								changeDataSource(detailTable, otherControl.getFieldName(), o.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
						}
						if (tv != null&&o!=null) {
							if (judgeTextViewProperty(columnBand, o.toString())) {
								tv.setText(o.toString());
								//TODO只用于回填数据
								if (!isSearch&&detailPosition==-1) {
									setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
								}else {
									setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
								}
							}
						}
					}
				}
			} else {
				// Dropdown result: with IsQuery 0 the keys are FieldDesc and FieldValue, otherwise
				// the configured desc and value fields. o is displayed and o1 is stored. A missing
				// value key leaves o1 null, so nothing is stored.
				Object o = null;
				Object o1 = null;
				try {
					if (dropItem.getIsQuery()==0) {
						o = jsonObject.opt("FieldDesc");
						o1 = jsonObject.get("FieldValue");
					}else {
						o = jsonObject.opt(dropItem.getDescField());
						o1 = jsonObject.get(dropItem.getValueField());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ColumnBandView3 columnBand;
				TextView tv;
				if (!isSearch&&detailPosition==-1) {
					// 这里还需要判断下是主表的点击还是细表的点击
						columnBand = masterColumnMaps.get(clickPosition).get(clickName);
						// Returning here still runs the finally block, so the search flag and
						// detail position are reset.
						if (columnBand == null)
							return;
						tv = columnBand.getEditText();
						if (o1 != null) {
							changeDataSource(masterTable, columnBand.fieldName, o1.toString(), clickPosition,masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
						}
				} else {
					columnBand = detailColumnMaps.get(clickPosition).get(detailPosition).get(clickName);
					if (columnBand == null)
						return;
					tv = columnBand.getEditText();
					if (o1 != null) {
						changeDataSource(detailTable, columnBand.fieldName, o1.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
					}
					
				}
				if (tv != null&&o!=null) {
					if (judgeTextViewProperty(columnBand, o.toString())) {
						tv.setText(o.toString());
						//TODO只用于回填数据
						if (!isSearch&&detailPosition==-1) {
							setTextAndJudgeFormSearch(columnBand, masterTableName, masterTable);
						}else {
							setTextAndJudgeFormSearch(columnBand, masterTable, detailTable);
						}
					}
				}
			}
			replaceExpress();
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			isSearch = false;
			detailPosition = -1;
		}
		
		
	}

	@Override
	public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {
		try {
			JSONObject jsonObject = new JSONObject(refreshValue);
			if (queryEntity!=null) {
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
							if (!isSearch&&detailPosition==-1) {
								changeDataSource(masterTable, matchField.SourceField, text.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
							}else {
								changeDataSource(detailTable, matchField.SourceField, text.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
							}
						}else {
							ColumnBandView3 tv;
							TextView textv;
							if (!isSearch&&detailPosition==-1) {
								tv = masterColumnMaps.get(clickPosition).get(otherControl.getName());
								if (tv!=null) {
									changeDataSource(masterTable, otherControl.getFieldName(), text.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
								}else {
									tv = getColumnFromMasterTable(masterTableName, otherControl);
									if (tv == null) {
										continue;
									}else {
										changeDataSource(masterTableName, otherControl.getFieldName(), text.toString(), 0, null,formIdAndDoc);
									}
								}
								textv = tv.getEditText();
							}else {
								tv = detailColumnMaps.get(clickPosition).get(detailPosition).get(otherControl.getName());
								if (tv!=null) {
									changeDataSource(detailTable, otherControl.getFieldName(), text.toString(), detailPosition, masterDetailRowFieldBand.DetailLineNumField,formIdAndDoc);
								}else {
									tv = masterColumnMaps.get(clickPosition).get(otherControl.getName());
								
									if (tv!=null) {
										changeDataSource(masterTable, otherControl.getFieldName(), text.toString(), clickPosition, masterDetailRowFieldBand.MasterLineNumField,formIdAndDoc);
									}else {
										tv = getColumnFromMasterTable(masterTableName, otherControl);
										if (tv == null) {
											continue;
										}else {
											changeDataSource(masterTableName, otherControl.getFieldName(), text.toString(), 0, null,formIdAndDoc);
										}
									}
								}
								textv = tv.getEditText();
							}
							// The value is displayed through showByMask only when
							// judgeTextViewProperty accepts it; the stored value has already been
							// written either way.
							if (textv != null) {
								if (judgeTextViewProperty(tv, text.toString())) {
									showByMask(tv.getEditText(), text.toString(), tv.control);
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
