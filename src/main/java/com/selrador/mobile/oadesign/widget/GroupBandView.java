/*
 * Builds one repeating section of a dynamic form. The constructor reads the section's table name
 * from the first RowBand, loads that table's data rows, adds a caption and then a block of column
 * views for every data row. When a column is tapped, clickItem records its name and row index in
 * clickName and clickPosition. The result callbacks (choose list, typed value, form query,
 * auto-refresh query) use those two fields to find the tapped row's ColumnBandView3 in columnMaps,
 * write the value through changeDataSource with that row index, and update the shown text. So a
 * tap must come before any result call, and every result goes to whichever row was tapped last.
 */
package com.selrador.mobile.oadesign.widget;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.ChooseValue;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Control;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.MatchField;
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
 * Renders one GroupBand as a caption, then one block of its RowBands per data row of the band's
 * table, with a divider line after each row line; columnMap is keyed by column name, and
 * columnMaps keeps each data row's own views by row index.
 */
public class GroupBandView extends DynamicEditView {
    private GroupBand groupBand;
    private HashMap<String,ColumnBandView3> columnMap = new HashMap<>();
    private HashMap<Integer,HashMap<String,ColumnBandView3>> columnMaps = new HashMap<>();
    /**
     * Row index of the data row last tapped, set only by clickItem; it stays 0 until the first
     * tap, so results before any tap go to the first row.
     */
    private int clickPosition;
    /**
     * Every read and write in this band, from every row and row band, uses this one table name,
     * taken from the first RowBand.
     */
    private String tableName;

    public GroupBandView(OADesignCreateOrDetailActivity context,GroupBand groupBand) {
        super(context);
        this.groupBand = groupBand;
        // The group needs at least one RowBand, since get(0) is called on the item list directly.
        this.tableName = groupBand.getItems().get(0).TableName;
        List<JSONObject> dataList = getDataListByTableName(tableName);
        // An empty table still renders one block: a null entry is added to the returned list, and
        // its columns then receive null as their row data.
        if(dataList.size() == 0){
            dataList.add(null);
        }
        // The caption is added before the rows so it sits above the first divider line.
        addCaptionLan();
        createGroupBand(dataList);

    }
    private void addCaptionLan() {
        if (!TextUtils.isEmpty(groupBand.Caption)) {
            CusFont currentFont = groupBand.Font;
            int gravity;
            // An Alignment of 0 maps to left and 1 to center; any other value, negative ones
            // included, falls through to right.
            if (currentFont.Alignment == 0) {
                gravity = Gravity.LEFT;
            } else if (currentFont.Alignment == 1) {
                gravity = Gravity.CENTER;
            } else {
                gravity = Gravity.RIGHT;
            }
            TextView tv = new SpdDinamicTextView(context);
            tv.setGravity(gravity);
            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(paramsTv);
            // Italics of 1 also switches the face to monospace; bold is drawn with fake bold on
            // the paint, not through the typeface.
            if (currentFont.Italics == 1) {
                tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }
            tv.setText(groupBand.Caption);
            ViewTool.setTextByAdapter( tv, context,currentFont.Size);
            tv.getPaint().setFakeBoldText(1 == currentFont.Bold);
            tv.setTextColor(currentFont.Color);
            tv.setSingleLine(true);
            addView(tv);
            // Background and padding are set after the view is added; the padding is 15dp on the
            // left and 3dp at the bottom, with none at the top or right.
            tv.setBackgroundResource(R.color.pre_view_bg);
            tv.setPadding(UtilTool.dip2px(context,15),0,0,UtilTool.dip2px(context,3));
        }

    }
    private void createGroupBand(List<JSONObject> dataList) {

        // This divider sits above the first row line, and another one follows each row line. For
        // example, 2 data rows with 3 row bands give 6 row lines and 7 dividers under the caption.
        addView(getCommonLineView(context));
        // Data rows form the outer loop, row bands the middle loop and columns the inner loop, so
        // each data row repeats the full layout of every row band.
        for(int i=0;i<dataList.size();i++){
            columnMaps.put(i,new HashMap<String,ColumnBandView3>());
            for(int j= 0 ;j<groupBand.getItems().size();j++){
                RowBand rowBand = groupBand.getItems().get(j);
                LinearLayout tempLinear = createRowLinearByRowHeight(context,rowBand.RowHeight) ;
                List<ColumnBand> columns = rowBand.getColumns();
                for(int k=0;k<columns.size();k++){
                    ColumnBand column = columns.get(k);
                    // The Control is null when no control matches the column name; every branch
                    // below then adds the view plainly, without an arrow.
                    Control columnBandControl = findCrolByControlId(column.Name);
                    // The data row index i and that row's JSON, which may be null, go into the
                    // transfer object, together with clickItem so that a tap reports back to this
                    // view.
                    ColumnBandTranse trance = new ColumnBandTranse(columnBandControl,column,i,-1,null,dataList.get(i),rowBand.Font,isChoseValueInterface,clickItem,this);
                    ColumnBandView3 bandView = new ColumnBandView3(context,trance);
                    bandView.setPadding(0, UtilTool.dip2px(context,10),0, UtilTool.dip2px(context,10));
                    //缓存所有的控件
                    List<ColumnBandView3> allColumns = OADesignCreateOrDetailActivity.allColumns.get(formIdAndDoc);
                    allColumns.add(bandView);
                    // In edit mode, a known control whose edit flag for the current mode
                    // (UpdateEnb when updating, AddEnb when creating) is 0 is added plainly. Any
                    // other known control, unless its type is 5, gets an arrow sized by
                    // column.Percent. A type 5 or unknown control is added plainly, and so is
                    // every column in read-only mode.
                    if(canEdit){
                        //1.修改界面
                        //2.新建界面
                        if(isUpdate){
                            //如果此控件不可编辑    或者     没有查看到此控件信息
                            if(columnBandControl != null && columnBandControl.getUpdateEnb() == 0){
                                tempLinear.addView(bandView);
                            }else if(columnBandControl != null && columnBandControl.getControlType() != 5){
                                addArrowImage(context,tempLinear, bandView, column.Percent);
                            }else{
                                tempLinear.addView(bandView);
                            }
                        }else{
                            //如果此控件不可编辑    或者     没有查看到此控件信息
                            if(columnBandControl!= null && columnBandControl.getAddEnb() == 0) {
                                tempLinear.addView(bandView);
                            }else if(columnBandControl != null && columnBandControl.getControlType() != 5){
                                addArrowImage(context,tempLinear, bandView, column.Percent);
                            }else {
                                tempLinear.addView(bandView);
                            }
                        }
                    }else{
                        //不可编辑
                        tempLinear.addView(bandView);
                    }
                    // With more than one data row the same column name is put again, so columnMap
                    // keeps only the views of the last row; choose, click and query results go to
                    // the tapped row's views in columnMaps.
                    columnMap.put(column.Name,bandView);
                    columnMaps.get(i).put(column.Name,bandView);
                }
                // The row line is added only after all its columns are in it, and a divider
                // follows it.
                addView(tempLinear);
                addView(getCommonLineView(context));
            }
        }

    }

    @Override
    public void setChoiseValue(ArrayList<ChooseValueList> chooseValueLists) {
        // A null or empty selection returns at once, leaving the view and the data unchanged.
        if(chooseValueLists == null || chooseValueLists.size() == 0){
            return;
        }
        // clickName and clickPosition are set by clickItem when a column is tapped; a name not in
        // that row's columnMaps entry throws here.
        ColumnBandView3  columnBand = columnMaps.get(clickPosition).get(clickName);
        // Nothing happens unless the tapped column has a ChooseValue setting.
        ChooseValue chose = columnBand.viewColumn.ChooseValue;
        if(chose != null){
            StringBuffer text = new StringBuffer();
            StringBuffer valueText = new StringBuffer();
            String nowClickName = null;
            String clickValue = null;
            // With ChooseDesc 1, names are shown and codes are kept separately. For example, picks
            // A/01 and B/02 give text "A,B" and valueText "01,02". A single pick gets no comma,
            // and in the multi case the trailing comma is removed.
            if(chose.ChooseDesc == 1){
                if(chooseValueLists.size() == 1){
                    text.append(chooseValueLists.get(0).getName());
                    valueText.append(chooseValueLists.get(0).getCode());
                }else{
                    for(int i = 0; i < chooseValueLists.size(); i++){
                        text.append(chooseValueLists.get(i).getName()).append(",");
                        valueText.append(chooseValueLists.get(i).getCode()).append(",");
                    }
                    text.deleteCharAt(text.length()-1);
                    valueText.deleteCharAt(valueText.length()-1);
                }

                // The ValueType picks the companion field and takes its value from the first pick
                // only. ValueTypes outside these two groups leave nowClickName and clickValue
                // null.
                switch (chose.ValueType){
                    case 2:case 3:case 4:case 8:
                    case 9:case 10:
                    {
                        //卡片                  短卡片               供应商              目标卡片
                        nowClickName = "CardCode";
                        clickValue = chooseValueLists.get(0).getCode();
                        break;
                    }case 5:
                        case 7:
                        case 11:
                        case 12:
                    {
                        //项目
                        nowClickName = "PrjCode";
                        clickValue = chooseValueLists.get(0).getCode();
                        break;
                    }
                }
            }else{
                // Without ChooseDesc 1, codes are both shown and stored, and valueText is made the
                // same buffer as text. The companion field becomes the name field, filled with the
                // first pick's name.
                if(chooseValueLists.size() == 1){
                    text.append(chooseValueLists.get(0).getCode());
                }else{
                    for(int i = 0; i < chooseValueLists.size(); i++){
                        text.append(chooseValueLists.get(i).getCode()).append(",");
                    }
                    text.deleteCharAt(text.length()-1);
                }

                switch (chose.ValueType){
                    case 2:case 3:case 4:case 8:
                    case 9:case 10:
                    {
                        //卡片                  短卡片               供应商              目标卡片
                        nowClickName = "CardName";
                        clickValue = chooseValueLists.get(0).getName();
                        break;
                    }case 5:
                    case 7:
                    case 11:
                    case 12:
                    {
                        //项目
                        nowClickName = "PrjName";
                        clickValue = chooseValueLists.get(0).getName();
                        break;
                    }
                }
                valueText = text;
            }
            //AgentCode 代理编号
            //AttCode 附件代码
            //BaseEntry 参考凭证绝对项目
            //BaseLine 参考凭证项目
            //BaseRefrc 参考凭证号
            //BaseType 参考凭证类型
            //BPLId 分公司ID
            //CardCode 业务伙伴代码
            //CardName 业务伙伴姓名
            //Carrier 业务伙伴货物运输信息
            //CntctCode 联系人
            //Confirmed 预打印销售或采购
            //CreateType 生成类型
            //CreateUser 创建人
            //Dscription 主要性质
            //JrnlMemo 日记帐分录栏
            //NumAtCard 参考号码 发票号码
            //Object 凭证类型
            //OwnerCode 办事员代码或业务员代码
            //PeyMethod 付款方式
            //PriceMode 价格方式
            //PrjCode 项目代码
            //PrjName 项目姓名
            //QryGroup1 独立关键字1
            //Rounding 倾向于舍入
            //Series 序号
            //SlpCode 销售员
            //TrnsCode 交易编码
            //U_Dept 部门
            //U_Remark 备注
            //UserSign 用户签名
            //UseTaxDt 使用税率日期

            TextView tv = columnBand.getEditText();
            // The selection is applied only if judgeTextViewProperty accepts the value text for
            // this column.
            if(judgeTextViewProperty(columnBand,valueText.toString())){
                tv.setText(text.toString());
                setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                //通过数值类型或者描述类型 拼接要存储的数据 并判断是否为查询表达式
                String valueInput = text.toString();
                // PostValue 1 stores valueText, otherwise the shown text is stored. With
                // ChooseDesc 1 and PostValue 1, the example above shows "A,B" but stores "01,02".
                if(chose.PostValue == 1){
                    valueInput = valueText.toString();

                }
                // Passing clickPosition writes the value into the tapped data row of this band's
                // table.
                changeDataSource(tableName,columnBand.fieldName,valueInput,clickPosition,null, formIdAndDoc);
                // clickName is reassigned to the linked field name (e.g. "CardName") so
                // setChoseValueOrDesc can fill the companion column of the tapped row.
                clickName = nowClickName ;
                setChoseValueOrDesc(columnMaps.get(clickPosition),clickName,chose.ValueType,clickValue,tableName,clickPosition,null, formIdAndDoc);
            }


        }
    }

    @Override
    public void setClickPositionValue(String return_value) {
        // The view is found the same way as for a choose result: the tapped row, then the tapped
        // column name.
        ColumnBandView3 columnBand =  columnMaps.get(clickPosition).get(clickName);
        if(judgeTextViewProperty(columnBand,return_value)){
            // FieldType 12 divides the input by 100, so "50" becomes "0.5". Input that is not a
            // number throws NumberFormatException from Double.valueOf.
            switch (columnBand.control.getFieldType()){
                case 12:{
                    return_value = String.valueOf(Double.valueOf(return_value)/100);
                }
            }
            // The mask affects only the shown text; the unmasked value is what goes to the data
            // source.
            showByMask(columnBand.getEditText(),return_value,columnBand.control);
            //return_value 可能出现科学技术法的转化
            changeDataSource(tableName,columnBand.fieldName,return_value,clickPosition,null, formIdAndDoc);
            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
        }
    }

    @Override
    public void setFormQueryResult(String queryBackResult) {
        // Whatever path runs, including a JSON parse failure, the finally block clears
        // nowMatchField and dropItem so the next query starts without them.
        try{
            JSONObject jsonObject  = new JSONObject(queryBackResult);
            // With match fields, the result fills other controls by mapping fields. Without them,
            // it fills only the tapped column.
            if(nowMatchField != null && nowMatchField.size() > 0){
                for(int i = 0; i < nowMatchField.size(); i++){
                    MatchField matchField = nowMatchField.get(i);
                    Object o = null;
                    try{
                        // JSONObject.get throws when the source field is missing; the exception is
                        // caught, o stays null, and neither the data nor the view is changed for
                        // that field.
                        o = jsonObject.get(matchField.SourceField);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Control otherControl = findCrolByControlId(controlCommand,matchField.ObjectField);
                    if(otherControl != null){
                        //现在只修改关联的 其他控件 不考虑其他问题
                        if(o != null){
                            // The tapped row is written when the target control belongs to this
                            // band's table; otherwise row 0 of the control's own table is written.
                            changeDataSource(otherControl.getTableName(),otherControl.getFieldName(),o.toString(),otherControl.getTableName().equals(tableName) ? clickPosition : 0, null, formIdAndDoc);
                        }
                        // Views are looked up only in the tapped row, so a target outside this
                        // band has its data updated but no view changed here.
                        ColumnBandView3 columnBand  = columnMaps.get(clickPosition).get(otherControl.getName());
                        if(columnBand != null){
                            TextView tv = columnBand.getEditText();
                            if(tv != null){
                                if(o != null){
                                    if(judgeTextViewProperty(columnBand,o.toString())){
                                        tv.setText(o.toString());
                                        setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                                        //关联可能由于存储卡号不同 文本类型不同 不能修改数值所以理论上讲最后 columnBand.control.getDropItem().getIsQuery() == 1 不需要了
                                        if(otherControl.getDropItem() != null && columnBand.control.getDropItem().getIsQuery() == 1){
                                            //如果是动态查询  内容改变 查询下拉
                                            DropItem dropItem = otherControl.getDropItem();
                                            columnBand.queryDropData(dropItem,o.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                ColumnBandView3 columnBand = columnMaps.get(clickPosition).get(clickName);
                TextView tv = columnBand.getEditText();
                if(tv == null){
                    return;
                }
                Object o = null;
                Object textValue = null;
                try {
                    // IsQuery 0 reads the fixed keys FieldDesc and FieldValue; otherwise the keys
                    // come from the drop item. A missing value key makes get throw; this is caught
                    // and leaves textValue null, so nothing is stored.
                    if(this.dropItem.getIsQuery() == 0){
                        //Excel
                        //查询成功,一个单值返回
                        o = jsonObject.opt("FieldDesc");
                        textValue = jsonObject.get("FieldValue");
                    }else{
                        //动态
                        //查询成功,返回预存的字段描述,字段或字段值的数值
                        o = jsonObject.opt(this.dropItem.getDescField());
                        textValue = jsonObject.get(this.dropItem.getValueField());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The value field is what gets stored, and the description is what gets shown.
                if(textValue != null){
                    changeDataSource(tableName,columnBand.fieldName,textValue.toString(),clickPosition,null, formIdAndDoc);
                    if(o != null){
                        if(judgeTextViewProperty(columnBand,o.toString())){
                            tv.setText(o.toString());
                            setTextAndJudgeFormSearch(columnBand, masterTableName, tableName);
                            // An empty description on a dynamic-query dropdown triggers a new
                            // dropdown query with a null value.
                            if(columnBand.control != null && TextUtils.isEmpty(o.toString())&& columnBand.control.getDropItem() != null && columnBand.control.getDropItem().getIsQuery() == 1){
                                DropItem dropItem = columnBand.control.getDropItem();
                                columnBand.queryDropData(dropItem,null);
                            }
                        }
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }finally {
            if(nowMatchField != null){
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
        // Validation is given columnMap, which holds only the last data row's views when there are
        // several rows.
        return normalCheck(controlCommand,columnMap);
    }

    @Override
    public void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String refreshValue) {
        try{
            JSONObject jsonObject  = new JSONObject(refreshValue);
            // A null queryEntity makes the method do nothing beyond parsing the JSON.
            if(queryEntity != null){
                for(int i = 0; i < queryEntity.getMatchFields().size(); i++){
                    MatchField matchField = queryEntity.getMatchFields().get(i);
                    Object o = null;
                    try{
                        o = jsonObject.get(matchField.SourceField);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Source fields that are missing from the result are skipped.
                    if(o == null){
                        continue;
                    }
                    Control otherControl = findCrolByControlId(controlCommand,matchField.ObjectField);
                    if(otherControl != null){
                        // The tapped row is searched first. If the control is not there, the
                        // master table is searched and its row 0 is written. If neither has it,
                        // the field is skipped.
                        ColumnBandView3  columnBand  = columnMaps.get(clickPosition).get(otherControl.getName());
                        //在数据集里面 找不到 可能是在 主表里
                        if(columnBand == null){
                            columnBand = getColumnFromMasterTable(masterTableName,otherControl);
                            if(columnBand != null){
                                // The text "null", in any letter case, is stored as an empty
                                // string.
                                changeDataSource(masterTableName,otherControl.getFieldName(),"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(),0, null, formIdAndDoc);
                            }else{
                                //在主表里面都找不到 那凉了
                                continue;
                            }
                        }else{
                            //现在只修改关联的 其他控件 不考虑其他问题
                            changeDataSource(otherControl.getTableName(),otherControl.getFieldName(),"null".equalsIgnoreCase(o.toString()) ? "" : o.toString(),clickPosition, null, formIdAndDoc);
                        }
                        TextView tv = columnBand.getEditText();
                        if(tv != null){
                            // The text "null" in any letter case is treated as empty and clears
                            // the view, as it was stored empty above.
                            if(o != null && !"null".equalsIgnoreCase(o.toString())){
                                if(judgeTextViewProperty(columnBand,o.toString())){
                                    showByMask(columnBand.getEditText(),o.toString(),columnBand.control);
                                }
                                // Here the dropdown is queried again whenever the target control
                                // has a drop item, whatever its IsQuery setting.
                                if(otherControl.getDropItem() != null){
                                    //关联可能由于存储卡号不同 文本类型不同 不能修改数值所以理论上讲最后 columnBand.control.getDropItem().getIsQuery() == 1 不需要了
                                    //现在展示都展示
                                    DropItem dropItem = otherControl.getDropItem();
                                    columnBand.queryDropData(dropItem,o.toString());
                                }
                            }else{
                                //为空清空
                                tv.setText("");
                            }
                        }
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    //单项行的特殊事件
    OADesignDetailClickListener clickItem = new OADesignDetailClickListener() {
        @Override
        public void setClickListener(String clickName, int clickPosition,int detailPosition) {
           GroupBandView.this.clickName = clickName;
           GroupBandView.this.clickPosition = clickPosition;
        }
    };
}
