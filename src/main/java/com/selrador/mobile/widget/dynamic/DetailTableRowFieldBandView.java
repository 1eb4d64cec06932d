/*
 * Builds the editable detail-table section of a dynamic form as a vertical stack of record blocks,
 * one per data record, each made of ColumnBandView3 cells laid out from the band's RowBand and
 * ColumnBand definitions. The constructor loads the table's records, gathers choose-value
 * settings, then builds the blocks, an optional footer expression text and an optional add button.
 * columnMaps holds each block's cells by column name, keyed by line number. clickItem records the
 * last clicked field and line, and the result callbacks use that pair to find the cell to fill,
 * write the value through changeDataSource and then refresh the footer with replaceExpress, so a
 * cell must have been clicked before any callback arrives.
 */
package com.selrador.mobile.widget.dynamic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DetailTableRowFieldBand;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.MatchField;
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
 * 描述:明细表
 */
public class DetailTableRowFieldBandView extends DynamicEditView {
    //明细表对象
    DetailTableRowFieldBand detailTableRowFieldBand;
    //全部选择值内容
    public HashMap<String, ChooseValue> allChoseValue;
    //脚表达式公式
    SpdDinamicTextView footExpressText;
    /**
     * Detail table name copied from the band in the constructor; it is the table key for every
     * data-source write and delete made here.
     */
    String tableName;
    //点击后的点击的hadband名称
    String clickName;
    //记录点击的position
    int clickPosition;
    String dataResult;
    //明细数据
    List<JSONObject> dataList;
    int position;
    /**
     * Add-row button; it stays null unless CandAddRow is 1 and the form is editable.
     * addButtonClickDo removes it and re-adds it so that it stays below the newest block.
     */
    SpdDinamicTextView addView = null;
    //全部的columns
    HashMap<Integer, HashMap<String, ColumnBandView3>> columnMaps = new HashMap<>();
    //记录被点击的字段名和行号
    ClickListtner clickItem = new ClickListtner() {
        @Override
        public void setClickListener(String clickName, int clickPosition, int detailPosition) {
            // Only the field name and line number are stored. They stay set after a callback, so
            // later results still target the same cell until another click replaces them.
            DetailTableRowFieldBandView.this.clickName = clickName;
            DetailTableRowFieldBandView.this.clickPosition = clickPosition;
        }
    };

    /**
     * Order matters: dataList must be loaded before the blocks are built, and allChoseValue must
     * be filled before createDatilTableRowFiledBand, which reads it for the link field.
     */
    public DetailTableRowFieldBandView(CustomerDetailAndNew context,
                                       DetailTableRowFieldBand detailTableRowFieldBand) {
        super(context);
        this.detailTableRowFieldBand = detailTableRowFieldBand;
        bandType = 11;
        tableName = detailTableRowFieldBand.TableName;
        dataList = getDataListByTableName(tableName);
        // With no link field and no records, a null placeholder is added so that one blank block
        // is built. With a link field set and no records, no block is built, and the chooser may
        // open instead.
        if (TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField) && dataList.size() == 0)
            dataList.add(null);
        allChoseValue = new HashMap<>();
        putChoseValue();
        createDatilTableRowFiledBand();
    }


    /**
     * 描述:创建明细表
     */
    private void createDatilTableRowFiledBand() {
        try {
            // Fallback key for the line number, read when the band has no LineNumField or the
            // record lacks that key.
            String xin_zhen_lineNum = "xin_zhen_lineNum";
            for (int i = 0; i < dataList.size(); i++) {
                // A record that has neither key keeps line number 0.
                int position = 0;
                JSONObject object = dataList.get(i);
                if (dataList.get(i) != null) {
                    if (!TextUtils.isEmpty(detailTableRowFieldBand.LineNumField)
                            && object.has(detailTableRowFieldBand.LineNumField)) {
                        position = object.getInt(detailTableRowFieldBand.LineNumField);
                    } else if (object.has(xin_zhen_lineNum)) {
                        position = object.getInt(xin_zhen_lineNum);
                    }
                } else {
                    position = getLineNum(i + 1, columnMaps);
                }
                createSingleBand(position, dataList.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(detailTableRowFieldBand.FootExpress)) {
            footExpressText = createFootText();
            addView(footExpressText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The footer is computed right away only when the form's data source already contains
            // this table. Otherwise it starts empty until the next replaceExpress call.
            if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) != null)
                if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).has(detailTableRowFieldBand.TableName)) {
                    replaceExpress();
                }
        }

        // The add button appears only when the band allows adding rows and the form is editable.
        if (detailTableRowFieldBand.CandAddRow == 1 && canEdit) {
            addView = createAddView();
            addView(addView);
        }

        // On a new, editable document where no block was built, because a link field is set and
        // there are no records, the link field's chooser opens immediately.
        if (canEdit && !isUpdate && !TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField) && columnMaps.size() == 0)
            attachChoiseType(detailTableRowFieldBand.CmdButtonLinkField,
                    allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField), context);

    }


    /**
     * 描述:创建单行band
     */
    private void createSingleBand(int position, final JSONObject jsonObject) {
        // One cell map is shared by all RowBands of this record. It is stored in columnMaps under
        // the record's line number, so the callbacks can reach any cell of the line by column
        // name.
        final HashMap<String, ColumnBandView3> columnMap = new HashMap<>();
        final LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (position > 1) {
            addView(getPreView());
        }
        addView(getCommonLineView(context));

        for (int i = 0; i < detailTableRowFieldBand.getRows().size(); i++) {
            RowBand rowBand = detailTableRowFieldBand.getRows().get(i);
            List<ColumnBand> columns = rowBand.getColumns();
            LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
            for (int k = 0; k < columns.size(); k++) {
                ColumnBand column = columns.get(k);
                Control columnBandControl = findCrolByControlId(column.Name);
                DynamicEditView.ColumnBandTranse trance = new DynamicEditView.ColumnBandTranse(columnBandControl,
                        column, position, -1, detailTableRowFieldBand.LineNumField, jsonObject, rowBand.Font, isChoseValueInterface, clickItem, this);
                final ColumnBandView3 bandView = new ColumnBandView3(context, trance);
                bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
                // A cell gets an arrow image when the form is editable, its control exists, the
                // relevant flag (UpdateEnb when updating, AddEnb when adding) is not 0, and the
                // control type is not 5. All other cells are added plainly.
                if (canEdit) {
                    if (isUpdate) {
                        if (columnBandControl != null && columnBandControl.getUpdateEnb() == 0)
                            tempLinear.addView(bandView);
                        else
                            if (columnBandControl!=null && columnBandControl.getControlType() != 5) {
                                addArrowImage(context,tempLinear,bandView,column.Percent);
                            } else {
                                tempLinear.addView(bandView);
                            }
                    } else {
                        if (columnBandControl != null && columnBandControl.getAddEnb() == 0)
                            tempLinear.addView(bandView);
                        else
                            if (columnBandControl!=null && columnBandControl.getControlType() != 5) {
                                addArrowImage(context, tempLinear,bandView, column.Percent);
                            } else {
                                tempLinear.addView(bandView);
                            }
                    }
                } else {
                    tempLinear.addView(bandView);
                }

                // The key is the column Name. A repeated name in a later RowBand replaces the
                // earlier cell in this map.
                columnMap.put(column.Name, bandView);
            }

            /**
             * 描述:判断是否能删除
             */
            if (canEdit && !context.docIsApproved) {
                if (detailTableRowFieldBand.CanDeleteRow == 1) {
                    if (i == 0) {
                        final RelativeLayout relative = new RelativeLayout(context);
                        relative.setGravity(Gravity.CENTER_VERTICAL);
                        relative.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        relative.addView(tempLinear);

                        ImageView delete = new ImageView(context);
                        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        reLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        reLayoutParams.setMargins(0, 0, UtilTool.dip2px(context, 15), 0);
                        delete.setLayoutParams(reLayoutParams);
                        delete.setImageResource(R.drawable.dynamic_row_delete);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting removes the whole block, the record from dataList and
                                // the line's cell map. For a null placeholder, List.remove drops
                                // the first null entry. The data-source rows for the line are then
                                // deleted and the footer is recomputed.
                                removeView(linear);
                                dataList.remove(jsonObject);
                                columnMaps.remove(position);
                                deleDataSource(tableName, position,
                                        detailTableRowFieldBand.LineNumField, null, null);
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
            } else
                linear.addView(tempLinear);

            linear.addView(getCommonLineView(context));
            // The same map is put again after each RowBand. The last put leaves the fully filled
            // map under this line number.
            columnMaps.put(position, columnMap);
        }
        addView(linear);

        // When the link field has a chooser with a nonzero ValueType, its cell is made
        // non-clickable, so the value can only come from the add button's chooser. If several
        // cells match the field name, the last one found is used.
        if (!TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField)) {
            ChooseValue choseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
            ColumnBandView3 linkFieldLinear = null;
            for (String key : columnMap.keySet()) {
                ColumnBandView3 column = columnMap.get(key);
                if (column.fieldName.equals(detailTableRowFieldBand.CmdButtonLinkField))
                    linkFieldLinear = column;
            }
            if (linkFieldLinear != null && choseValue != null && choseValue.ValueType != 0)
                linkFieldLinear.setClickable(false);
        }
    }


    /**
     * 描述:创建添加按钮
     */
    private SpdDinamicTextView createAddView() {
        LinearLayout linear = new LinearLayout(context);
        linear.setBackgroundResource(R.color.white);
        linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linear.setOrientation(LinearLayout.HORIZONTAL);
        SpdDinamicTextView tv = new SpdDinamicTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        tv.setLayoutParams(params);
        tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5),
                UtilTool.dip2px(context, 5));
        // The button text and style come from the band's Caption and CmdFont.
        CusFont font = detailTableRowFieldBand.CmdFont;
        tv.setText(detailTableRowFieldBand.Caption);
        tv.setClickable(true);
        tv.setGravity(ViewTool.getGravity(font));
        tv.setTextSize(font.Size);
        tv.setTextColor(font.Color);
        tv.setBackgroundColor(context.getResources().getColor(R.color.contact_select));

        // The click handler is attached only while editable and not approved. Otherwise the button
        // is shown but does nothing.
        if (canEdit && !context.docIsApproved) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link field with a chooser of nonzero ValueType opens that chooser. Any
                    // other case appends an empty block at once.
                    ChooseValue chooseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
                    if (!TextUtils.isEmpty(detailTableRowFieldBand.CmdButtonLinkField) && chooseValue != null &&
                            chooseValue.ValueType != 0) {
                        ChooseValue choseValue = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
                        attachChoiseType(detailTableRowFieldBand.CmdButtonLinkField, choseValue, context);
                    } else {
                        addButtonClickDo(null);
                    }
                }
            });
        }

        return tv;
    }

    /**
     * 描述:添加列表点击事件
     */
    private void addButtonClickDo(JSONObject jsonObject) {
        // The footer and add button are taken off first and re-added after the new block, so both
        // stay at the bottom.
        removeView(footExpressText);
        removeView(addView);
        int newPosition = getLineNum(columnMaps.size() + 1, columnMaps);
        createSingleBand(newPosition, jsonObject);
        // When a record carrying the chosen link value is passed in, that value is written to the
        // data source at the new line.
        if (jsonObject != null)
            try {
                changeDataSource(tableName, detailTableRowFieldBand.CmdButtonLinkField,
                        jsonObject.get(detailTableRowFieldBand.CmdButtonLinkField).toString(), newPosition, detailTableRowFieldBand.LineNumField, formIdAndDoc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // A null entry is appended in either case; the JSON passed in is not stored in dataList.
        dataList.add(null);
        if (footExpressText != null)
            addView(footExpressText);
        if (addView != null)
            addView(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer is recomputed because the new line can change the expression's result.
        replaceExpress();
    }


    /**
     * 描述:创建脚表达式
     */
    private SpdDinamicTextView createFootText() {
        // The footer text is styled from ExpressFont. Its content is filled later by
        // replaceExpress.
        SpdDinamicTextView tv = new SpdDinamicTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        tv.setLayoutParams(params);
        tv.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5),
                UtilTool.dip2px(context, 5));
        tv.setClickable(true);
        CusFont ExpressFont = detailTableRowFieldBand.ExpressFont;
        tv.setGravity(ViewTool.getGravity(ExpressFont));
        tv.setTextSize(ExpressFont.Size);
        tv.setTextColor(ExpressFont.Color);
        tv.setBackgroundResource(R.color.white);
        return tv;
    }

    /**
     * 描述:将需要选择值的column存下来
     */
    private void putChoseValue() {
        // Only the first column of each RowBand is checked, and only choosers with a nonzero
        // ValueType are kept, keyed by the column's FieldName. The add button and
        // setCMDChoiseValue look up the link field in this map.
        for (int i = 0; i < detailTableRowFieldBand.getRows().size(); i++) {
            RowBand rowBand = detailTableRowFieldBand.getRows().get(i);
            if (rowBand.getColumns().size() != 0) {
                ColumnBand columnBand = rowBand.getColumns().get(0);
                if (columnBand.ChooseValue != null && columnBand.ChooseValue.ValueType != 0) {
                    allChoseValue.put(columnBand.FieldName, columnBand.ChooseValue);
                }
            }
        }
    }

    @Override
    public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
        // A null or empty selection is ignored. The chooser settings are read from the clicked
        // cell's own column, not from allChoseValue.
        if (chooseValueLists != null && chooseValueLists.size() != 0) {
            ChooseValue chose = columnMaps.get(clickPosition).get(clickName).viewColumn.ChooseValue;
            StringBuffer text = new StringBuffer();
            StringBuffer valueText = new StringBuffer();
            String nowClickName = null;
            String chooseValue = null;
            // With ChooseDesc 1, the display text joins names and the value text joins codes. For
            // example, items (A, a1) and (B, b1) give "A,B" and "a1,b1". A single item is appended
            // without a trailing comma to remove.
            if (chose.ChooseDesc == 1) {
                if (chooseValueLists.size() != 1) {
                    for (int i = 0; i < chooseValueLists.size(); i++) {
                        text.append(chooseValueLists.get(i).getName()).append(",");
                        valueText.append(chooseValueLists.get(i).getCode()).append(",");
                    }
                    text.deleteCharAt(text.length() - 1);
                    valueText.deleteCharAt(valueText.length() - 1);
                } else {
                    text.append(chooseValueLists.get(0).getName());
                    valueText.append(chooseValueLists.get(0).getCode());
                }
                // ValueTypes 2, 3, 4, 8, 9 and 10 pick companion field CardCode; 5, 7, 11 and 12
                // pick PrjCode, each with the first item's code. Other types leave both the
                // companion field and its value null.
                switch (chose.ValueType) {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 10:
                        nowClickName = "CardCode";
                        chooseValue = chooseValueLists.get(0).getCode();
                        break;
                    case 5:
                    case 7:
                    case 11:
                    case 12:
                        nowClickName = "PrjCode";
                        chooseValue = chooseValueLists.get(0).getCode();
                        break;
                    default:
                        break;
                }
            } else {
                // Without ChooseDesc 1, both the display text and the stored value are the joined
                // codes. The companion field becomes CardName or PrjName, filled with the first
                // item's name.
                if (chooseValueLists.size() != 1) {
                    for (int i = 0; i < chooseValueLists.size(); i++) {
                        text.append(chooseValueLists.get(i).getCode()).append(",");
                    }
                    text.deleteCharAt(text.length() - 1);
                } else {
                    text.append(chooseValueLists.get(0).getCode());
                }
                switch (chose.ValueType) {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 10:
                        nowClickName = "CardName";
                        chooseValue = chooseValueLists.get(0).getName();
                        break;
                    case 5:
                    case 7:
                    case 11:
                    case 12:
                        nowClickName = "PrjName";
                        chooseValue = chooseValueLists.get(0).getName();
                        break;
                    default:
                        break;
                }
                // valueText now refers to the same buffer as text, so the PostValue check below
                // makes no difference in this branch.
                valueText = text;
            }
            ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
            TextView tv = columnBand.getEditText();
            // Nothing is shown or stored unless judgeTextViewProperty accepts the value for this
            // cell.
            if (judgeTextViewProperty(columnBand, valueText.toString())) {
                tv.setText(text.toString());
                setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                String valueInput = text.toString();
                // PostValue 1 stores the codes rather than the displayed names.
                if (chose.PostValue == 1)
                    valueInput = valueText.toString();
                changeDataSource(tableName, columnBand.fieldName, valueInput, clickPosition,
                        detailTableRowFieldBand.LineNumField, formIdAndDoc);

                // clickName is replaced by the companion field name, which is null for other
                // ValueTypes, before the companion cell is filled. It stays that way until the
                // next click.
                clickName = nowClickName;
                setChoseValueOrDesc(columnMaps.get(clickPosition), clickName, chose.ValueType, chooseValue,
                        tableName, 0, null, formIdAndDoc);
                replaceExpress();
            }
        }
    }

    @Override
    public void setClickPositionValue(String return_value) {
        // FieldType 12 values are divided by 100 before display and storage. For example, "250"
        // becomes "2.5". A non-numeric value throws NumberFormatException here, which this method
        // does not catch.
        ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
        if (judgeTextViewProperty(columnBand, return_value)) {
            switch (columnBand.control.getFieldType()) {
                case 12:
                    return_value = String.valueOf(Double.valueOf(return_value) / 100);
                    break;
            }
            showByMask(columnBand.getEditText(), return_value, columnBand.control);
            changeDataSource(tableName, columnBand.fieldName, return_value, clickPosition,
                    detailTableRowFieldBand.LineNumField, formIdAndDoc);
            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
            replaceExpress();
        }
    }


    @Override
    public void replaceExpress() {
        // The whole form's data source is serialized and passed as the parameters for evaluating
        // FootExpress. It is null when the form has no data source yet.
        String params = null;
        if (CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc) != null)
            params = CustomerDetailAndNew.dataSourceMap.get(formIdAndDoc).toString();
        String result = replaceExpress(detailTableRowFieldBand.FootExpress, params, detailTableRowFieldBand.TableName);
        if (footExpressText != null)
            footExpressText.setText(result);
    }

    @Override
    public boolean check() {
        boolean isCheck;
        // Each line's cells are checked in turn, and the first failing line returns false. No
        // lines means true. HashMap iteration gives no fixed line order.
        for (int j : columnMaps.keySet()) {
            isCheck = normalCheck(controlCommand, columnMaps.get(j));
            if (!isCheck)
                return isCheck;
        }
        return true;
    }

    @Override
    public void setFormQueryResult(String queryBackResult) {
        try {
            // A reply that is not valid JSON throws, and the catch below skips all updates,
            // including the footer refresh.
            JSONObject jsonObject = new JSONObject(queryBackResult);
            // With match fields, each SourceField value from the reply is copied into the
            // ObjectField control's cell on the clicked line. The value is stored under the
            // control's field name, but the cell is found by the control's name.
            if (nowMatchField != null && nowMatchField.size() > 0) {
                for (int i = 0; i < nowMatchField.size(); i++) {
                    MatchField matchField = nowMatchField.get(i);
                    Object o = null;
                    try {
                        o = jsonObject.get(matchField.SourceField);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Control otherControl = findCrolByControlId(controlCommand,
                            matchField.ObjectField);
                    if (otherControl != null) {
                        // A missing source key leaves o null, so neither the data source nor the
                        // cell changes for that match field.
                        if (o != null)
                            changeDataSource(tableName, otherControl.getFieldName(),
                                    o.toString(), clickPosition, detailTableRowFieldBand.LineNumField, formIdAndDoc);
                        ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
                        if (columnBand != null) {
                            TextView tv = columnBand.getEditText();
                            if (tv != null && o != null) {
                                if (judgeTextViewProperty(columnBand, o.toString())) {
                                    tv.setText(o.toString());
                                    setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                                }
                            }
                        }
                    }
                }
            } else {
                // Without match fields, the reply fills the clicked cell itself: the value goes to
                // the data source and the description is shown.
                ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
                TextView tv = columnBand.getEditText();
                if (tv != null) {
                    Object o = null;
                    Object textValue = null;
                    try {
                        // IsQuery 0 reads the fixed keys FieldDesc and FieldValue; otherwise the
                        // dropdown's configured description and value fields are read. opt runs
                        // first, so if the value key is missing, the description is still shown
                        // but nothing is stored.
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

                    if (textValue != null)
                        changeDataSource(tableName, columnBand.fieldName, textValue.toString(),
                                clickPosition, detailTableRowFieldBand.LineNumField, formIdAndDoc);
                    if (o != null) {
                        if (judgeTextViewProperty(columnBand,o.toString())) {
                            tv.setText(o.toString());
                            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                        }
                    }
                }
            }
            replaceExpress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setCMDChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
        // The chosen items are joined into one string, names when ChooseDesc is 1 and codes
        // otherwise, the same way as in setChoiseValue. A new block is then appended with that
        // value for the link field.
        if (chooseValueLists != null && chooseValueLists.size() != 0 &&
                detailTableRowFieldBand.CmdButtonLinkField != null) {
            JSONObject jsonObject = new JSONObject();
            ChooseValue chose = allChoseValue.get(detailTableRowFieldBand.CmdButtonLinkField);
            StringBuffer text = new StringBuffer();
            if (chose.ChooseDesc == 1) {
                if (chooseValueLists.size() != 1) {
                    for (int i = 0; i < chooseValueLists.size(); i++) {
                        text.append(chooseValueLists.get(i).getName()).append(",");
                    }
                    text.deleteCharAt(text.length() - 1);
                } else {
                    text.append(chooseValueLists.get(0).getName());
                }
            } else {
                if (chooseValueLists.size() != 1) {
                    for (int i = 0; i < chooseValueLists.size(); i++) {
                        text.append(chooseValueLists.get(i).getCode()).append(",");
                    }
                    text.deleteCharAt(text.length() - 1);
                } else {
                    text.append(chooseValueLists.get(0).getCode());
                }
            }
            try {
                // The one-key record lets addButtonClickDo write the link value to the data source
                // at the new line.
                jsonObject.put(detailTableRowFieldBand.CmdButtonLinkField, text.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addButtonClickDo(jsonObject);
        }
    }

    @Override
    public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {
        try {
            // A refresh reply that is not valid JSON is caught below, and nothing is updated.
            JSONObject jsonObject = new JSONObject(refreshValue);
            if (queryEntity != null) {
                for (int i = 0; i < queryEntity.getMatchFields().size(); i++) {
                    MatchField matchField = queryEntity.getMatchFields().get(i);
                    Object text = null;
                    try {
                        // A missing SourceField key leaves text null, and that match field is
                        // skipped.
                        text = jsonObject.get(matchField.SourceField);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (text != null) {
                        Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
                        if (otherControl != null) {
                            ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
                            if (columnBand == null) {
                                columnBand = getColumnFromMasterTable(masterTableName, otherControl);
                                if (columnBand == null) {
                                    continue;
                                }
                                changeDataSource(masterTableName, otherControl.getFieldName(),
                                        text.toString(), 0, null, formIdAndDoc);
                            }else {
                                changeDataSource(tableName, otherControl.getFieldName(),
                                        text.toString(), clickPosition, detailTableRowFieldBand.LineNumField, formIdAndDoc);
                            }

                            TextView tv = columnBand.getEditText();
                            // The value is shown through showByMask, which receives the control,
                            // only when the cell has an edit text and judgeTextViewProperty
                            // accepts it.
                            if (tv != null && judgeTextViewProperty(columnBand, text.toString())) {
                                showByMask(columnBand.getEditText(), text.toString(), columnBand.control);
                            }
                        }
                    }
                }
            }
            // The footer is recomputed once after all match fields are applied.
            replaceExpress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
