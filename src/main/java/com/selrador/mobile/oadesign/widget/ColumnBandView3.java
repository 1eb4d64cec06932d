/*
 * Builds one form column as a horizontal row: an optional caption label, then a value view (a
 * read-only text, an editable field or a slip switch), all driven by the ColumnBandTranse bundle
 * from DynamicEditView. The constructor must call setClickListener before
 * buildValueViewByControlType, because enableTextClick decides whether createValueText builds an
 * EditText or a plain TextView; initTextValue then runs last, once the value view exists. Taps
 * open time or date pickers, a text input activity or FormQueryDataChoiseActivity, and each change
 * is written back through DynamicEditView.changeDataSource, using the row number from
 * exchangeLineNum. Query-backed dropdowns post through HttpClient, and the handler swaps the
 * stored codes shown in the view for their descriptions.
 */
package com.selrador.mobile.oadesign.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.ControlCommand;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DropField;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.DropItemValue;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.oadesign.iml.IsChoseVauleInterface;
import com.selrador.mobile.oadesign.iml.OADesignDetailClickListener;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.SlipButton;
import com.selrador.mobile.widget.datewheel.DateDialog;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各类控件的控件类
 * 
 */
public class ColumnBandView3 extends LinearLayout {

	/**
	 * Type codes for createValueText. TEXT always yields a plain TextView. EDIT_TEXT yields an
	 * EditText only while isClickEditText is still true.
	 */
	private static final int TEXT = 0;

	private static final int EDIT_TEXT = 1;

	private OADesignCreateOrDetailActivity context; // 上下文

	public ColumnBand viewColumn;

	/**
	 * Starts true. enableTextClick clears it when the row itself handles taps (pickers, choosers),
	 * so createValueText then builds a read-only TextView instead of an EditText.
	 */
	private boolean isClickEditText = true; // 是否是输入框

	/**
	 * Detail row index; -1 means the column is not in a detail row, and exchangeLineNum then falls
	 * back to masterTableRow.
	 */
	public int detaliTableRow; // 当前的明细行

	public int masterTableRow;

	/**
	 * The value view. It is an EditText only for editable text columns and a TextView otherwise;
	 * it stays null for slip-button columns and for control types that buildValueViewByControlType
	 * does not handle.
	 */
	private TextView editText;

	/**
	 * Set only for control type 1 with a field type outside the numeric list in
	 * buildValueViewByControlType; it selects a free-text keyboard instead of the phone keypad.
	 */
	private boolean isSingleTextInput;

	/**
	 * Created only for control type 5; null for every other column, so getCheckStatus() without an
	 * argument must only be called on switch columns.
	 */
	private SlipButton slipButton;

	public String tableName; // 获取当前明细所在的表名

	public String masterTableName; // 主表的表名

	public String controlId; // 当前的列控件的名字

	public String lineNumName; // 当前明细表格的行号字段名

	public OADesignDetailClickListener clickItem; // 存放控件的控件的点击位置

	/**
	 * Captured each time the field gains focus; cancelEdit puts it back.
	 */
	public String oldValue; // 输入框没输入之前的初始值

	public String fieldName; // 控件的字段名

	public IsChoseVauleInterface isChoseValueInterface;

	private DynamicEditView.ColumnBandTranse trance;

	public Control control;

	public String title;

	private Map<String, String> timeMap;

	private DynamicEditView dynamicEdit;

	/**
	 * Holds this view for the anonymous focus listener, where plain this would be the listener, so
	 * it can be passed to context.editRetrue.edit.
	 */
	private ColumnBandView3 bandViewthis;

	public ColumnBandView3(Context context) {
		super(context);
	}

	public ColumnBandView3(OADesignCreateOrDetailActivity context,
			DynamicEditView.ColumnBandTranse trance) {
		super(context);
		bandViewthis = this;
		this.context = context;
		this.trance = trance;
		this.control = trance.control;
		this.viewColumn = trance.columnBand;
		JSONObject data = trance.data;
		this.detaliTableRow = trance.detaliTableRow;
		this.masterTableRow = trance.lineNum;
		this.lineNumName = trance.lineNumName;
		this.isChoseValueInterface = trance.isChoseValueInterface;
		this.clickItem = trance.clickItem;
		if (control != null) {
			this.tableName = control.getTableName();
		}

		// Reads the master table name without null checks, so controlCommand and its result must
		// already be loaded before any row is built.
		masterTableName = context.controlCommand.getResult().MasterTable;

		controlId = viewColumn.Name;

		fieldName = viewColumn.FieldName;
		this.dynamicEdit = trance.dynamicEdit;

		setFocusable(true);
		// Row weight is Percent divided by 100, so a Percent of 25 gives 0.25 of the parent's
		// spare width.
		float weight = Float.valueOf(viewColumn.Percent) / 100;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				weight);
		setLayoutParams(params);
		// Lets the row take focus before its children, so a tap on the row's background reaches
		// the row's own click listener.
		setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		setBackgroundResource(R.drawable.selector_list_bg);// 选择过渡
		setGravity(Gravity.CENTER_VERTICAL);
		// 给linear设置左边一行的边距
		setPadding(UtilTool.dip2px(context, 2), 0, 0, 0);
		CusFont currentFont = null;
		int gravity;
		// 动态创建控件的标题TextView
		if (viewColumn.Caption != null && !"".equals(viewColumn.Caption)) {
			currentFont = viewColumn.Font;
			// Alignment 0 maps to left, 1 to center, and any other value to right.
			if (currentFont.Alignment == 0) {
				gravity = Gravity.LEFT;
			} else if (currentFont.Alignment == 1) {
				gravity = Gravity.CENTER;
			} else {
				gravity = Gravity.RIGHT;
			}
			SpdDinamicTextView tv = new SpdDinamicTextView(context);
			tv.setGravity(gravity);
			int width;
			// A LableWidth of 0 means wrap content; any other value is treated as dp and converted
			// to pixels.
			if (viewColumn.LableWidth == 0) {
				width = LayoutParams.WRAP_CONTENT;
			} else {
				width = UtilTool.dip2px(context, viewColumn.LableWidth);
			}
			LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(
					width, LayoutParams.WRAP_CONTENT);
			tv.setId(trance.lineNum * 10 + 1);
			tv.setLayoutParams(paramsTv);
			if (currentFont.Italics == 1) {
				tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
			}
			tv.setText(viewColumn.Caption);
			// 根据字体大小创建字体
			ViewTool.setTextByAdapter(tv, context, currentFont.Size);
			tv.getPaint().setFakeBoldText(1 == currentFont.Bold);
			int color = currentFont.Color;
			tv.setTextColor(color);
			tv.setSingleLine(true);
			// Setting the margin after setLayoutParams still works, because the label keeps this
			// same params object and has not been laid out yet.
			paramsTv.leftMargin = UtilTool.dip2px(context, 15);
			addView(tv);
		}
		// 创建点击之后页面的标题
		this.title = viewColumn.Caption;

		// When there is no caption and no ValueFont, the column font is used, because the
		// alignment read below needs a font.
		if (viewColumn.ValueFont != null) {
			currentFont = viewColumn.ValueFont;
		} else if (currentFont == null) {
			currentFont = viewColumn.Font;
		}

		// Value-view alignment uses the same 0/1/other mapping as the caption, but reads the font
		// chosen just above.
		if (currentFont.Alignment == 0) {
			gravity = Gravity.LEFT;
		} else if (currentFont.Alignment == 1) {
			gravity = Gravity.CENTER;
		} else {
			gravity = Gravity.RIGHT;
		}
		LinearLayout.LayoutParams paramsTv2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Must come before the value view is built: enableTextClick, called inside, makes
		// createValueText fall back to a read-only TextView.
		setClickListener();
		buildValueViewByControlType(context, control, viewColumn, data,
				currentFont, gravity, paramsTv2);
		// 进行默认值的初始化
		initTextValue();
	}

	public TextView getEditText() {
		return editText;
	}

	public void setEditText(TextView editText) {
		this.editText = editText;
	}

	public boolean getCheckStatus() {
		return slipButton.isChecked();
	}

	/**
	 * 添加点击的事件
	 */
	private void setClickListener() {
		// 判断权限的可编辑性
		if (!isCanEdit()) {
			return;
		}
		if (viewColumn.ChooseValue == null || viewColumn.ChooseValue.ValueType == 0) {
			DropItem dropItem = control.getDropItem();// 下拉框
			if (dropItem == null || dropItem.getItems() == null) {
				// No dropdown items: it looks for a form query tied to this control. Without one,
				// attachClickPosition wires pickers or the input dialog; with one, it opens the
				// query chooser with that query's params and match fields.
				FormQueryEntity queryEntity = DynamicEditView
						.findFormQueryEntityByControl(control, context.queryResult);
				if (queryEntity == null) {// 添加位置信息的点击
					attachClickPosition();
				} else { // 查询类型数据
					enableTextClick();
					setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							List<QueryParam> queryParams = queryEntity
									.getQueryParams();
							ArrayList<MatchField> matchFields = queryEntity
									.getMatchFields();
							int queryId = queryEntity.QueryID;
							addQueryParams(null, masterTableName, tableName,
									context.controlCommand, masterTableRow,
									detaliTableRow, clickItem,
									isChoseValueInterface, fieldName, tableName,
									queryParams, matchFields, queryId, context,
									control, lineNumName, false);
						}
					});
				}
			} else {// 有默认值的下拉框
				// An empty item list with QueryID 0 leaves nothing to choose, so it falls back to
				// the type-specific handling in attachClickPosition.
				if (dropItem.getItems().size() == 0
						&& dropItem.getQueryID() == 0) {
					attachClickPosition();
				} else {
					enableTextClick();
					setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A static list (IsQuery 0 with items) opens the chooser with only the
							// drop item. Otherwise the dropdown's query is run through
							// addQueryParams with its params and no match fields.
							if (!(dropItem.getIsQuery() == 0 && dropItem
									.getItems().size() > 0)) {
								List<QueryParam> queryParams = dropItem
										.getParams();
								int queryId = dropItem.getQueryID();
								addQueryParams(dropItem, masterTableName,
										tableName, context.controlCommand,
										masterTableRow, detaliTableRow,
										clickItem, isChoseValueInterface,
										fieldName, tableName, queryParams,
										null, queryId, context, control,
										lineNumName, false);
							} else {
							clickItem.setClickListener(controlId,
									masterTableRow, detaliTableRow);
							isChoseValueInterface.isChoseVaule();
							isChoseValueInterface
														.setDropItem(dropItem);
														dropItem.getItems();
							Intent intent = new Intent(context,
									FormQueryDataChoiseActivity.class); // 进入选择值的Activity
									intent.putExtra("DROP_ITEM", dropItem);
									intent.putExtra("queryId",
									String.valueOf(dropItem.getQueryID()));
									// Control type 7 is the multiple-choice dropdown here and in
									// addQueryParams.
									if (ColumnBandView3.this.control.getControlType() == 7) {
									intent.putExtra("multipul_choise",
											true);
								}
								// Request code 1, the same code addQueryParams uses; the text
								// input dialog uses request code 3.
								context.startActivityForResult(intent, 1);
							 }
						}
					});
				}
			}
		} else{
			ChooseValue choseValue = viewColumn.ChooseValue;
				enableTextClick();
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the CardCode and CardName values of the current row and passes them,
					// with the current text as the source name, to DynamicEditView.operate.
					String id = DynamicEditView.getTableFieldValue("CardCode",
								detaliTableRow, masterTableRow,
								masterTableName, tableName, lineNumName,
								context.formIdAndDoc);
					String name = DynamicEditView.getTableFieldValue("CardName",
							detaliTableRow, masterTableRow, masterTableName,
							tableName, lineNumName,
							context.formIdAndDoc);
					clickItem.setClickListener(controlId,
							masterTableRow, detaliTableRow);
					isChoseValueInterface.isChoseVaule();
					// 判断是否多选
					String select = "single_selection";
					// Multiple equal to 1 switches the chooser to multi_choice; any other value
					// keeps single_selection.
					if (choseValue.Multiple == 1) {
						select = "multi_choice";
					}
					String split = ",";
					String sourceName = null;
					if (editText != null) {
						sourceName = editText.getText().toString();
					}
					DynamicEditView.operate(context, choseValue.ValueType,
							select, choseValue.AddNew == 1,
							3, sourceName, split, id, name);
				}
			});
		}
	}

	/**
	 * Editable only when a control exists and doc_status is 2. An approved document then checks
	 * EditEnb alone. Otherwise it checks UpdateEnb in update mode or AddEnb in add mode, and then
	 * the activity's canEdit flag. E.g. not approved, update mode, UpdateEnb 1 but canEdit false
	 * gives false.
	 */
	public boolean isCanEdit() {
		Control control = this.control;
		if (control == null || context.doc_status != 2) {
			return false;
		}

		if (context.docIsApproved) {
			if (control.getEditEnb() == 0) {
				return false;
			}
		} else {
			if (context.isUpdate
					&& control.getUpdateEnb() == 0) {
				return false;
			} else if (!context.isUpdate
					&& control.getAddEnb() == 0) {
				return false;
			}
			
			if (!context.canEdit) return false;
		}
		return true;
	}

	/**
	 * Clears isClickEditText, so the value is built as a read-only TextView and input comes from
	 * the row's own click listener.
	 */
	public void enableTextClick() {
		isClickEditText = false;
	}

	/**
	 * Builds the post params for a query and opens FormQueryDataChoiseActivity with request code
	 * 1. A constant param sends ValueData as it is. Any other param treats ValueData as a control
	 * id and sends that control's field value from the master row or from the current table's row.
	 * An unknown id sends an empty value, and a control found in neither table adds no param.
	 * tableName2 is the value sent as table_name.
	 */
	public static void addQueryParams(DropItem dropItem, String masterTableName,
			String tableName, ControlCommand controlCommand,
			int masterTableRow, int detaliTableRow,
			OADesignDetailClickListener clickItem,
			IsChoseVauleInterface isChoseValueInterface, String fieldName,
			String tableName2, List<QueryParam> queryParams,
			ArrayList<MatchField> matchFields, int queryId,
			OADesignCreateOrDetailActivity context, Control control,
			String lineNumName, boolean isCmdLinked) {
		ArrayList<QueryPostParam> params = new ArrayList<QueryPostParam>();
		for (int i = 0; i < queryParams.size(); i++) {
			QueryPostParam param = new QueryPostParam();
			QueryParam queryParam = queryParams.get(i);
			if (queryParam != null) {
				// 判断该条件的类型，是常量还是字段名
				if (queryParam.IsConst == 1) {
					param.ParamName = queryParam.ParamName;
					param.Value = queryParam.ValueData;
					params.add(param);
				} else {
					Control otherControl = DynamicEditView
							.findCrolByControlId(controlCommand,
									queryParam.ValueData);
					if (otherControl != null) {
						// 判断该字段是在主表 还是在该字段的控件内
						if (otherControl.getTableName().equals(
								masterTableName)) {
							String value = DynamicEditView.getTableFieldValue(otherControl
									.getFieldName(), detaliTableRow,
									masterTableRow, masterTableName, tableName,
									lineNumName, context.formIdAndDoc);
							param.ParamName = queryParam.ParamName;
							param.Value = value;
							params.add(param);
						} else if (otherControl.getTableName().equals(tableName)) {
							param.ParamName = queryParam.ParamName;
							param.Value = DynamicEditView.getTableFieldValue(otherControl
											.getFieldName(), detaliTableRow,
											masterTableRow, masterTableName,
											tableName, lineNumName,
											context.formIdAndDoc);
							params.add(param);
						}
					} else {
						// The param is still sent when the referenced control is missing, with an
						// empty string as its value.
						param.ParamName = queryParam.ParamName;
						param.Value = "";
						params.add(param);
					}
				}
			}
		}
		// Records the control name and row position on the listener, and flags a pending choice,
		// before the chooser starts.
		clickItem.setClickListener(control.getName(), masterTableRow,
				detaliTableRow);
		isChoseValueInterface.isChoseVaule();
		isChoseValueInterface.setMatchFields(matchFields);
		isChoseValueInterface.setDropItem(dropItem);
		Intent intent = new Intent(context, FormQueryDataChoiseActivity.class);
		intent.putExtra("query_params", params);
		intent.putExtra("form_id", context.formId);
		intent.putExtra("table_name", tableName2);
		intent.putExtra("field_name", fieldName);
		intent.putExtra("queryId", String.valueOf(queryId));
		intent.putExtra("MACHFIELDS", matchFields);
		intent.putExtra("DROP_ITEM", dropItem);
		intent.putExtra("isCmdLinked", isCmdLinked);
		if (control.getControlType() == 7) {
			intent.putExtra("multipul_choise", true);
		}
		context.startActivityForResult(intent, 1);
	}

	/**
	 * 添加位置信息
	 */
	private void attachClickPosition() {
		final Intent intent = new Intent(context, CommonInputDialogActivity.class);
		switch (control.getControlType()) {
		case 1:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					final int type = 1002;
					bundle.putInt("type", type);
					switch (control.getFieldType()) {
					case 4: // 弹出时间的对话框
						Calendar cd = Calendar.getInstance();
						new TimePickerDialog(context,
								new TimePickerDialog.OnTimeSetListener() {
									public void onTimeSet(TimePicker view,
											int hourOfDay, int minute) {
										// Pads hour and minute to two digits, e.g. 9 and 5 give
										// "09:05".
										String hour;
										if (hourOfDay < 10) {
											hour = ("0" + hourOfDay);
										} else {
											hour = (String.valueOf(hourOfDay));
										}
										String minuteStr;
										if (minute < 10) {
											minuteStr = ("0" + minute);
										} else {
											minuteStr = (String.valueOf(minute));
										}
										String time = hour + ":" + minuteStr;
										editText.setText(time);
										// Writes to the detail row when there is one, else to the
										// master row.
										int lineNum = exchangeLineNum(
												detaliTableRow, masterTableRow);
										DynamicEditView.changeDataSource(tableName, control
												.getFieldName(), time, lineNum,
												lineNumName,
												context.formIdAndDoc,
												editText);
									}
								}, cd.get(Calendar.HOUR_OF_DAY), cd
										.get(Calendar.MINUTE), true).show();
						break;
					}
				}
			});
			break;
		case 2:
			setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					switch (control.getFieldType()) {
					case 13: // 日期和时间的对话框
						Calendar today = Calendar.getInstance();
						DateDialog dateDiolog = new DateDialog(
								context, today,
								15, context
										.getString(R.string.select_day),
								new DateDialog.PriorityListener() {

									@Override
									public void refreshPriorityUI(
											Calendar cale) {
										Calendar.getInstance();
										// Formats with seconds and then cuts at the last colon, so
										// the stored text has the yyyy.MM.dd HH:mm form.
										SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
										String time = timeFormat.format(cale.getTime());
										if (time != null) {
											time = time.substring(0, time
													.lastIndexOf(":"));
											editText.setText(time);
											int lineNum = exchangeLineNum(
													detaliTableRow,
													masterTableRow);
											DynamicEditView.changeDataSource(tableName, control
													.getFieldName(), time,
													lineNum, lineNumName,
													context.formIdAndDoc);
										}
									}

									@Override
									public void cancel() {
									}
								});
							dateDiolog.show();
						break;
					default: // 弹出日期的对话框
						Calendar cd = Calendar.getInstance();
						new DatePickerDialog(context,
								new DatePickerDialog.OnDateSetListener() {
									public void onDateSet(DatePicker view,
											int year, int monthOfYear,
											int dayOfMonth) {
										String monthStr;
										// monthOfYear is zero-based, so 1 is added before padding;
										// e.g. monthOfYear 2 gives "03", and day 7 gives "07".
										if (monthOfYear + 1 < 10) {
											monthStr = "0"
													+ (monthOfYear + 1);
										} else {
											monthStr = ""
													+ (monthOfYear + 1);
										}
										String dayStr;
										if (dayOfMonth < 10) {
											dayStr = "0" + dayOfMonth;
										} else {
											dayStr = "" + dayOfMonth;
										}
										String date = year + "." + monthStr
												+ "." + dayStr;
										editText.setText(date);
										int lineNum = exchangeLineNum(
												detaliTableRow, masterTableRow);
										DynamicEditView.changeDataSource(tableName, control
												.getFieldName(), date,
												lineNum, lineNumName,
												context.formIdAndDoc);
									}
								}, cd.get(Calendar.YEAR), cd
										.get(Calendar.MONTH), cd
										.get(Calendar.DATE)).show();
						break;
					}
				}
			});
			break;
		case 4:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickItem.setClickListener(controlId, masterTableRow,
							detaliTableRow);
					isChoseValueInterface.isChoseVaule();
					Bundle bundle = new Bundle();
					final int type = 1003;
					bundle.putInt("type", type);
					// Passes the current text as originalValue and the caption as title, so the
					// input dialog opens pre-filled.
					if (editText != null) {
						String originalValue = editText.getText().toString();
						bundle.putString("originalValue", originalValue);
					}
					bundle.putString("title", title);
					intent.putExtras(bundle);
					context.startActivityForResult(intent, 3);
				}
			});
			break;
		case 8:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickItem.setClickListener(controlId, masterTableRow,
							detaliTableRow);
					isChoseValueInterface.isChoseVaule();
					Bundle bundle = new Bundle();
					final int type = 1003;
					bundle.putInt("type", type);
					String originalValue = editText.getText().toString();
					bundle.putString("title", title);
					bundle.putString("originalValue", originalValue);
					intent.putExtras(bundle);
					context.startActivityForResult(intent, 3);
				}
			});
			break;
		}
	}

	/**
	 * 初始化一些特殊字段
	 */
	private void initTextValue() {
		if (control != null) {
			String Name = control.getFieldName();
			if (!context.isUpdate && editText != null
					&& "".equals(editText.getText().toString())) {
				String initValue = control.getInitValue();
				if (!TextUtils.isEmpty(initValue)) {
					// The keywords are matched case-insensitively. Any other InitValue is used as
					// literal text as it is.
					String keyword = initValue.toLowerCase();
					String result = initValue;
					if ("today".equals(keyword)) {
						result = DateFormatUtil.formatDate(
								"yyyy.MM.dd HH:mm:ss",
								DateFormatUtil.getNowDate());
					} else if ("usersign"
							.equals(keyword)) {
						result = String
								.valueOf(Company.getInstance().userSign);
					} else if ("usercode"
							.equals(keyword)) {
						result = String
								.valueOf(Company.getInstance().userCode);
					} else if ("username"
							.equals(keyword)) {
						result = String
								.valueOf(Company.getInstance().userName);
					}
					initValue = result;
					editText.setText(result);
					DynamicEditView.showByMask(editText, result, control);
					if (control.getDropItem() != null) {
						DropItem dropItem = control.getDropItem();
						// A static list (not IsQuery 1 with a nonzero QueryID) matches InitValue
						// case-insensitively against each value, then each description. E.g. items
						// value "A" with description "Active" and InitValue "active" display
						// "Active" and store "A".
						if (!(control.getDropItem().getIsQuery() == 1
								&& dropItem.getQueryID() != 0)) {
							if (dropItem.getItems() != null
									&& dropItem.getItems().size() > 0) {
								List<DropField> dropFields = dropItem
										.getItems();
								for (int i = 0; i < dropFields.size(); i++) {
									if (initValue
											.equalsIgnoreCase(dropFields
													.get(i).FieldValue)) {
										editText.setText(dropFields.get(i).FieldDesc);
										initValue = dropFields.get(i).FieldValue;
										break;
									} else if (initValue
											.equalsIgnoreCase(dropFields
													.get(i).FieldDesc)) {
										editText.setText(dropFields.get(i).FieldDesc);
										initValue = dropFields.get(i).FieldValue;
										break;
									}
								}
							}
						} else {
							// A null postValue forces the network path; the handler later replaces
							// the shown code with its description.
							queryDropData(dropItem, null);
						}
					}
					int lineNum = exchangeLineNum(detaliTableRow,
							masterTableRow);
					// Only a non-empty value is written, so an unmatched or empty result leaves
					// the data source untouched.
					if (!TextUtils.isEmpty(initValue)) {
						DynamicEditView.changeDataSource(control.getTableName(),
								Name, initValue, lineNum,
								trance.lineNumName, context.formIdAndDoc);
					}
				} else if (context.trance != null) {
					// Values carried into a new document are copied only for master-table fields
					// whose name is in transFieldAndName and whose value is non-empty.
					StaticToDynamicTrance dynamicTrance = context.trance;
					// 判断是否是主表
					String masterTable = null;
					if (context.controlCommand != null
							&& context.controlCommand.getResult() != null) {
						masterTable = context.controlCommand.getResult().MasterTable;
					}
					if (control.getTableName() != null
							&& control.getTableName().equals(masterTable)) {
						int lineNum = exchangeLineNum(detaliTableRow,
								masterTableRow);
						if (dynamicTrance.transFieldAndName
								.containsKey(Name)) {
							String value = dynamicTrance.transFieldAndName
									.get(Name);
							if (!TextUtils.isEmpty(value)) {
								editText.setText(value);
								DynamicEditView.changeDataSource(control.getTableName(),
										Name, value, lineNum,
										trance.lineNumName,
										context.formIdAndDoc);
							}

						}
					}
				}
			} else if (slipButton != null && !context.isUpdate) {
				String initValue = control.getInitValue();
				// Only "Y", in any case, checks the switch and stores "Y"; any other InitValue
				// leaves it unchecked and stores nothing.
				if (!TextUtils.isEmpty(initValue)
						&& "Y".equalsIgnoreCase(initValue)) {
					slipButton.setCheck(true);
					int lineNum = exchangeLineNum(detaliTableRow,
							masterTableRow);
					DynamicEditView.changeDataSource(tableName, fieldName, "Y",
							lineNum, lineNumName, context.formIdAndDoc);
				}
			}
		}
	}

	/**
	 * 根据控件类型创建显示值的控件
	 */
	private void buildValueViewByControlType(OADesignCreateOrDetailActivity context,
			Control control, ColumnBand viewColumn2, JSONObject data,
			CusFont currentFont, int gravity,
			LinearLayout.LayoutParams paramsTv2) {
		if (control == null) {
			createValueText(viewColumn2, data, currentFont, gravity, paramsTv2,
					TEXT);
		} else {
			switch (control.getControlType()) {
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
			case 8:
				createValueText(viewColumn2, data, currentFont, gravity,
						paramsTv2, TEXT); // 文本显示框
				break;
			case 1:
				switch (control.getFieldType()) {
				case 4:
					createValueText(viewColumn2, data, currentFont, gravity,
							paramsTv2, TEXT); // 文本显示框
					break;
				case 2:
				case 3:
				case 5:
				case 7:
				case 10:
				case 11:
				case 12:
				case 14:
					createValueText(viewColumn2, data, currentFont, gravity,
							paramsTv2, EDIT_TEXT); // 编辑显示文本
					break;
				default:
					isSingleTextInput = true;
					createValueText(viewColumn2, data, currentFont, gravity,
							paramsTv2, EDIT_TEXT); // 编辑显示文本
					break;
				}
				break;
			case 5:
				final LinearLayout checkBoxLinear = new LinearLayout(context);
				checkBoxLinear.setLayoutParams(paramsTv2);
				checkBoxLinear.setGravity(gravity);
				View view = LayoutInflater.from(getContext()).inflate(
						R.layout.slip_button, null);
				slipButton = (SlipButton) view
						.findViewById(R.id.switch_button);
				slipButton.setClickable(true);
				slipButton.setFocusable(true);
				// Each toggle immediately stores "Y" or "N" in the data source for the current
				// row.
				slipButton
						.SetOnChangedListener(new SlipButton.OnChangedListener() {
							@Override
							public void OnChanged(boolean CheckState) {
								int lineNum = exchangeLineNum(detaliTableRow,
										masterTableRow);
								DynamicEditView.changeDataSource(tableName, fieldName,
										getCheckStatus(CheckState), lineNum,
										lineNumName, context.formIdAndDoc);
							}
						});
				checkBoxLinear.addView(view);
				addView(checkBoxLinear);
				// A stored "Y", in any case, checks the switch. A missing field makes data.get
				// throw JSONException, which is logged, and the switch stays unchecked.
				if (data != null) {
					try {
						String resultStr = data.get(viewColumn2.FieldName)
								.toString();
						if ("Y".equalsIgnoreCase(resultStr)) {
							slipButton.setCheck(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * 创建文本显示框TextView
	 */
	private void createValueText(ColumnBand viewColumn, JSONObject data,
			CusFont currentFont, int gravity,
			LinearLayout.LayoutParams paramsTv2, int type) {
		if (type == EDIT_TEXT && isClickEditText) {
			editText = new EditText(context);
			if (viewColumn.MultiLine == 0) { // 不多行
				editText.setSingleLine(true);
				editText.setEllipsize(android.text.TextUtils.TruncateAt
						.valueOf("END")); // 设置超出部分圆点隐藏
			} else {
				editText.setSingleLine(false); // 多行
			}
			if (isSingleTextInput) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			} else {
				// Numeric field types use the phone keypad, so digits and symbols such as + and -
				// are easy to enter.
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
			}
			editText.setFocusable(true);
			// Not focusable in touch mode at first, so the first tap reaches the click listener
			// below, which then enables focus and requests it.
			editText.setFocusableInTouchMode(false);
			// These enable rules mirror isCanEdit: EditEnb for an approved document, else
			// UpdateEnb or AddEnb by mode, and canEdit.
			if (!context.canEdit && !context.docIsApproved) {
				editText.setEnabled(false);
			}
			if (context.docIsApproved) {
				if (control.getEditEnb() == 0) {
					editText.setEnabled(false);
				}
			} else {
				if (context.isUpdate) {
					if (control.getUpdateEnb() == 0) { // 为禁用状态
						editText.setEnabled(false);
					}
				}
				if (!context.isUpdate) {
					if (control.getAddEnb() == 0) {// 新增状态下不可编辑
						editText.setEnabled(false);
					}
				}
			}
			if (isCanEdit()) {
				editText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						editText.setFocusableInTouchMode(true);
						editText.requestFocus();
					}
				});
			}
			// On focus gain it saves oldValue and hands this row to context.editRetrue, so the
			// activity can later call cancelEdit or determineEdit. On focus loss it passes the
			// typed text to dynamicEdit.setClickPositionValue.
			editText
					.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							clickItem.setClickListener(controlId,
									masterTableRow, detaliTableRow);
								if (hasFocus) {
									oldValue = editText.getText().toString();
									clickItem.setClickListener(controlId,
											masterTableRow, detaliTableRow);
									context.editRetrue.edit(bandViewthis);
								} else {
									String value = editText.getText()
											.toString();
									dynamicEdit.setClickPositionValue(value);
								}
						}
					});
			editText.setBackgroundResource(0);
		} else {
			editText = new TextView(context);
		}
		editText.setGravity(gravity);
		editText.setLayoutParams(paramsTv2);
		editText.setTextColor(currentFont.Color);
		editText.setPadding(UtilTool.dip2px(context, viewColumn.Distance), 0,
				UtilTool.dip2px(context, 3), 0);
		// A missing field throws JSONException, which is logged, and the view stays empty; the
		// literal text "null" is not shown.
		if (data != null) {
			String value;
			JSONObject jObject = data;
			try {
				value = jObject.get(viewColumn.FieldName).toString();
				if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
					DynamicEditView.showByMask(editText, value, control);
				}
				if (control != null) {
					if (control.getDropItem() != null) {
						DropItem dropItem = control.getDropItem();
						if (dropItem.getItems() != null
								&& dropItem.getItems().size() > 0) {
							List<DropField> dropFields = dropItem.getItems();
							StringBuffer descStr = new StringBuffer();
							// The stored value is split on commas. E.g. "A,C" with items A/Active,
							// B/Blocked and C/Closed shows "Active,Closed"; if no code matches,
							// the text becomes empty.
							List<String> storedCodes = Arrays.asList(value.split(","));
							for (int i = 0; i < dropFields.size(); i++) {
								// The stored value is split on commas and each code is compared
								// whole. Every match is added to the comma-joined
								// description, which replaces the masked text.
								if (storedCodes.contains(dropFields.get(i).FieldValue)) {
									if (descStr.length() == 0) {
										descStr.append(dropFields.get(i).FieldDesc);
									} else {
										descStr.append(","+dropFields.get(i).FieldDesc);
									}
								}
							}
							editText.setText(descStr.toString());
						} else if (dropItem.getIsQuery() == 1
								&& dropItem.getQueryID() != 0) {
							queryDropData(dropItem, null);
						}
					}
				}
				// For dictionary columns it looks for the cached list with the same ValueType and
				// shows the name whose code equals the stored value. The loop does not stop early,
				// so a later match overrides an earlier one.
				if(viewColumn.ChooseValue != null){
					// 查询本地字典值
					if (context.dropList != null && context.dropList.size() > 0) {
						for (int i = 0; i < context.dropList.size(); i++) {
							DropItemValue dropItemValue = context.dropList.get(i);
							if (viewColumn.ChooseValue.ValueType == dropItemValue.ValueType) {
								List<ChooseValueList> Items = dropItemValue.Items;
								if (Items != null && Items.size() > 0) {
									for (ChooseValueList choose : Items) {
										if (choose.getCode() != null
												&& choose.getCode().equals(value)) {
											editText.setText(choose.getName()); //找到当前字典值中的名称
										}
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (currentFont.Italics == 1) {
			editText.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		}
		// 根据字体大小创建字体
		ViewTool.setTextByAdapter(editText, context, currentFont.Size);
		editText.getPaint().setFakeBoldText(1 == currentFont.Bold);
		// Single-line truncation is applied again after the font changes, for both EditText and
		// TextView columns.
		if (viewColumn.MultiLine == 0) { // 不多行
			editText.setSingleLine(true);
			editText.setEllipsize(android.text.TextUtils.TruncateAt
					.valueOf("END")); // 设置超出部分圆点隐藏
		}
		addView(editText);
	}

	/**
	 * 查询数据
	 * 
	 * @param dropItem
	 * @param postValue
	 */
	public void queryDropData(DropItem dropItem, String postValue) {
		if (!TextUtils.isEmpty(postValue)
				&& (!(dropItem.getIsQuery() == 1 && dropItem.getQueryID() != 0))) {
			if (dropItem.getItems() != null && dropItem.getItems().size() > 0) {
				List<DropField> dropFields = dropItem.getItems();
				for (int i = 0; i < dropFields.size(); i++) {
					if (postValue.equals(dropFields.get(i).FieldValue)) {
						editText.setText(dropFields.get(i).FieldDesc);
						break;
					} else if (postValue.equals(dropFields.get(i).FieldDesc)) {
						editText.setText(dropFields.get(i).FieldDesc);
						break;
					}
				}
			}
			return;
		}
		String value = null;
		ArrayList<QueryPostParam> params = new ArrayList<QueryPostParam>();
		ArrayList<QueryParam> queryParams = dropItem.getParams();
		if (dropItem.getParams() != null) {
			for (int i = 0; i < queryParams.size(); i++) {
				QueryPostParam param = new QueryPostParam();
				QueryParam queryParam = queryParams.get(i);
				if (queryParam != null) {
					if (queryParam.IsConst == 1) {
						// 判断是常量类型；
						param.ParamName = queryParam.ParamName;
						param.Value = queryParam.ValueData;
						params.add(param);
					} else {
						// 通过关联的控件ID；查找对应字段的值
						Control otherControl = DynamicEditView
								.findCrolByControlId(context.controlCommand,
										queryParam.ValueData);
						if (otherControl != null) {
							// 判断该字段是在主表 还是在该字段的控件内
							if (otherControl.getTableName().equals(
									masterTableName)) {
								value = DynamicEditView.getTableFieldValue(otherControl
										.getFieldName(), detaliTableRow,
										masterTableRow, masterTableName,
										tableName, lineNumName,
										context.formIdAndDoc);
								param.ParamName = queryParam.ParamName;
								param.Value = value;
								params.add(param);
							} else if (otherControl.getTableName().equals(
									tableName)) {
								param.ParamName = queryParam.ParamName;
								param.Value = DynamicEditView.getTableFieldValue(otherControl
										.getFieldName(), detaliTableRow,
										masterTableRow, masterTableName,
										tableName, lineNumName,
										context.formIdAndDoc);
								params.add(param);
							}
						} else {
							param.ParamName = queryParam.ParamName;
							param.Value = "";
							params.add(param);
						}
					}
					// Normalizes a missing or "null" value to an empty string before posting.
					if ("null".equals(param.Value)
							|| android.text.TextUtils
									.isEmpty(param.Value)) {
						param.Value = "";
					}
				}
			}
		}
		Gson gson = UtilTool.getGsonInstance();
		// Serialized twice: the list becomes JSON array text, and that text is then encoded as a
		// JSON string literal. E.g. an empty list gives [] and then "[]" with the quotes included.
		String postParams = gson.toJson(params);
		postParams = gson.toJson(postParams);
		// The handler reacts to message code 1, the same code passed here, and expects the
		// response text in msg.obj.
		HttpClient.HttpType(handler, 1, ReqParam.doQuery,
				String.valueOf(dropItem.getQueryID()), String.valueOf(1),
				postParams);
	}

	/**
	 * Flips the switch state; it does nothing when the column has no switch.
	 */
	public void changCheckStatus() {
		if (slipButton != null) {
			if (slipButton.isChecked()) {
				slipButton.setCheck(false);
			} else {
				slipButton.setCheck(true);
			}
		}
	}

	/**
	 * Maps the switch state to "Y" or "N"; a column without a switch always yields "N".
	 */
	public String getCheckStatus(boolean checkState) {
		if (slipButton != null) {
			if (checkState) {
				return "Y";
			} else {
				return "N";
			}
		} else {
			return "N";
		}
	}

	/**
	 * 创建 更多的图片箭头
	 */
	public ImageView addImageArrow() {
		ImageView image = new ImageView(context);
		image.setId(trance.lineNum * 100 + 2);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageParams.setMargins(UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(
				context, 10), 0);
		image.setLayoutParams(imageParams);
		image.setImageResource(R.drawable.mm_submenu);
		return image;
	}

	/**
	 * Case 1 reads Items.Data from the query response and collects the DescField of each row whose
	 * ValueField is among the comma-separated codes currently shown. E.g. shown "1,3" with rows
	 * 1/North, 2/South and 3/West gives "North,West". A row missing either field throws
	 * JSONException, which is logged, and the text stays unchanged. Other message codes are
	 * ignored.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 返回的是单个数据的查询。
			// 具体是该表的某个字段的数据
			case 1:
				JSONObject jJSONObject;
				try {
					String str = (String) msg.obj;
					if (str != null) {
						jJSONObject = new JSONObject(str).getJSONObject("Items");
						if (jJSONObject != null) {
							List<JSONObject> newList = UtilTool
									.getJSONObjectList(jJSONObject.toString(),
											"Data");
							DropItem dropItem = control.getDropItem();
							StringBuffer descStr = new StringBuffer();
							for (int i = 0; i < newList.size(); i++) {
								Object FieldValue = newList.get(i).get(
										dropItem.getValueField());
								Object FieldDesc = newList.get(i).get(
										dropItem.getDescField());
								String values = editText.getText().toString();
								String[] value = values.split(",");
								List<String> asList = Arrays.asList(value);
								if(asList.contains(FieldValue.toString())){
									if(descStr.length() == 0){
										descStr.append(FieldDesc.toString());
									}else{
										descStr.append("," + FieldDesc.toString());
									}
								}
							}
							editText.setText(descStr.toString());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			return true;
		}

	});

	/**
	 * 明细行号有效时取明细行号，否则取主表行号
	 */
	private static int exchangeLineNum(int detailPosition, int position) {
		int lineNum;
		if (detailPosition != -1) {
			lineNum = detailPosition;
		} else {
			lineNum = position;
		}
		return lineNum;
	}

	/**
	 * Requires editText to be an EditText because of the cast. It hides the keyboard, drops focus
	 * so the next tap goes through the click listener again, and restores the text saved when
	 * focus was gained.
	 */
	public void cancelEdit() {
		UtilTool.hideSoftInput((EditText) editText, context);
		editText.setFocusableInTouchMode(false);
		editText.clearFocus();
		editText.setText(oldValue);
	}

	/**
	 * Same as cancelEdit but keeps the typed text; losing focus hands that text to dynamicEdit
	 * through the focus listener.
	 */
	public void determineEdit() {
		UtilTool.hideSoftInput((EditText) editText, context);
		editText.setFocusableInTouchMode(false);
		editText.clearFocus();
	}
}
