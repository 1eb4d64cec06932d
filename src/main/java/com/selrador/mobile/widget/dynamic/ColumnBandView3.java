/*
 * Renders one form field as a horizontal row: an optional caption label, then a value view that is
 * a plain TextView, an EditText or a slip switch, chosen from the control's type codes. The
 * constructor copies row coordinates and callbacks from the transfer object and builds the
 * caption. It then calls setClickListener before buildValueViewByControlType, because
 * enableTextClick clears isClickEditText and that flag decides whether createValueText makes an
 * EditText. initTextValue runs last, once the value view exists, to fill configured defaults.
 * Every value the user picks or types is written back through DynamicEditView.changeDataSource,
 * using the row number from exchangeLineNum. Selection activities are started on the hosting
 * CustomerDetailAndNew with request code 1 or 3.
 */
package com.selrador.mobile.widget.dynamic;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrador.mobile.DialogActivity;
import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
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
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.dynamic.ClickListtner;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.oadesign.iml.IsChoseVauleInterface;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.SlipButton;
import com.selrador.mobile.widget.datewheel.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一共有四种类型的view：普通文本，单行文本，多行文本，开启开关
 */
public class ColumnBandView3 extends LinearLayout {
    
    /**
     * 界面显示必需的数据对象定以
     * 
     */
    /**显示或编辑值的控件*/
    TextView editText;
    /**开关button*/
    SlipButton slipButton;
    /**暂时没有用到的checkbox*/
    CheckBox checkBox;
    /**码界面传过来的参数对象*/
    public ColumnBand viewColumn;
    /**存放原始数据的临时变量*/
    public String oldValue;
    /**控件的title*/
    public String title;
    /**控件的id*/
    public String controlId;
    /**控件的fieldName*/
    public String fieldName;
    /**动态界面的上下文*/
    CustomerDetailAndNew context;
    /**主表明*/
    public String masterTableName;
    /**子表表名*/
    public String tableName;
    /**主表行号*/
    public int masterTableRow;
    /**详细表行号*/
    public int detaliTableRow;
    /**选值回调对象*/
    public IsChoseVauleInterface isChoseValueInterface;
    /**点击对象*/
    public ClickListtner clickItem;
    /**详细表行号字段名称*/
    public String lineNumName;
    /**上一界面传入的数据对象*/
    DynamicEditView.ColumnBandTranse trance;

    /**
     * Field configuration taken from the transfer object; it may be null, and then isCanEdit
     * returns false, no click handling is attached, the value is shown as plain text and
     * initTextValue does nothing.
     */
    Control control;

    /**
     * Value passed as the last argument of createValueText to request a read-only TextView.
     */
    private static final int TEXT = 0;
    /**
     * Value passed to createValueText to request an EditText; it is honoured only while
     * isClickEditText is still true.
     */
    private static final int EDIT_TEXT = 1;

    /**自身引用*/
    ColumnBandView3 bandViewthis;
    /**
     * Receives the typed text through setClickPositionValue each time the EditText loses focus.
     */
    DynamicEditView dynamicEdit;
    /**
     * Starts true and is set false by enableTextClick when the whole row handles clicks, so
     * createValueText then builds a TextView even when EDIT_TEXT was requested.
     */
    boolean isClickEditText = true;
    /**
     * Set only for control type 1 with a field type outside the listed cases; createValueText then
     * uses text input with the multi-line flag instead of phone input.
     */
    boolean isSingleTextInput;

    /**
     * Builds no child views and sets none of the fields; only the two-argument constructor
     * produces a usable row.
     */
    public ColumnBandView3(Context context) {
        super(context);
    }

    /**
     * Reads everything from trance and context, so both must be fully populated; in particular
     * context.controlCommand must already hold a result to supply the master table name.
     */
    @SuppressWarnings("deprecation")
    public ColumnBandView3(final CustomerDetailAndNew context,
            final DynamicEditView.ColumnBandTranse trance) {
        super(context);
        bandViewthis = this;
        this.context = context;
        this.trance = trance;
        this.control = trance.control;
        viewColumn = trance.columnBand;
        // Row of saved values keyed by field name; it may be null, and then the value views start
        // empty and only initTextValue can fill them.
        JSONObject data = trance.data;
        // detaliTableRow is -1 for a master-table field; exchangeLineNum relies on that value to
        // fall back to masterTableRow.
        this.detaliTableRow = trance.detaliTableRow;
        this.masterTableRow = trance.lineNum;
        this.lineNumName = trance.lineNumName;
        this.isChoseValueInterface = trance.isChoseValueInterface;
        this.clickItem = trance.clickItem;
        if (control != null) {
            this.tableName = control.getTableName();
        }
        this.masterTableName = context.controlCommand.getResult().MasterTable;
        this.controlId = viewColumn.Name;
        this.fieldName = viewColumn.FieldName;
        this.dynamicEdit = trance.dynamicEdit;
        setFocusable(true);
        int alignment = Gravity.LEFT;
        // 设置view的layoutParams
        float weight = Float.valueOf(viewColumn.Percent) / 100f;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight);
        this.setLayoutParams(params);

        // The row takes focus only when none of its children wants it, so the EditText keeps focus
        // for typing.
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.setBackgroundResource(R.drawable.list_bg_selector);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // Only a 2dp left inset is applied; the other sides get no padding.
        this.setPadding(UtilTool.dip2px(context, 2), 0, 0, 0);
        // 获取自定义字体视图------------------------------------
        CusFont font = null;
        // The caption label is built only for a non-empty Caption, and then Font must be present
        // because its fields are read without a null check.
        if (viewColumn.Caption != null && !"".equals(viewColumn.Caption)) {
            font = viewColumn.Font;
            // Alignment codes map as 0 to left, 1 to center and any other number to right.
            if (font.Alignment == 0) {
                alignment = Gravity.LEFT;
            } else if (font.Alignment == 1) {
                alignment = Gravity.CENTER;
            } else {
                alignment = Gravity.RIGHT;
            }
            TextView tv = new SpdDinamicTextView(context);
            tv.setGravity(alignment);
            // textViewWidth弹簧-----------------------------------
            LinearLayout.LayoutParams paramsTv = null;
            // A LableWidth of 0 lets the label wrap its text; any other value is a width in dp, so
            // 80 becomes dip2px(context, 80) pixels.
            if (viewColumn.LableWidth == 0) {
                paramsTv = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                int width = UtilTool
                        .dip2px(context, viewColumn.LableWidth);
                paramsTv = new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The id is derived from the master row number, so lineNum 3 gives the caption id 31.
            tv.setId(1 + 10 * trance.lineNum);
            tv.setLayoutParams(paramsTv);
            if (font.Italics == 1) {
                tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }
            tv.setText(viewColumn.Caption);
            tv.setTextSize(font.Size);
            tv.getPaint().setFakeBoldText(1 == font.Bold);
            tv.setTextColor(font.Color);
            tv.setSingleLine(true);
            // The margin is set on the same params object already given to the label, so it still
            // applies at the next layout pass.
            paramsTv.leftMargin = UtilTool.dip2px(context, 15);
            this.addView(tv);
        }
        // Kept for the edit dialogs, which receive it as their "title" extra.
        title = viewColumn.Caption;
        // 获取值视图-------------------------------------------------
        if (viewColumn.ValueFont != null) {
            font = viewColumn.ValueFont;
        } else if (font == null) {
            font = viewColumn.Font;
        }
        // Same alignment codes as for the caption: 0 left, 1 center, anything else right.
        if (font.Alignment == 0) {
            alignment = Gravity.LEFT;
        } else if (font.Alignment == 1) {
            alignment = Gravity.CENTER;
        } else {
            alignment = Gravity.RIGHT;
        }
        // The value view fills the rest of the row width, after the caption if there is one.
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Must run before the value view is built, because enableTextClick here decides whether
        // createValueText makes an EditText or a TextView.
        setClickListener();
        buildValueViewByControlType(context, control, viewColumn, data, font,
                alignment, paramsTv);
        // Runs after the value view exists, because it reads and writes editText.
        initTextValue();

    }

    // 获得简单控的的edittext
    public TextView getEditText() {
        return editText;
    }

    // 设置
    public void setEditText(TextView editText) {
        this.editText = editText;
    }

    // 根据控件配置设置点击事件
    private void setClickListener() { 
    
        // Nothing is attached when the field is not editable, so taps on a read-only row do
        // nothing. Otherwise three cases are tried in order: a chooser with a non-zero ValueType,
        // a drop item with static items, and finally a form query found for the control or,
        // failing that, a handler chosen by control type.
        if (isCanEdit()) {
           if (viewColumn.ChooseValue != null
                    && viewColumn.ChooseValue.ValueType != 0) {
                /**
                 * 从列表选择的文本    点击选择     
                 */
                final ChooseValue choseValue = viewColumn.ChooseValue;
                // The whole row takes the click, so the value is shown in a TextView and cannot be
                // typed into.
                this.enableTextClick();              
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CardCode and CardName are read from the same master or detail row as
                        // this field and passed to the chooser along with the current text.
                        String cardCode = DynamicEditView
                                .getTableFieldValue("CardCode",
                                        detaliTableRow, masterTableRow,
                                        masterTableName, tableName,
                                        lineNumName, context.formIdAndDoc);
                        String cardName = DynamicEditView
                                .getTableFieldValue("CardName",
                                        detaliTableRow, masterTableRow,
                                        masterTableName, tableName,
                                        lineNumName, context.formIdAndDoc);
                        // The control id and both row numbers are registered with the click
                        // listener before the chooser starts; every chooser path in this class
                        // does the same.
                        clickItem.setClickListener(controlId, masterTableRow,
                                detaliTableRow);
                        isChoseValueInterface.isChoseVaule();
                        // Multiple equal to 1 switches the chooser to multi_choice; any other
                        // value keeps single selection.
                        String outParam = "single_selection";
                        if (choseValue.Multiple == 1) {
                            outParam = "multi_choice";
                        }
                         
                        // The current displayed text is passed as the existing value, or null when
                        // no value view was built.
                        String contactName = null;
                        if (editText != null) {
                            contactName = editText.getText().toString();
                        }
                        // AddNew equal to 1 is passed as true; the remaining arguments go to
                        // DynamicEditView.operate unchanged.
                        DynamicEditView.operate(context,
                                choseValue.ValueType, outParam,
                                choseValue.AddNew == 1, 3, contactName, ",",
                                cardCode, cardName);                   
                    }
                });
               
            }else if(control.getDropItem() != null
                     && control.getDropItem().getItems() != null && control.getDropItem().getItems().size() != 0){
                // The enclosing branch is entered only when the drop item has at least one item,
                // so the condition on the next line holds in every case that reaches it.
                final DropItem dropItem = control.getDropItem();                
                  if(dropItem.getItems().size() != 0 || dropItem.getQueryID() != 0){
                      this.enableTextClick();
                      this.setOnClickListener(new OnClickListener() {                                 
                          @Override
                          public void onClick(View v) {
                              // With IsQuery 0 the static item list is handed to
                              // FormQueryDataChoiseActivity directly; otherwise the query
                              // parameters are resolved from the form first.
                              if(dropItem.getIsQuery() == 0 
                                      && dropItem.getItems().size()>0){
                                  clickItem.setClickListener(controlId, masterTableRow, detaliTableRow);
                                  isChoseValueInterface.isChoseVaule();
                                  // The drop item is registered with the chooser callback, so the
                                  // selected item can be matched against the same list.
                                  isChoseValueInterface.setDropItem(dropItem);
                                  List<DropField> dropFields = dropItem.getItems();
                                  Intent intent = new Intent(context,FormQueryDataChoiseActivity.class);                                 
                                  intent.putExtra("DROP_ITEM", dropItem);
                                  intent.putExtra("queryId", String.valueOf(dropItem.getQueryID()));                               
                                  // Request code 1 is also used by addQueryParams, so both kinds
                                  // of list selection return through the same code.
                                  context.startActivityForResult(intent, 1);
                              }else{         
                                  List<QueryParam> queryParams = dropItem.getParams();
                                  int queryId = dropItem.getQueryID();
                                  addQueryParams(dropItem,masterTableName, tableName, context.controlCommand, masterTableRow, detaliTableRow, clickItem, isChoseValueInterface, fieldName, tableName, queryParams, null, queryId);
                              }
                          }
                      });           
                  }
                  
              }else {
                  // A form query linked to this control takes precedence; only when none is found
                  // does the click behaviour depend on control and field type.
                  final FormQueryEntity queryEntity = DynamicEditView
                          .findFormQueryEntityByControl(control, context.queryResult);
                  if (queryEntity == null) {
                      attachClickPosition();
                  } else {
                      /**
                       * 通过queryId将查询到的字段进行个fieldName进行匹配 
                       */
                      this.enableTextClick();
                      this.setOnClickListener(new OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // The parameters and match fields are read at click time from the
                              // query entity captured when the listener was attached.
                              List<QueryParam> queryParams = queryEntity
                                      .getQueryParams();                             
                              ArrayList<MatchField> matchFields = queryEntity
                                      .getMatchFields();
                              int queryId = queryEntity.QueryID;
                              // No drop item is passed here, so the chooser callback receives null
                              // for it.
                              addQueryParams(null,masterTableName, tableName, context.controlCommand, 
                                      masterTableRow, detaliTableRow, clickItem, 
                                      isChoseValueInterface, fieldName,tableName,
                                      queryParams, matchFields, queryId);
                          }
                      });
                      
                  }
              }
              
            }
   }

    // 判断是否可编辑
    public boolean isCanEdit() {

        // The decision order is: no control is never editable; a doc_status other than 2 is never
        // editable; an approved document follows EditEnb alone. Otherwise UpdateEnb applies when
        // updating and AddEnb when adding, and context.canEdit must also be true. For example,
        // adding with AddEnb 1 and canEdit false returns false.
        if (control == null) {
            return false;
        }
        if (context.doc_status != 2) {
            return false;
        }
        // Once approved, canEdit and the add or update flags are ignored and only a zero EditEnb
        // blocks editing.
        if (context.docIsApproved) {// 审批了
            if (0 == control.getEditEnb()) {
                return false;
            }
            return true;
        } else {
            if (context.isUpdate) {
                if (0 == control.getUpdateEnb()) {
                    return false;
                }
            } else {
                if (0 == control.getAddEnb()) {
                    return false;
                }
            }
            if (context.canEdit) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Called only from setClickListener, which runs before the value view is built; clearing the
     * flag any later would not change the view already made.
     */
    public void enableTextClick() {
        this.isClickEditText = false;

    }

    /**
     * Each QueryParam becomes a QueryPostParam. A constant (IsConst 1) sends ValueData as is.
     * Otherwise ValueData is treated as a control id, and that control's current value is read
     * from the form. A control that cannot be found sends an empty string. A found control whose
     * table matches neither the master nor the detail name adds no parameter at all. Null entries
     * are skipped. The callbacks are registered and the chooser is started with request code 1.
     */
    private void addQueryParams(DropItem dropItem,String masterName, String detailName, ControlCommand controlCommand,
            int masterRow, int detailRow, ClickListtner clickItem,
            IsChoseVauleInterface isChoseValueInterface, String fieldName, String tableName,
            List<QueryParam> queryParams,
            ArrayList<MatchField> matchFields, int queryId) {
        ArrayList<QueryPostParam> params = new ArrayList<QueryPostParam>();
        for (int i = 0; i < queryParams.size(); i++) {
            QueryPostParam param = new QueryPostParam();
            QueryParam queryParam = queryParams.get(i);
            if (null == queryParam) {// 出错了
                continue;
            }
            // For example, IsConst 1 with ValueData "A" sends exactly "A" under ParamName.
            if (queryParam.IsConst == 1) {// 传值，否者等于动态字段，需要进行匹配
                param.ParamName = queryParam.ParamName;
                param.Value = queryParam.ValueData;
                params.add(param);
            } else {// 本字段需要传参数，动态界面字段与当前传参对应关系 ：valueData对应的值为fieldName
                Control otherControl= DynamicEditView
                        .findCrolByControlId(controlCommand,
                                queryParam.ValueData);
                if (otherControl != null) {
                    // 如果是主表字段
                    if (otherControl.getTableName().equals(masterName)) {
                        // The referenced field is read at the current master and detail rows, so
                        // it reflects what is on screen at the moment of the click.
                        String value = DynamicEditView
                                .getTableFieldValue(otherControl.getFieldName(),
                                                detailRow, 
                                                masterRow, 
                                                masterName, 
                                                detailName,
                                                lineNumName, context.formIdAndDoc);
                        // 主表参数
                        param.ParamName = queryParam.ParamName;
                        param.Value = value;
                        params.add(param);
                        // 否则就是子表参数
                    } else if (otherControl.getTableName().equals(detailName)) {
                        param.ParamName = queryParam.ParamName;
                        String value = DynamicEditView.getTableFieldValue(
                                otherControl.getFieldName(), detailRow,
                                masterRow, masterName, detailName, lineNumName,
                                context.formIdAndDoc);
                        param.Value = value;
                        params.add(param);

                    }
                } else {// 没找到
                    // Sent as an empty string rather than omitted, so the chooser still receives
                    // every parameter name it expects for unknown controls.
                    param.ParamName = queryParam.ParamName;
                    param.Value = "";
                    params.add(param);
                }
            }
        }
        clickItem.setClickListener(controlId, masterRow, detailRow);
        isChoseValueInterface.isChoseVaule();
        // Match fields and drop item are set on the callback even when null, which overwrites
        // values left by an earlier chooser.
        isChoseValueInterface.setMatchFields(matchFields);
        isChoseValueInterface.setDropItem(dropItem);
        Intent intent = new Intent(context, FormQueryDataChoiseActivity.class);
        intent.putExtra("query_params", params);
        intent.putExtra("form_id", context.formId);
        // The tableName parameter is sent here; both callers pass the same table name for
        // detailName and tableName.
        intent.putExtra("table_name", tableName);
        intent.putExtra("field_name", fieldName);
        intent.putExtra("queryId", String.valueOf(queryId));
        intent.putExtra("MACHFIELDS", matchFields);
        intent.putExtra("DROP_ITEM", dropItem);
        context.startActivityForResult(intent, 1);
    }

    private void attachClickPosition() {
        // One Intent is created per attach and reused for every click; putExtras merges each new
        // Bundle into it, so extras from earlier clicks stay in place unless they are overwritten.
        final Intent intent = new Intent(this.context, DialogActivity.class);

        // Switches on the control type, as buildValueViewByControlType does: types 1 and 2 choose
        // further by field type, types 4 and 8 open the text dialog, and any other type gets no
        // click listener.
        switch (this.control.getControlType()) {
            case 1:
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dialog type 1002 is used only in the default field-type case below; the
                        // bundle is discarded in the other cases.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1002);
                        switch (ColumnBandView3.this.control.getFieldType()) {
                            // These field types get an EditText in createValueText and are typed
                            // into directly, so a click on the row does nothing.
                            case 2:

                            case 3:

                            case 5:

                            case 7:

                            case 10:

                            case 11:

                            case 12:

                            case 14:

                                break;
                            case 4:
                                // The time picker opens at the current device time in 24-hour
                                // mode.
                                Calendar cd;
                                cd = Calendar.getInstance();
                                // 时间弹出框
                                new TimePickerDialog(ColumnBandView3.this.context,
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view,
                                                    int hourOfDay, int minute) {
                                                String hour=null;
                                                String miniteT =null;
                                                // Both parts are padded to two digits, so hour 9 and
                                                // minute 5 give "09:05".
                                                if (hourOfDay < 10) {
                                                    hour = "0" + hourOfDay;
                                                } else {
                                                    hour = String
                                                            .valueOf(hourOfDay);
                                                }
                                                if (minute < 10) {
                                                    miniteT = "0" + minute;
                                                } else {
                                                    miniteT = String
                                                            .valueOf(minute);
                                                }
                  
                                                String lastStr = hour
                                                        + ":" + miniteT;
                                                ColumnBandView3.this.editText.setText(lastStr);
                                                // A detail row other than -1 takes precedence over
                                                // the master row.
                                                int lineNumDetail = exchangeLineNum(detaliTableRow, masterTableRow);
                                                // The field name comes from the control, not
                                                // viewColumn.FieldName; the two are expected to name
                                                // the same column.
                                                DynamicEditView.changeDataSource(tableName, control.getFieldName(), lastStr, lineNumDetail, lineNumName, context.formIdAndDoc);
                                            }
                                        }, cd.get(Calendar.HOUR_OF_DAY),
                                        cd.get(Calendar.MINUTE), true).show();
                                break;

                            // Opens DialogActivity with request code 3, passing the caption as the
                            // title and the current text as originalValue when a value view
                            // exists.
                            default:
                                clickItem.setClickListener(controlId,
                                        masterTableRow, detaliTableRow);
                                isChoseValueInterface.isChoseVaule();
                                // 设置标题
                                bundle.putString("title", title);
                                if (editText != null) {
                                    bundle.putString("originalValue", editText
                                            .getText().toString());
                                }
                                intent.putExtras(bundle);
                                ColumnBandView3.this.context.startActivityForResult(intent, 3);
                                break;
                        }
                    }
                });
                break;

            case 2:
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (ColumnBandView3.this.control.getFieldType()) {
                            // Field type 13 picks date and time through DateDialog; any other
                            // field type of control type 2 picks only a date.
                            case 13:
                                Calendar today = Calendar.getInstance(); // 今天
                                DateDialog dateDiolog = new DateDialog(
                                        ColumnBandView3.this.context, today, 15,
                                        context.getString(R.string.select_day),
                                        new DateDialog.PriorityListener() {
                                            @Override
                                            public void refreshPriorityUI(
                                                    Calendar cale) {
                                                Calendar todayS = Calendar
                                                        .getInstance();
                                                SimpleDateFormat x = new SimpleDateFormat(
                                                        "yyyy.MM.dd HH:mm:ss");
                                                String date = x.format(cale
                                                        .getTime());
                                                if (date != null) {
                                                    // Cutting at the last colon drops the seconds, so a
                                                    // time part 14:05:09 is stored as 14:05.
                                                    date = date
                                                            .substring(
                                                                    0,
                                                                    date.lastIndexOf(":"));
                                                    // The value is written to the screen and the data
                                                    // source in the same step, so both hold the same
                                                    // minute-precision string.
                                                    ColumnBandView3.this.editText.setText(date);
                                                    int lineNumDetail = exchangeLineNum(detaliTableRow, masterTableRow);
                                                    DynamicEditView.changeDataSource(tableName, control.getFieldName(), date, lineNumDetail, lineNumName, context.formIdAndDoc);
                                                }
                                            }

                                            // Cancelling changes nothing, so the previous value
                                            // stays both on screen and in the data source.
                                            public void cancel() {
                                            }
                                        });
                                dateDiolog.show();
                                break;
                            default:
                                // 日期选择框
                                Calendar cd = Calendar.getInstance();
                                new DatePickerDialog(ColumnBandView3.this.context,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(
                                                    DatePicker view, int year,
                                                    int monthOfYear,
                                                    int dayOfMonth) {
                                                /**选择之后要进行填值*/
                                                String month = null;
                                                String day = null;
                                                // monthOfYear counts from 0, so it is shifted by 1
                                                // before padding; monthOfYear 2 and dayOfMonth 7
                                                // give "03" and "07", joined with dots after the
                                                // year.
                                                if ((monthOfYear + 1) < 10) {
                                                    month = "0"
                                                            + (monthOfYear + 1);
                                                } else {
                                                    month = (monthOfYear + 1)
                                                            + "";
                                                }
                                                if (dayOfMonth < 10) {
                                                    day = "0" + dayOfMonth;
                                                } else {
                                                    day = dayOfMonth + "";
                                                }
                                                String dateStr = year + "."
                                                        + month + "."
                                                        + day + "";
                                                ColumnBandView3.this.editText
                                                        .setText(dateStr);
                                                int lineNumDetail = exchangeLineNum(
                                                        detaliTableRow,
                                                        masterTableRow);
                                                // Unlike the time path, the date is stored without a
                                                // time part, in the form year, month and day joined
                                                // by dots.
                                                DynamicEditView
                                                        .changeDataSource(
                                                                tableName,
                                                                control.getFieldName(),
                                                                dateStr,
                                                                lineNumDetail,
                                                                lineNumName,
                                                                context.formIdAndDoc);
                                            }
                                        }, cd.get(Calendar.YEAR),
                                        cd.get(Calendar.MONTH),
                                        cd.get(Calendar.DAY_OF_MONTH)).show();
                                break;
                        }
                    }
                });
                break;

            case 4:
                this.setOnClickListener(new OnClickListener() {                    
                    @Override
                    public void onClick(View v) {
                        // Control types 4 and 8 both open DialogActivity as dialog type 1003 with
                        // request code 3, seeded with the title and the current text.
                        clickItem.setClickListener(controlId, masterTableRow,
                                detaliTableRow);
                        isChoseValueInterface.isChoseVaule();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1003);
                        if (editText != null) {
                            String msg = editText.getText().toString();
                            bundle.putString("originalValue", msg);
                        }
                        // 设置标题
                        bundle.putString("title", title);
                        intent.putExtras(bundle);
                        ColumnBandView3.this.context.startActivityForResult(intent, 3);
                    }
                });
                break;
            case 8:
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem.setClickListener(controlId,
                                masterTableRow, detaliTableRow);
                        isChoseValueInterface.isChoseVaule();
                        Bundle bundle = new Bundle();
                        // Sets the same extras as the type 4 handler, but reads editText without a
                        // null check, so a value view must exist for this control type.
                        bundle.putInt("type", 1003);
                        /**也要进行附如初始值*/
                        String msg = editText
                                .getText().toString();
                        // 设置标题
                        bundle.putString("title", title);
                        bundle.putString("originalValue", msg);
                        intent.putExtras(bundle);
                        ColumnBandView3.this.context.startActivityForResult(intent, 3);
                    }

                });
                break;
            default:
                break;
        }
    }

    /**
     * Fills defaults only when adding a record and the value view exists and is still empty, so
     * values loaded from data are never overwritten. A configured InitValue is used first;
     * otherwise a value passed from a static screen is used, but only for a field of the same
     * table.
     */
    private void initTextValue() {
        if (this.control == null) {
            return;
        }

        String name = control.getFieldName();
        // Records being updated keep their stored values, and no default is written.
        if (context.isUpdate) {
            // 更新时不填初始值
        } else {
            if (this.editText != null) {
                if ("".equals(this.editText.getText().toString())) {
                    String initValue = control.getInitValue();
                    if (!TextUtils.isEmpty(initValue)) {
                        // Comparing a lowercased copy makes the keywords today, usersign, usercode
                        // and username match in any case.
                        String keyword = initValue.toLowerCase();

                        String result;
                        // today becomes the current date and time in the pattern yyyy.MM.dd
                        // HH:mm:ss. The three user keywords read the Company singleton, and
                        // String.valueOf turns a null there into "null". Any other text is used
                        // literally.
                        if ("today".equals(keyword)) {
                            result = DateFormatUtil.formatDate(
                                    "yyyy.MM.dd HH:mm:ss",
                                    DateFormatUtil.getNowDate());
                        } else if ("usersign".equals(keyword)) {
                            result = String.valueOf(Company.getInstance().userSign);
                        } else if ("usercode".equals(keyword)) {
                            result = String.valueOf(Company.getInstance().userCode);
                        } else if ("username".equals(keyword)) {
                            result = String.valueOf(Company.getInstance().userName);
                        } else {
                            result = initValue;
                        }
                        // Replacing initValue means the resolved text, not the keyword, is stored
                        // and compared with the drop list.
                        initValue = result;
                        this.editText.setText(result);
                        // showByMask may reformat the displayed text for the control; the value
                        // stored later is still the unmasked one.
                        DynamicEditView.showByMask(editText, result, control);
                        if (control.getDropItem()!=null) {
                            DropItem dropItem = control.getDropItem();
                            if (dropItem.getItems()!=null && dropItem.getItems().size()>0) {
                                List<DropField> dropFields = dropItem.getItems();
                                for (int i = 0; i < dropFields.size(); i++) {
                                    // A match on FieldValue shows the description and keeps the
                                    // code; a match on FieldDesc shows it and swaps initValue to
                                    // the code. In both cases the first match ends the loop, so
                                    // the data source always receives the code.
                                    if (initValue.equals(dropFields.get(i).FieldValue)) {
                                        this.editText.setText(dropFields.get(i).FieldDesc);
                                        break;
                                    }else if(initValue .equals(dropFields.get(i).FieldDesc)){
                                        this.editText.setText(dropFields.get(i).FieldDesc);
                                        initValue = dropFields.get(i).FieldValue;
                                        break;
                                    }
                                }
                            }
                        }                   
                        int lineNumDetail = exchangeLineNum(detaliTableRow,
                                masterTableRow);
                        // An empty result, such as a user field that resolved to "", is shown but
                        // not written.
                        if (!TextUtils.isEmpty(initValue))
                            DynamicEditView.changeDataSource(control.getTableName(),
                                    name, initValue, lineNumDetail,
                                    trance.lineNumName, context.formIdAndDoc);

                    }else{
                        // Reached only when InitValue is empty; context.trance carries values
                        // handed over from a static screen.
                        if(context.trance != null){
                            /**存在static to dynamic的情况*/
                            StaticToDynamicTrance dynamicTrance = context.trance;
                            if(control.getTableName() != null 
                                    && control.getTableName().equals(dynamicTrance.tableName)){
                                int lineNumDetail = exchangeLineNum(detaliTableRow, masterTableRow);
                                // Only fields listed in transFieldAndName with a non-empty value
                                // are filled; the others stay blank.
                                if(dynamicTrance.transFieldAndName.containsKey(name)){
                                    String value = dynamicTrance.transFieldAndName.get(name);
                                    if(!TextUtils.isEmpty(value)){
                                        this.editText.setText(value);
                                        DynamicEditView.changeDataSource(control.getTableName(),
                                                name, value, lineNumDetail,
                                                trance.lineNumName, context.formIdAndDoc);
                                    }
                                }
                                
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no control, the value is read-only text. Otherwise the control type picks the view:
     * type 1 chooses by field type, type 5 builds the slip switch, and types 2, 3, 4, 6, 7 and 8
     * use a TextView. Any other type adds no value view at all, and editText then stays null.
     */
    private void buildValueViewByControlType(final CustomerDetailAndNew context,
            final Control control, final ColumnBand viewColumn,
            JSONObject object, CusFont font, int alignment,
            LinearLayout.LayoutParams paramsTv) {
        if (control == null) {
            this.createValueText(viewColumn, object, font, alignment, paramsTv,
                    TEXT);
        } else {
            switch (control.getControlType()) {
                case 1:
                    switch (control.getFieldType()) {
                        // These field types request an EditText. Because of the early
                        // setClickListener call, they get one only if no chooser claimed the row.
                        case 2:
                        case 3:

                        case 5:

                        case 7:

                        case 10:

                        case 11:

                        case 12:

                        case 14:
                            this.createValueText(viewColumn, object, font,
                                    alignment, paramsTv, EDIT_TEXT);
                            break;
                        // Field type 4 is shown as text because the time picker in
                        // attachClickPosition fills it.
                        case 4:
                            this.createValueText(viewColumn, object, font,
                                    alignment, paramsTv, TEXT);
                            break;
                        // The remaining field types of control type 1 are free text, so
                        // isSingleTextInput is set before createValueText reads it.
                        default:
                            isSingleTextInput = true;
                            this.createValueText(viewColumn, object, font,   
                                    alignment, paramsTv, EDIT_TEXT);
                            break;
                    }
                   
                    break;
               case 2:                   
               case 3:   
                    this.createValueText(viewColumn, object, font,
                            alignment, paramsTv, TEXT);
                    break;
                case 5: {// 开关
                    final LinearLayout checkBoxLinear = new LinearLayout(
                            context);
                    checkBoxLinear.setLayoutParams(paramsTv);
                    checkBoxLinear.setGravity(alignment);

                    // Inflated without a parent, then added to the wrapper, so the alignment comes
                    // from the wrapper's gravity.
                    View view = LayoutInflater.from(getContext()).inflate(
                            R.layout.slip_button, null);
                    slipButton = (SlipButton) view
                            .findViewById(R.id.switch_button);
                    slipButton.setClickable(true);
                    slipButton.setFocusable(true);
                    // Each toggle writes "Y" or "N" for this field to the master or detail row
                    // straight away.
                    slipButton
                            .SetOnChangedListener(new SlipButton.OnChangedListener() {

                                @Override
                                public void OnChanged(boolean CheckState) {
                                    int lineNumDetail = exchangeLineNum(
                                            detaliTableRow, masterTableRow);
                                    DynamicEditView
                                            .changeDataSource(
                                                    tableName,
                                                    fieldName,
                                                    getCheckStatus(CheckState),
                                                    lineNumDetail, lineNumName,
                                                    context.formIdAndDoc);

                                }
                            });
                    checkBoxLinear.addView(view);

                    this.addView(checkBoxLinear);
                    if (null != object) {
                        try {
                            // The switch is turned on only for exactly "Y". A missing field raises
                            // JSONException, which is caught, and the switch stays off.
                            String value = object.get(viewColumn.FieldName)
                                    .toString();
                            if ("Y".equals(value)) {
                                slipButton.setCheck(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 4:
                case 6:// 与4一样
                    this.createValueText(viewColumn, object, font, alignment,
                            paramsTv, TEXT);
                    break;

                case 7:
                    this.createValueText(viewColumn, object, font, alignment,
                            paramsTv, TEXT);
                    break;
                case 8:
                    this.createValueText(viewColumn, object, font, alignment,
                            paramsTv, TEXT);
                    break;
            }
        }
    }

    private void createValueText(ColumnBand viewColumn, JSONObject object,
            CusFont font, int alignment, LinearLayout.LayoutParams paramsTv,
            int which) {
        // An EditText is built only when one was requested and the row has not taken over clicks;
        // every other case falls through to a plain TextView.
        if (which == EDIT_TEXT && this.isClickEditText) {
            // 设置一个编译框进行编辑
            this.editText = new EditText(this.context);
            // MultiLine 0 keeps the field on one line and ellipsizes the end; any other value
            // allows wrapping.
            if (viewColumn.MultiLine == 0) {
                ((EditText) this.editText).setSingleLine(true);
                ((EditText) this.editText).setEllipsize(TruncateAt
                        .valueOf("END"));
            } else {
                ((EditText) this.editText).setSingleLine(false);
            }
            // Free-text fields get text input; the other typed fields use the phone keypad.
            if (isSingleTextInput) {
                ((EditText) this.editText).setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else {
                ((EditText) this.editText).setInputType(InputType.TYPE_CLASS_PHONE);
            }
            this.editText.setFocusable(true);

            // Touch does not focus the field at first, so scrolling past it does not pop up the
            // keyboard; the click listener below turns touch focus on.
            this.editText.setFocusableInTouchMode(false);
            // Disabling is cumulative: any rule that matches switches the field off, and none
            // switches it back on. isCanEdit covers the same rules and also checks doc_status.
            if (!context.canEdit && !context.docIsApproved) {
                this.editText.setEnabled(false);
            }
            if (context.docIsApproved) {// 审批成功 按EditEnb判断
                if (0 == this.control.getEditEnb()) {
                    this.editText.setEnabled(false);
                }
            } else {
                if (context.isUpdate) {
                    if (0 == this.control.getUpdateEnb()) {
                        this.editText.setEnabled(false);
                    }
                }
                if (!context.isUpdate) {
                    if (0 == this.control.getAddEnb()) {
                        this.editText.setEnabled(false);
                    }
                }
            }

            if (isCanEdit()) {
                this.editText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Focus is granted on the first tap, so a second tap is not needed to
                        // start typing.
                        v.setFocusableInTouchMode(true);
                        ((EditText) editText).requestFocus();
                    }
                });
            }
            ((EditText) bandViewthis.editText)
                    .setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            clickItem.setClickListener(controlId,
                                    masterTableRow, detaliTableRow);
                            if (hasFocus) {
                                oldValue = editText.getText().toString();
                                clickItem.setClickListener(controlId,
                                        masterTableRow, detaliTableRow);
                                context.editRetrue.edit(bandViewthis);
                            } else {// 输入结束 动态界面改变自己对应值
                                String textValue = editText.getText()
                                        .toString();
                                dynamicEdit.setClickPositionValue(textValue);
                            }
                        }
                    });
            // Removing the background makes the EditText look like the plain value text.
            this.editText.setBackgroundResource(0);
        } else {

            this.editText = new TextView(this.context);
        }
        // 设置一个textview来显示值
        editText.setGravity(alignment);
        editText.setLayoutParams(paramsTv);
        editText.setTextColor(font.Color);
        // The left inset comes from the column's Distance in dp and the right inset is a fixed
        // 3dp.
        editText.setPadding(UtilTool.dip2px(context, viewColumn.Distance), 0, UtilTool.dip2px(context, 3), 0);
        // A JSON null arrives as the string "null" and is not shown. A missing field raises
        // JSONException, which is caught and leaves the view empty.
        if (null != object) {
            try {
                String value = object.get(viewColumn.FieldName).toString();
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    DynamicEditView.showByMask(editText, value, control);
                }
                
                if (control!=null&& control.getDropItem() != null) {
                    DropItem dropItem = control.getDropItem();                
                    if (dropItem.getItems()!=null && dropItem.getItems().size()>0) {                       
                        List<DropField> dropFields = dropItem.getItems();
                        // The loop does not stop at the first match, so the last item whose
                        // FieldValue equals the stored code decides the description shown.
                        for (int i = 0; i < dropFields.size(); i++) {
                            if (value.equals(dropFields.get(i).FieldValue)) {
                                editText.setText(dropFields.get(i).FieldDesc);
                            }
                        }
                    }
                }
                // With ChooseDesc 1, the stored code is replaced by its name from the list whose
                // ValueType matches the chooser. The last matching code wins, and a code with no
                // match keeps the masked value.
                if (viewColumn.ChooseValue !=null 
                        && viewColumn.ChooseValue.ChooseDesc == 1
                        && context.dropList != null
                        && context.dropList.size()>0) {
                    for (int i = 0; i < context.dropList.size(); i++) {
                        DropItemValue dropItemValue = context.dropList.get(i);
                        if (viewColumn.ChooseValue.ValueType == dropItemValue.ValueType) {
                            List<ChooseValueList>  Items = dropItemValue.Items;
                            if (Items!=null && Items.size()>0) {
                                for (ChooseValueList choose:Items) {
                                    if (choose.getCode() != null && choose.getCode().equals(value)) {
                                        editText.setText(choose.getName());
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
        // Italic text also switches the face to monospace; other fonts keep the default face.
        if (font.Italics == 1) {
            editText.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        editText.setTextSize(font.Size);
        editText.getPaint().setFakeBoldText(1 == font.Bold);

        // Applies to both view kinds. For an EditText this repeats the single-line setup; with
        // MultiLine not 0 nothing is set here.
        if (viewColumn.MultiLine == 0) {
            editText.setSingleLine(true);
            editText.setEllipsize(TruncateAt.valueOf("END"));
        }
        this.addView(editText);
    }

    /**
     * Flips the switch from its current state; rows without a switch are left unchanged.
     */
    public void changCheckStatus() {
        if (null != this.slipButton) {
            if (this.slipButton.isChecked()) {
                this.slipButton.setCheck(false);
            } else {
                this.slipButton.setCheck(true);
            }
        }

    }

    /**
     * Maps the switch state to the stored "Y"/"N" form; a row with no switch always reports "N".
     */
    public String getCheckStatus(boolean checkState) {
        if (null != this.slipButton) {
            if (checkState) {
                return "Y";
            } else {
                return "N";
            }
        } else {
            return "N";
        }

    }

    // 添加图片
    public ImageView addImageArrow() {
        // The id is derived from the master row, so lineNum 3 gives 302. The image is returned
        // without being attached, so the caller decides where it goes.
        ImageView image = new ImageView(context);
        image.setId(2 + trance.lineNum * 100);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(UtilTool.dip2px(context, 10), 0,
                UtilTool.dip2px(context, 10), 0);
        image.setLayoutParams(imageParams);
        image.setImageResource(R.drawable.mm_submenu);
        return image;
    }

    /**
     * detaliTableRowIn of -1 marks a master-table field, so master row 4 with detail -1 gives 4,
     * while detail row 2 gives 2 whatever the master row is.
     */
    private static int exchangeLineNum(int detaliTableRowIn, int masterTableRowIn) {
        int lineNumDetail = 0;
        if (detaliTableRowIn != -1) {
            lineNumDetail = detaliTableRowIn;
        } else {
            lineNumDetail = masterTableRowIn;
        }
        return lineNumDetail;
    }

    /**
     * Casts to EditText, so it may be called only on a row that built one. The keyboard is hidden,
     * touch focus is dropped and the text captured at focus gain is restored.
     */
    public void cancelEdit() {
        UtilTool.hideSoftInput((EditText) this.editText, this.context);
        ((EditText) this.editText).setFocusableInTouchMode(false);
        ((EditText) this.editText).clearFocus();
        this.editText.setText(this.oldValue);
    }

    /**
     * Keeps the typed text. Clearing focus on a focused field runs the focus listener's loss
     * branch, which passes the text to dynamicEdit.
     */
    public void determineEdit() {
        UtilTool.hideSoftInput((EditText) this.editText, this.context);
        ((EditText) this.editText).setFocusableInTouchMode(false);
        ((EditText) this.editText).clearFocus();
    }

}
