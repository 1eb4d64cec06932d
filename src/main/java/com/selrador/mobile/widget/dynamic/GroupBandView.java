/*
 * Builds a form section from a GroupBand: an optional caption, then for each data record of the
 * band's table one row layout per RowBand, filled with ColumnBandView3 views, with a divider line
 * before and after each row. The shared clickItem listener records which column name and record
 * index was tapped in clickName and clickPosition. The result callbacks read those two fields to
 * find the target view in columnMaps, show the new text and write the value into the data source
 * through changeDataSource. So a tap must reach clickItem before any result callback arrives, or
 * the callback uses a stale or default target.
 */
package com.selrador.mobile.widget.dynamic;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.dynamic.ClickListtner;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form section built from a GroupBand: one block of RowBand rows per data record of the band's
 * table, with every created column view kept in columnMap by column name, and each record's own
 * views in columnMaps by record index for the callbacks below.
 */
public class GroupBandView extends DynamicEditView {
    /**
     * Holds one view per column name and is what check() validates.
     */
    HashMap<String, ColumnBandView3> columnMap = new HashMap<String, ColumnBandView3>();
    /**
     * Record index, counted from 0 in dataList order, maps to that record's views by column name;
     * every callback looks up its target here using clickPosition.
     */
    HashMap<Integer, HashMap<String, ColumnBandView3>> columnMaps = new HashMap<Integer, HashMap<String, ColumnBandView3>>();
    /**
     * Written only by clickItem, and stays 0 until the first tap.
     */
    private int clickPosition;
    GroupBand groupBand;
    private String tableName;

    public GroupBandView(CustomerDetailAndNew context, GroupBand groupBand) {
        super(context);
        this.groupBand = groupBand;
        // The table comes from the first RowBand only, so the band must have at least one item, or
        // get(0) throws IndexOutOfBoundsException.
        tableName = groupBand.getItems().get(0).TableName;
        List<JSONObject> dataList = getDataListByTableName(tableName);
        // A null entry makes an empty table still render one block of rows, and that block's
        // ColumnBandTranse receives null as its record.
        if (dataList.size() == 0) {
            dataList.add(null);
        }
        // Adding the caption first keeps it above the rows, because views are appended in call
        // order.
        addCaptionLan();
        createGroupBand(dataList);

    }

    private void addCaptionLan() {
        // Alignment 0 gives LEFT, 1 gives CENTER, and any other value gives RIGHT; for example, 2
        // or -1 both align right.
        if (!TextUtils.isEmpty(groupBand.Caption)) {// 标题
            TextView tv = null;
            CusFont currentFont = groupBand.Font;
            int gravity = 0;
            if (currentFont.Alignment == 0) {
                gravity = Gravity.LEFT;
            } else if (currentFont.Alignment == 1) {
                gravity = Gravity.CENTER;
            } else {
                gravity = Gravity.RIGHT;
            }
            tv = new SpdDinamicTextView(context);
            tv.setGravity(gravity);
            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(paramsTv);
            // Italics switches the typeface to monospace italic; bold is drawn separately with
            // fake bold, so both can apply together.
            if (currentFont.Italics == 1) {
                tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }
            tv.setText(groupBand.Caption);
            tv.setTextSize(currentFont.Size);
            tv.getPaint().setFakeBoldText(1 == currentFont.Bold); // 加粗
            tv.setTextColor(currentFont.Color);// 字体颜色
            tv.setSingleLine(true);
            addView(tv);
            tv.setBackgroundResource(R.color.pre_view_bg);
            tv.setPadding(UtilTool.dip2px(context, 15), 0, 0, UtilTool.dip2px(context, 3));
        }
    }

    private void createGroupBand(List<JSONObject> dataList) {
        // A leading divider plus one after every row: for 2 records and 3 RowBands that is 6 rows
        // and 7 dividers.
        addView(getCommonLineView(context));
        for (int i = 0; i < dataList.size(); i++) {
            columnMaps.put(i, new HashMap<String, ColumnBandView3>());
            for (int j = 0; j < groupBand.getItems().size(); j++) {
                RowBand rowBand = groupBand.getItems().get(j);
                // Each record gets its own row layouts, so the RowBand list is repeated once per
                // record rather than shared.
                LinearLayout tempLinear = createRowLinearByRowHeight(context, rowBand.RowHeight);
                List<ColumnBand> columns = rowBand.getColumns();
                for (int k = 0; k < columns.size(); k++) {
                    ColumnBand column = columns.get(k);
                    // The control can be null when no control matches the column name; the layout
                    // branches below then treat it as plain.
                    Control columnBandControl = findCrolByControlId(column.Name);
                    // The record index i and that record's JSON (possibly the null placeholder) go
                    // into the transfer object, together with the shared clickItem listener.
                    ColumnBandTranse trance = new ColumnBandTranse(columnBandControl, column, i, -1, null,
                            dataList.get(i), rowBand.Font, isChoseValueInterface, clickItem, this);
                    ColumnBandView3 bandView = new ColumnBandView3(context, trance);
                    bandView.setPadding(0, UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10));
                    // The per-form list in CustomerDetailAndNew must already exist for
                    // formIdAndDoc, or add throws NullPointerException.
                    List<ColumnBandView3> allColumns = CustomerDetailAndNew.allColumns.get(formIdAndDoc);
                    allColumns.add(bandView);
                    // In read-only mode the view is added plain. In edit mode, the matching flag
                    // (UpdateEnb when updating, AddEnb when adding) equal to 0 adds it plain.
                    // Otherwise a control whose type is not 5 gets an arrow through addArrowImage,
                    // and a null or type-5 control stays plain. Example: updating, UpdateEnb 1,
                    // ControlType 3 gives an arrow.
                    if (canEdit) { // 收藏等其他状态不可编辑，加箭头
                        // 添加或修改的时候才加箭头
                        // 如果是可编辑，判断是添加还是修改
                        if (isUpdate) {
                            if (columnBandControl != null && columnBandControl.getUpdateEnb() == 0) {

                                tempLinear.addView(bandView);
                            }
                            else if(columnBandControl != null && columnBandControl.getControlType() != 5 ){
                                addArrowImage(context, tempLinear, bandView, column.Percent);
                            }
                            else{
                                tempLinear.addView(bandView);
                            }
                        } else { // 添加
                            if (columnBandControl != null && columnBandControl.getAddEnb() == 0) {

                                tempLinear.addView(bandView);
                            }
                            else if(columnBandControl != null && columnBandControl.getControlType() != 5 ){
                                addArrowImage(context, tempLinear, bandView, column.Percent);
                            }
                            else{
                                tempLinear.addView(bandView);
                            }
                        }
                    } else {
                        tempLinear.addView(bandView);
                    }
                    // Keys are column names only, so with more than one record a later record's
                    // view replaces the earlier one; the callbacks reach the tapped record's
                    // column through columnMaps.
                    columnMap.put(column.Name, bandView);
                    columnMaps.get(i).put(column.Name, bandView);
                }

                // The row goes into this view before its divider, keeping the row, divider order.
                addView(tempLinear);
                addView(getCommonLineView(context));
            }

        }

    }

    @Override
    public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
        // A null or empty selection changes nothing, not even clickName.
        if (chooseValueLists == null || chooseValueLists.size() == 0) {
            return;
        }
        // Resolves the tapped column of the tapped record; its ChooseValue decides how names and
        // codes are shown and posted.
        ColumnBandView3 view = columnMaps.get(clickPosition).get(clickName);
        ChooseValue chose = view.viewColumn.ChooseValue;
        if (chose != null) {
            StringBuffer text = new StringBuffer();
            StringBuffer valueText = new StringBuffer();
            String nowClickName = null;
            String clickValue = null;
            // With ChooseDesc 1, names are shown and codes kept. For picks (A,a1) and (B,b1), text
            // becomes "A,B" and valueText becomes "a1,b1", with deleteCharAt removing each
            // trailing comma.
            if (chose.ChooseDesc == 1) { // 说明点击是Name，需要Name和Code，共同展示，根据ValueType去转化
                if (chooseValueLists.size() != 1) {// 可能多选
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
                // ValueTypes 2, 3, 4, 8, 9 and 10 select the companion field CardCode, and 5, 7,
                // 11 and 12 select PrjCode, each filled from the first pick's code. Any other
                // ValueType leaves nowClickName and clickValue null.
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

            } else {// 只显示code值
                // Here only codes are shown, and the companion field gets the first pick's name
                // instead.
                if (chooseValueLists.size() != 1) {// 可能多选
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
                // Both buffers now point to the same object, so the posted value equals the shown
                // codes.
                valueText = text;
            }

            ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
            TextView tv = columnBand.getEditText();
            // Nothing is displayed or stored unless judgeTextViewProperty accepts the value for
            // this column.
            if (judgeTextViewProperty(columnBand, valueText.toString())) {
                tv.setText(text.toString());
                setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                String valueInput = text.toString(); // 根据PostValue来修改
                // PostValue 1 stores the codes while names stay visible, for example storing
                // "a1,b1" while showing "A,B"; any other PostValue stores the displayed text.
                if (chose.PostValue == 1) {
                    valueInput = valueText.toString();
                }
                changeDataSource(tableName, columnBand.fieldName, valueInput, clickPosition, null, formIdAndDoc);
                // clickName is overwritten with the companion field name, so setChoseValueOrDesc
                // fills that column in the same record. Later callbacks also target it until the
                // next tap resets clickName.
                clickName = nowClickName;
                setChoseValueOrDesc(columnMaps.get(clickPosition), clickName, chose.ValueType, clickValue, tableName, clickPosition, null, formIdAndDoc);

            }
        }
    }

    /**
     * Stores the tapped column name and record index for the result callbacks; detailPosition is
     * ignored here.
     */
    ClickListtner clickItem = new ClickListtner() {
        @Override
        public void setClickListener(String clickName, int clickPosition, int detailPosition) {
            GroupBandView.this.clickName = clickName;
            GroupBandView.this.clickPosition = clickPosition;
        }
    };

    @Override
    public void setClickPositionValue(String return_value) {
        // Applies a directly returned value to the tapped column of the tapped record.
        ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
        if (judgeTextViewProperty(columnBand, return_value)) {
            // FieldType 12 stores the value divided by 100: "250" becomes "2.5". A non-numeric
            // value makes Double.valueOf throw NumberFormatException.
            switch (columnBand.control.getFieldType()) {
                case 12:
                    return_value = String.valueOf(Double.valueOf(return_value) / 100.0);
                    break;
            }
            // Display goes through the control's mask, while the divided value goes to the data
            // source unmasked.
            showByMask(columnBand.getEditText(), return_value, columnBand.control);
            changeDataSource(tableName, columnBand.fieldName, return_value, clickPosition, null, formIdAndDoc);
            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
        }
    }

    @Override
    public void setFormQueryResult(String queryBackResult) {
        try {
            JSONObject jsonObject = new JSONObject(queryBackResult);
            // With match fields, each SourceField of the result is copied into the control named
            // by ObjectField. Without them, the result fills the tapped dropdown column itself.
            if (nowMatchField != null && nowMatchField.size() > 0) {
                for (int i = 0; i < nowMatchField.size(); i++) {
                    MatchField matchField = nowMatchField.get(i);
                    Object o = null;
                    try {
                        // A missing key makes get throw, which is caught here, leaving o null so
                        // the field is skipped.
                        o = jsonObject.get(matchField.SourceField); // SourceField
                        // 一定是通用查询返回的
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
                    if (otherControl != null && o != null) {
                        // Targets in this band's table are written at clickPosition, and targets
                        // in any other table at row 0.
                        changeDataSource(otherControl.getTableName(), otherControl.getFieldName(), o.toString(),
                                otherControl.getTableName().equals(tableName) ? clickPosition : 0, null, formIdAndDoc);
                        // Only views in the tapped record are refreshed on screen; targets outside
                        // it are updated in the data source alone.
                        ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
                        if (columnBand != null) {
                            TextView tv = columnBand.getEditText();
                            if (tv == null || o == null) {
                                continue;
                            }
                            if (judgeTextViewProperty(columnBand, o.toString())) {
                                tv.setText(o.toString());
                                setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                            }
                        }

                    }
                }

            } else {
                // 先判断是否为空
                ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
                // Without match fields, the result applies to the column that was tapped.
                TextView tv = columnBand.getEditText();
                if (tv == null) {
                    return;
                }

                Object o = null;
                Object textValue = null;
                try {
                    // IsQuery 0 reads the fixed keys FieldDesc and FieldValue; otherwise the
                    // dropdown names its own description and value keys.
                    if (dropItem.getIsQuery() == 0) {
                        o = jsonObject.opt("FieldDesc");
                        textValue = jsonObject.get("FieldValue");
                    } else {
                        o = jsonObject.opt(dropItem.getDescField()); // 显示给用户看的
                        textValue = jsonObject.get(dropItem.getValueField()); // 不用显示出来，记录而已
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The value is stored even when no description arrives; the text view changes only
                // when a description is present and accepted.
                if (textValue != null) {
                    changeDataSource(tableName, columnBand.fieldName, textValue.toString(), clickPosition, null, formIdAndDoc);
                    if (o != null) {
                        if (judgeTextViewProperty(columnBand, o.toString())) {
                            tv.setText(o.toString());
                            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                        }

                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even when the JSON fails to parse, so a stale match list or dropdown is never
            // reused by the next result.
            if (nowMatchField != null) {
                nowMatchField.clear();
            }
            dropItem = null;
        }
    }

    @Override
    public void replaceExpress() {
    }

    @Override
    public boolean check() {
        // Passes columnMap, which holds one view per column name (the latest record's), to
        // normalCheck together with controlCommand.
        return normalCheck(controlCommand, columnMap);
    }

    @Override
    public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {
        try {
            JSONObject jsonObject = new JSONObject(refreshValue);
            if (queryEntity != null) {
                for (int i = 0; i < queryEntity.getMatchFields().size(); i++) {
                    MatchField matchField = queryEntity.getMatchFields().get(i);
                    Object text = null;
                    try {
                        // A missing SourceField is caught here, leaves text null and skips that
                        // field.
                        text = jsonObject.get(matchField.SourceField); // SourceField
                        // 一定是通用查询返回的
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (text != null) {
                        Control otherControl = findCrolByControlId(controlCommand, matchField.ObjectField);
                        if (otherControl != null) {
                            // The target is looked up first in the tapped record, then in the
                            // master table.
                            ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(otherControl.getName());
                            if (columnBand == null) {
                                // 说明ObjectField字段可能在主表，因为它没在groupBand触发点
                                columnBand = getColumnFromMasterTable(masterTableName, otherControl);
                                if (columnBand == null) { // 说明这个字段也没在主表中
                                    continue;
                                } else {
                                    // 主表中
                                    changeDataSource(masterTableName, otherControl.getFieldName(), text.toString(), 0,
                                            null, formIdAndDoc);
                                }
                            } else {
                                changeDataSource(otherControl.getTableName(), otherControl.getFieldName(),
                                        text.toString(), clickPosition, null, formIdAndDoc);
                            }
                            TextView tv = columnBand.getEditText();
                            if (tv == null || text == null) {
                                continue;
                            }
                            if (judgeTextViewProperty(columnBand, text.toString())) {
                                // Display goes through the control's mask, as in
                                // setClickPositionValue, rather than plain setText.
                                showByMask(columnBand.getEditText(), text.toString(), columnBand.control);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A refreshValue that is not valid JSON is only logged, and nothing is changed.
            e.printStackTrace();
        }

    }

}
