/*
 * Shared base for dynamically built form sections: each subclass is a vertical, white LinearLayout
 * that starts with a 10dp spacer and takes its form id, edit rights, control definitions and query
 * definitions from the hosting OADesignCreateOrDetailActivity. Row data lives in that activity's
 * static dataSourceMap under the formIdAndDoc key, as a JSONObject that maps table names to
 * JSONArrays of row objects tagged with a RowStatus of A, U or D. changeDataSource writes cells,
 * getTableFieldValue reads them, and deleDataSource and deleteRowStatusIsD mark or drop rows.
 * Footnote expressions with {RowCount} and {Sum(field)} tokens are resolved against those rows,
 * showByMask formats values by field type and mask, and operate opens picker screens whose results
 * come back to the activity. setTextAndJudgeFormSearch runs the auto-refresh queries for a changed
 * control and hands the first returned row to the subclass through setAutoRefreshFormQueryResult.
 */
package com.selrador.mobile.oadesign.widget;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.selectuser.ChooseValueCrmClientActivity;
import com.selrador.mobile.activity.setting.SettingExpenseOrClientActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.CommandResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.log.CrashHandler;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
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
import com.selrador.mobile.oadesign.iml.IsChoseVauleInterface;
import com.selrador.mobile.oadesign.iml.OADesignDetailClickListener;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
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
 * 动态模块抽象类
 */
public abstract class DynamicEditView extends LinearLayout {
    /**
     * Form definition copied from the activity; its Result holds the MasterTable name and the
     * Controls list that the find methods and normalCheck walk.
     */
    public ControlCommand controlCommand;
    public String formId;
    /**
     * Hosting activity, set only by the activity constructor; validation toasts, ifCanEdit and
     * setTextAndJudgeFormSearch read it, so they need that constructor.
     */
    public OADesignCreateOrDetailActivity context;
    public Context mContext;
    public boolean canEdit;
    public String masterTableName;

    public int bandType;
    public boolean isUpdate;

    /**
     * Key into the activity's static dataSourceMap and allColumns maps; every instance-level read
     * or write of row data goes through this key.
     */
    public String formIdAndDoc;

    /**
     * Match fields reported by the current picker; setMatchFields in isChoseValueInterface swaps
     * in a fresh copy.
     */
    public ArrayList<MatchField> nowMatchField;

    /**
     * Raised by isChoseVaule in the callback below; nothing in this class lowers it again.
     */
    public boolean isChoseVauleNow;
    public String clickName;

    /**
     * Collects the match fields of each Refresh == 1 query that setTextAndJudgeFormSearch runs;
     * entries are appended on every call and this class does not clear them.
     */
    public ArrayList<MatchField> autoRefreshMatchField;

    /**
     * Form query definitions shared from the activity; findFormQueryEntityByControl and
     * findAutoFormQueryEntity search its Result list.
     */
    public HttpParse.FormQueryResult queryResult;

    /**
     * Layout-only constructor: it does not set context, controlCommand, formIdAndDoc or the
     * match-field lists, so the data, query and validation methods need the activity constructor
     * instead.
     */
    public DynamicEditView(Context context) {
        super(context);
        mContext = context;
        this.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);
        // The spacer is added before any subclass content so it stays at the top and separates
        // this section from the one above.
        addView(getPreView());
    }

    /**
     * Copies the shared form state out of the activity; the activity's controlCommand must already
     * hold a Result, because MasterTable is read from it straight away.
     */
    public DynamicEditView(OADesignCreateOrDetailActivity context) {
        super(context);
        this.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        this.mContext = context;
        addView(getPreView());
        this.isUpdate = context.isUpdate;
        this.queryResult = context.queryResult;
        this.canEdit = context.canEdit;
        this.formId = context.formId;
        this.formIdAndDoc = context.formIdAndDoc;
        this.controlCommand = context.controlCommand;
        this.masterTableName = this.controlCommand.getResult().MasterTable;
        // Both lists start empty so the picker callback and setTextAndJudgeFormSearch can add to
        // them without null checks.
        nowMatchField = new ArrayList<MatchField>();
        autoRefreshMatchField = new ArrayList<MatchField>();

    }


    /**
     * Callback passed to pickers (ColumnBandTranse carries it) so they can report that a choice is
     * under way, which match fields apply and which drop item was picked.
     */
    IsChoseVauleInterface isChoseValueInterface = new IsChoseVauleInterface() {

        @Override
        public void isChoseVaule() {
            isChoseVauleNow = true;
        }

        @Override
        public void setMatchFields(ArrayList<MatchField> nowMatchField) {
            // A null list keeps the previous match fields; a non-null one replaces them with a new
            // ArrayList filled from it, so the caller's list object is not kept.
            if (nowMatchField != null) {
                DynamicEditView.this.nowMatchField = new ArrayList<MatchField>();
                DynamicEditView.this.nowMatchField.addAll(nowMatchField);
            }

        }

        @Override
        public void setDropItem(DropItem dropItem) {
            DynamicEditView.this.dropItem = dropItem;
        }
    };
    public DropItem dropItem;

    /**
     * Built without an explicit Looper, so messages run on the thread that created the view. what
     * 1 carries a delete response string in obj and its status code in arg1; what 2 carries a
     * CommandResult.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Reports failure when there is no body or the status is not 200.
                    // Anything else counts as a successful delete.
                    if (result == null || msg.arg1 != 200) {
                        UtilTool.toastShow(context, "服务器无响应或网络有问题");
                        break;
                    }
                    UtilTool.toastShow(context, "删除成功");
                    // Once the server confirms the delete, rows marked D are dropped locally so
                    // the data source no longer carries them.
                    deleteRowStatusIsD();
                    break;
                case 2:
                    // Only a CommandResult with error code 0 has its Data list read.
                    CommandResult commandResult = (CommandResult) msg.obj;
                    if (commandResult != null && commandResult.getErrorCode() == 0) {
                        List<JSONObject> newList = UtilTool.getJSONObjectList(commandResult.getResult(), "Data");
                        if (newList != null && newList.size() > 0) {
                            newList.get(0).toString();
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public LinearLayout getView() {
        return this;
    }

    /**
     * A 10dp tall strip painted with pre_view_bg, used as the gap at the top of each section.
     */
    public View getPreView() {
        LinearLayout preView = new LinearLayout(mContext);
        LayoutParams linearParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilTool.dip2px(mContext, 10));
        preView.setLayoutParams(linearParams);
        preView.setBackgroundResource(R.color.pre_view_bg);
        return preView;
    }

    /**
     * Wraps tempLinear in a RelativeLayout with an arrow icon pinned to the right and appends the
     * wrapper to linear. The wrapper's layout weight is 1 minus percent/100, so percent 30 gives
     * weight 0.3 and the wrapper gets 0.7.
     */
    public static void addArrowImage(final Activity context, LinearLayout linear,
                                     LinearLayout tempLinear, int percent) {

        float weight = Float.valueOf(percent) / 100;
        RelativeLayout relative = new RelativeLayout(context);
        relative.setBackgroundColor(Color.WHITE);
        relative.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams relativeParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1 - weight);
        relative.setLayoutParams(relativeParams);
        relative.addView(tempLinear);

        ImageView image = new ImageView(context);
        // The fixed id lets the LEFT_OF rule below refer to the icon inside this wrapper.
        image.setId(2);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        imgParams.setMargins(UtilTool.dip2px(context, 10), 0, UtilTool.dip2px(context, 10), 0);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        image.setLayoutParams(imgParams);
        image.setImageResource(R.drawable.mm_submenu);
        relative.addView(image);
        // The cast needs tempLinear to carry RelativeLayout.LayoutParams, as rows from
        // createRowLinear and createRowLinearByRowHeight do; any other params type throws
        // ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tempLinear
                .getLayoutParams();
        // Keeps the row content to the left of the arrow so long text does not run under the icon.
        linearParams.addRule(RelativeLayout.LEFT_OF, image.getId());
        linear.addView(relative);
    }

    /**
     * Full-width divider whose height is wrap_content, so the login_line drawable decides how
     * thick it looks.
     */
    public static View getCommonLineView(Context context) {
        LinearLayout line = new LinearLayout(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        line.setLayoutParams(lp2);
        line.setBackgroundResource(R.drawable.login_line);
        return line;
    }

    /**
     * 创建行
     *
     * @param context
     * @return
     */
    public static LinearLayout createRowLinear(Context context) {
        // Full-width horizontal row with centred children; it uses RelativeLayout.LayoutParams so
        // addArrowImage can later add a LEFT_OF rule to it.
        LinearLayout tempLinear = new LinearLayout(context);
        tempLinear.setOrientation(LinearLayout.HORIZONTAL);
        tempLinear.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tempLinear.setGravity(Gravity.CENTER);
        return tempLinear;
    }

    /**
     * 根据行高创建行
     *
     * @param context
     * @param rowHeight
     * @return
     */
    public static LinearLayout createRowLinearByRowHeight(Context context, int rowHeight) {
        // A rowHeight of 0 means wrap_content; any other value is taken as dp and converted to
        // pixels with UtilTool.dip2px.
        int thisRowHeight = rowHeight == 0 ? LayoutParams.WRAP_CONTENT : UtilTool.dip2px(context, rowHeight);

        LinearLayout tempLinear = new LinearLayout(context);
        tempLinear.setOrientation(LinearLayout.HORIZONTAL);
        tempLinear.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, thisRowHeight));
        tempLinear.setGravity(Gravity.CENTER);
        return tempLinear;
    }

    /**
     * Linear search of the activity's column views for this form; a match needs the same table
     * name, a controlId equal to the control's name and the same field name. The first match wins,
     * null when none. A list must already be registered under formIdAndDoc.
     */
    public ColumnBandView3 getColumnFromMasterTable(String masterTableName, Control control) {
        ColumnBandView3 thisColumn;
        List<ColumnBandView3> allColumns = allColumns = OADesignCreateOrDetailActivity.allColumns.get(formIdAndDoc);
        for (int i = 0; i < allColumns.size(); i++) {
            thisColumn = allColumns.get(i);
            if (masterTableName.equals(thisColumn.tableName) && thisColumn.controlId.equals(control.getName()) && thisColumn.fieldName.equals(control.getFieldName())) {
                return thisColumn;
            }
        }
        return null;
    }

    /**
     * Returns the first row index at or after rowIndext that has no entry in linearHashs. With
     * keys 0, 1 and 2, a start of 0 gives 3 and a start of 5 gives 5; each used key costs one
     * level of recursion.
     */
    public int getLineNum(int rowIndext, HashMap<Integer, HashMap<String, ColumnBandView3>> linearHashs) {
        if (linearHashs.containsKey(rowIndext)) {
            return getLineNum(rowIndext + 1, linearHashs);
        } else {
            return rowIndext;
        }
    }

    /**
     * Holder that bundles everything needed to build and wire one column cell: definition,
     * control, row data, row numbers, font, callbacks and the owning section. It has no logic of
     * its own.
     */
    public class ColumnBandTranse {
        public ColumnBand columnBand;
        public Control control;
        public JSONObject data;
        public int detaliTableRow;
        public int lineNum;
        public String lineNumName;
        public CusFont font;
        public OADesignDetailClickListener clickItem;
        public IsChoseVauleInterface isChoseValueInterface;
        public DynamicEditView dynamicEdit;

        public ColumnBandTranse(Control control, ColumnBand columnBand, int lineNum, int detaliTableRow,
                                String lineNumName,
                                JSONObject data, CusFont font,
                                IsChoseVauleInterface isChoseValueInterface,
                                OADesignDetailClickListener clickItem, DynamicEditView dynamicEdit) {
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
     * 刷新子表 行状态
     * 删除掉标记D的数据
     */
    protected void deleteRowStatusIsD() {
        // Drops every row whose RowStatus is D from every table of this form's data source and
        // stores each filtered table back as a new JSONArray.
        if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null) {
            Iterator<String> dataIt = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).keys();
            try {
                while (dataIt.hasNext()) {
                    String tableName = dataIt.next();
                    JSONArray jsonArray = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).getJSONArray(tableName);
                    // Empty tables are left untouched.
                    if (jsonArray.length() > 0) {
                        ArrayList<JSONObject> jsonList = new ArrayList<JSONObject>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            jsonList.add(object);
                        }
                        for (int i = 0; i < jsonList.size(); i++) {
                            JSONObject object = jsonList.get(i);
                            // getString throws when a row has no RowStatus; the catch below then
                            // stops the pass, leaving the remaining tables unfiltered.
                            String rowStatus = object.getString("RowStatus");
                            if ("D".equals(rowStatus)) {
                                jsonList.remove(i);
                                // Stepping i back keeps the row that slides into the removed slot
                                // from being skipped: statuses U, D, D, A become U, A.
                                i--;
                            }

                        }
                        OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).put(tableName, new JSONArray(jsonList));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Subclasses recompute their own footnote texts here; the static overload below does the token
     * substitution.
     */
    public abstract void replaceExpress();

    /**
     * 替换脚注表达式
     *
     * @param express   表达式
     * @param postParam 接口穿递的参数 JSON
     * @param key       查询条件字段的key
     * @return
     */
    public static String replaceExpress(String express, String postParam, String key) {
        // Any empty argument gives an empty string rather than the unchanged expression.
        if (TextUtils.isEmpty(express) || TextUtils.isEmpty(postParam) || TextUtils.isEmpty(key)) {
            return "";
        } else {
            // Example: express "Total {Sum(Qty)}", postParam {"Lines":[{"Qty":"2"},{"Qty":"3"}]},
            // key "Lines" gives "Total 5.0" when sumDec is 0 and "Total 5.00" when it is 2.
            List<String> expArrs = getExpressArray(express);
            JSONObject response = null;
            try {
                response = new JSONObject(postParam);
                // postParam must parse as a JSON object whose key holds the row array; a missing
                // key, a parse error or any error thrown while substituting returns an empty
                // string.
                if (!response.has(key)) {
                    return "";
                }
                JSONArray jsonArray = response.getJSONArray(key);
                express = getExpress(express, expArrs, jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return express;
    }

    public abstract void setFormQueryResult(String formQueryResult);

    /**
     * Receives the query entity and the first result row as JSON text from
     * setTextAndJudgeFormSearch.
     */
    public abstract void setAutoRefreshFormQueryResult(FormQueryEntity queryEntity, String Data);

    /**
     * 获取脚注表达式的格式Array
     *
     * @return
     */

    public static List<String> getExpressArray(String Express) {
        // The lazy quantifier ends each match at the first closing brace, so "{RowCount} of
        // {Sum(Qty)}" yields two tokens instead of one that spans both.
        Pattern p = Pattern.compile("\\{.*?\\}");
        Matcher m = p.matcher(Express);
        List<String> items = new ArrayList<String>();
        while (m.find()) {
            items.add(m.group());
        }
        LogUtils.I("ExprLog", "脚注表达式拆解出来的集合：\n" + new Gson().toJson(items));
        return items;
    }

    /**
     * 正则替换掉Sting一部分的内容
     *
     * @param srcstring
     * @param oldstring
     * @param newstring
     * @return
     */
    public static String replaceStringP(String srcstring, String oldstring, String newstring) {
        // oldstring is used as a regular expression, so callers escape braces and parentheses;
        // matching ignores case and replaceAll replaces every occurrence, not just the first.
        Pattern pat = Pattern.compile(oldstring, Pattern.CASE_INSENSITIVE);
        Matcher mat = pat.matcher(srcstring);
        return mat.replaceAll(newstring);
    }

    /**
     * Walks the tokens from getExpressArray and substitutes each supported one in the working
     * copy. A token containing "rowcount" in any case is treated as a row count even if it also
     * contains "sum".
     */
    public static String getExpress(String Express, List<String> expArrs, JSONArray jsonArr) throws JSONException {
        String yuanExpress = Express;

        LogUtils.I("ExprLog", "脚注表达式对应的数据源Json：\n" + new Gson().toJson(jsonArr));
        for (int i = 0; i < expArrs.size(); i++) {
            String temp = expArrs.get(i);
            if (temp.startsWith("{")) {
                if (temp.toLowerCase().contains("RowCount".toLowerCase())) {//查询表的行数
                    int rowCount = 0;
                    // Rows whose RowStatus is D are left out, so the count matches the rows still
                    // shown; rows without a RowStatus are counted.
                    for (int m = 0; m < jsonArr.length(); m++) {
                        JSONObject jsonObject = jsonArr.getJSONObject(m);
                        if (jsonObject.has("RowStatus")) {
                            Object rowStatus = jsonObject.get("RowStatus");
                            if ("D".equals(rowStatus)) {//跳过已删除的行
                                continue;
                            }
                        }
                        rowCount++;
                    }
                    // All {RowCount} occurrences are replaced on the first such token, so later
                    // duplicates find nothing left to replace.
                    yuanExpress = replaceStringP(yuanExpress, "\\{RowCount\\}", rowCount + "");
                    LogUtils.I("ExprLog", "第" + i + "次解析脚注表达式结果：\n" + new Gson().toJson(yuanExpress));
                } else if (temp.toLowerCase().contains("Sum".toLowerCase())) {//查询表字段的总和
                    double lineTotal = 0;
                    // The column name is the text between the first "(" and the first ")":
                    // "{Sum(Qty)}" gives "Qty". A token that contains "sum" but no parentheses
                    // makes substring throw, which replaceExpress turns into an empty result.
                    String columnName = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
                    for (int m = 0; m < jsonArr.length(); m++) {
                        JSONObject jsonObject = jsonArr.getJSONObject(m);
                        if (jsonObject.has("RowStatus")) {
                            Object rowStatus = jsonObject.get("RowStatus");
                            if ("D".equals(rowStatus)) {//跳过已删除的行
                                continue;
                            }
                        }
                        // get throws when a row lacks the column, ending the whole evaluation;
                        // empty values are skipped and non-numeric ones raise a toast and are left
                        // out of the total.
                        Object o = jsonObject.get(columnName);
                        String temp1 = o.toString();
                        if (!TextUtils.isEmpty(temp1)) {
                            if (UtilTool.isNumeric1(temp1)) {
                                lineTotal += Double.valueOf(temp1);
                            } else {
                                UtilTool.toastShow(SpdApplication.mContext, SpdApplication.mContext.getResources().getString(R.string.invalid_number_format));
                            }
                        }
                    }
                    String value = String.valueOf(lineTotal);
                    // With sumDec above 0 the pattern becomes "0." followed by sumDec zeros:
                    // sumDec 2 gives "0.00", so 1234.5 shows as "1234.50". Otherwise
                    // String.valueOf is kept, giving "1234.5".
                    if (Company.getInstance().sumDec > 0) {
                        String patten = "0.";
                        for (int k = 0; k < Company.getInstance().sumDec; k++) {
                            patten += "0";
                        }
                        DecimalFormat df = new DecimalFormat(patten);
                        value = df.format(lineTotal);
                    }


                    // The column name is put into the pattern unescaped, and replaceStringP
                    // ignores case.
                    yuanExpress = replaceStringP(yuanExpress, "\\{Sum\\(" + columnName + "\\)\\}", value + "");
                    LogUtils.I("ExprLog", "第" + i + "次解析脚注表达式结果：\n" + new Gson().toJson(yuanExpress));
                }
            }
        }
        return yuanExpress;
    }

    /**
     * 输入是否有效的判断
     *
     * @param columnBand
     * @param currentText
     * @return
     */
    public boolean judgeTextViewProperty(ColumnBandView3 columnBand, String currentText) {
        // Returns true only when the new text differs from what the cell shows and passes every
        // limit of its control; unchanged text returns false without a toast. A limit of 0 turns
        // that check off. With min 1, max 100 and maxLen 5, "150" fails the max, "abc" fails as
        // not numeric and "42" passes.
        boolean flag = false;
        if (columnBand != null && currentText != null) {
            Control control = columnBand.control;
            if (!(currentText.equals(columnBand.getEditText().getText().toString()))) {
                if (control != null) {

                    // Any non-zero minimum or maximum also requires the text to be numeric, so a
                    // bounded field rejects letters before the length check is reached.
                    if (control.getMinValue() != 0) {
                        if (UtilTool.isNumeric1(currentText)) {
                            double currentValue = Double.valueOf(currentText);
                            if (currentValue < control.getMinValue()) {
                                UtilTool.toastShow(context, context.getResources().getString(R.string.can_not_less_min) + control.getMinValue());
                                return flag;
                            }

                        } else {
                            UtilTool.toastShow(context, context.getResources().getString(R.string.invalid_number_format));
                            return flag;

                        }

                    }
                    if (control.getMaxValue() != 0) {
                        if (UtilTool.isNumeric1(currentText)) {
                            double currentValue = Double.valueOf(currentText);
                            if (currentValue > control.getMaxValue()) {
                                UtilTool.toastShow(context, context.getResources().getString(R.string.can_not_more_max) + control.getMaxValue());
                                return flag;
                            }

                        } else {
                            UtilTool.toastShow(context, context.getResources().getString(R.string.invalid_number_format));
                            return flag;

                        }

                    }

                    // Length is counted in Java chars; this check also applies to non-numeric text
                    // when no bounds are set.
                    if (control.getMaxLen() != 0) {
                        if (currentText.length() > control.getMaxLen()) {
                            UtilTool.toastShow(context, context.getResources().getString(R.string.lenth_can_not_more) + control.getMaxLen());
                            return flag;
                        }

                    }


                }
                // Reached when the text changed and either there is no control or every enabled
                // check passed.
                flag = true;
            }

        }
        return flag;
    }

    /**
     * 删除主表的行及其对应的子表行
     * 新增(A)的行直接移除，已有(U)的行标记为D
     */
    public void deleDataSource(String parentTableName, int parentLineNum, String parentLineNumName,
                               String detailTableName, String parentIdName) {
        // Deletes one parent row and its child rows from this form's data source. Rows with
        // RowStatus A exist only locally and are removed; rows with U are marked D so the deletion
        // can be sent later. The child step runs even when the parent table is absent.
        if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc) != null && parentTableName != null) {
            try {
                if (OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).has(parentTableName)) {
                    JSONArray jsonArray = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).getJSONArray(parentTableName);
                    if (jsonArray.length() > 0) {
                        ArrayList<JSONObject> jsonList = new ArrayList<JSONObject>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            jsonList.add(object);
                        }
                        for (int i = 0; i < jsonList.size(); i++) {
                            JSONObject object = jsonList.get(i);
                            // getInt throws when a row lacks the line-number field; the catch then
                            // skips the remaining work, including the child table.
                            int lineNum = object.getInt(parentLineNumName);
                            if (parentLineNum == lineNum) {
                                String rowStatus = object.getString("RowStatus");
                                if ("A".equals(rowStatus)) {
                                    jsonList.remove(i);
                                    // Leaving the loop after removing an A row ends the parent
                                    // scan at the first match.
                                    break;
                                }
                                if ("U".equals(rowStatus)) {
                                    object.put("RowStatus", "D");
                                }
                            }
                        }
                        OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).put(parentTableName, new JSONArray(jsonList));
                    }
                }
                // Child rows are linked to the parent by parentIdName holding the parent's line
                // number.
                if (detailTableName != null && OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).has(detailTableName)) {
                    JSONArray jsonArray = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).getJSONArray(detailTableName);
                    if (jsonArray.length() > 0) {
                        ArrayList<JSONObject> jsonList = new ArrayList<JSONObject>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            jsonList.add(object);
                        }
                        for (int i = 0; i < jsonList.size(); i++) {
                            JSONObject object = jsonList.get(i);
                            int parentNum = object.getInt(parentIdName);
                            if (parentLineNum == parentNum) {
                                String rowStatus = object.getString("RowStatus");
                                if ("A".equals(rowStatus)) {
                                    jsonList.remove(i);
                                    // Stepping back keeps the next row from being skipped; child
                                    // rows A, U, A under parent 2 end up as a single row now
                                    // marked D.
                                    i--;
                                } else if ("U".equals(rowStatus)) {
                                    object.put("RowStatus", "D");
                                }
                            }
                        }
                        OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc).put(detailTableName, new JSONArray(jsonList));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取数据源中某个表的所有行
     */
    public List<JSONObject> getDataListByTableName(String tableName) {
        // Returns a new list holding the row objects read from the table's JSONArray, or an empty
        // list when the form, the table or the parse is missing.
        List<JSONObject> dataList = new ArrayList<JSONObject>();
        try {
            JSONObject dataSource = OADesignCreateOrDetailActivity.dataSourceMap.get(formIdAndDoc);
            if (dataSource != null && dataSource.has(tableName)) {
                JSONArray array = dataSource.getJSONArray(tableName);
                for (int i = 0; i < array.length(); i++) {
                    dataList.add(array.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }


    /**
     * 获取表格字段的 控件ID
     */
    public Control findControlByTableNameAndFieldName(String TableName, String SearchLinkField) {

        // Returns the first control whose table name and field name both equal the arguments;
        // controls missing either value are skipped, and empty arguments give null.
        if (TextUtils.isEmpty(TableName)) {
            return null;
        } else if (TextUtils.isEmpty(SearchLinkField)) {
            return null;
        } else if (controlCommand != null && controlCommand.getResult() != null && controlCommand.getResult().getControls().size() != 0) {
            Control control;
            for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
                control = controlCommand.getResult().getControls().get(i);
                if (!TextUtils.isEmpty(control.getTableName()) && !TextUtils.isEmpty(control.getFieldName())) {
                    boolean isThis = TableName.equals(control.getTableName()) && SearchLinkField.equals(control.getFieldName());
                    if (isThis) {
                        return control;
                    }

                }

            }

        }
        return null;

    }

    /**
     * Finds a control by its name, which the form definition uses as the control id; first match
     * wins and an empty id gives null.
     */
    public Control findCrolByControlId(String valueData) {
        if (TextUtils.isEmpty(valueData)) {
            return null;
        }
        Control control;
        if (controlCommand != null && controlCommand.getResult() != null && controlCommand.getResult().getControls().size() != 0) {
            for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
                control = controlCommand.getResult().getControls().get(i);
                boolean isThis = valueData.equals(control.getName());
                if (isThis) {
                    return control;
                }
            }

        }
        return null;

    }

    public abstract void setClickPositionValue(String value);

    public abstract void setChoiseValue(ArrayList<ChooseValueList> chooseValueList);

    /**
     * 设置 选择结果 值 或者 选择的描述 value
     *
     * @param allControls
     * @param clickItem
     * @param value
     */
    public void setChoseValueOrDesc(HashMap<String, ColumnBandView3> allControls,
                                    String clickItem,
                                    int valueType,
                                    String value,
                                    String detailTableName, int position, String lineNumName,
                                    String formID) {

        // Only the value types listed below write anything; every other type is ignored. Each
        // entry of allControls whose fieldName equals clickItem gets the text and its own data
        // source write; the map keys are not compared.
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
                boolean isDone = false;
                for (String key : allControls.keySet()) {
                    ColumnBandView3 columnBand = allControls.get(key);
                    if (clickItem.equals(columnBand.fieldName)) {
                        columnBand.getEditText().setText(value);
                        changeDataSource(detailTableName, clickItem, value, position, lineNumName, formID);
                        isDone = true;
                    }
                }
                // When no cell matches, the value is still written to the data source so the
                // picked result is kept for a field with no visible control.
                if (!isDone) {//找不到控件 的 会调 需要将选择的结果 保存到 数据源中
                    changeDataSource(detailTableName, clickItem, value, position, lineNumName, formID);
                }

                break;
            default:
                break;
        }

    }


    /**
     * Writes value into field fieldName of the row whose line number equals position in tableName,
     * creating the form entry, the table and the row when absent. The row match uses lineNumName,
     * or the key "xin_zhen_lineNum" when lineNumName is empty. With rows numbered 0 and 1,
     * position 1 updates the second row and position 2 appends a new row with RowStatus A.
     */
    public static void changeDataSource(String tableName, String fieldName,
                                        Object value, int position, String lineNumName, String formID, TextView... text) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(fieldName)) {
            return;
        } else {
            try {
                String xinzhen_lineNum = "xin_zhen_lineNum";
                if (OADesignCreateOrDetailActivity.dataSourceMap.get(formID
                ) == null) {
                    // On first use for a form, both the working map and storeDataSourceMap get an
                    // empty entry.
                    OADesignCreateOrDetailActivity.dataSourceMap.put(formID
                            , new JSONObject());
                    OADesignCreateOrDetailActivity.storeDataSourceMap.put(formID
                            , new JSONObject());
                }
                JSONArray jsonArray;
                if (OADesignCreateOrDetailActivity.dataSourceMap.get(formID).has(tableName)) {
                    jsonArray = OADesignCreateOrDetailActivity.dataSourceMap.get(formID).getJSONArray(tableName);
                } else {
                    jsonArray = new JSONArray();
                    // A new table array is put in the map before it is filled, so later puts into
                    // jsonArray land in the stored table.
                    OADesignCreateOrDetailActivity.dataSourceMap.get(formID).put(tableName, jsonArray);
                }
                // The first row of an empty table is always added as A and carries the line number
                // so later calls can find it.
                if (jsonArray.length() == 0) {
                    JSONObject object = new JSONObject();
                    object.put("RowStatus", "A");

                    if (TextUtils.isEmpty(lineNumName)) {
                        object.put(fieldName, value);
                        object.put(xinzhen_lineNum, position);
                    } else {
                        object.put(lineNumName, position);
                        object.put(fieldName, value);
                    }
                    jsonArray.put(object);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (TextUtils.isEmpty(lineNumName)) {
                            // A row without a line number is stamped with the current position, so
                            // the first such row is then treated as the row for this position.
                            if (!object.has(xinzhen_lineNum)) {
                                object.put(xinzhen_lineNum, position);
                            }
                            int reallyLineNum = object.getInt(xinzhen_lineNum);
                            if (reallyLineNum == position) {
                                object.put(fieldName, value);
                                // Only on this path is the row checked for times: if StartTime and
                                // EndTime are out of order, the field is cleared, a single passed
                                // TextView is blanked and a toast is shown. "09:30" against
                                // "08:00" compares 930 with 800 and fails.
                                if (!checkTimeValid(object)) {
                                    if (text!=null&&text.length==1){
                                        object.put(fieldName, "");
                                        text[0].setText("");
                                    }

                                    Toast.makeText(SpdApplication.mContext, "开始时间不能小于结束时间,请重新选择", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            } else {
                                // A new row is appended only after the last row has been compared
                                // without a match.
                                if (i == jsonArray.length() - 1) {
                                    JSONObject insertOb = new JSONObject();
                                    insertOb.put("RowStatus", "A");

                                    if (TextUtils.isEmpty(lineNumName)) {
                                        insertOb.put(fieldName, value);
                                        insertOb.put(xinzhen_lineNum, position);
                                    } else {
                                        insertOb.put(lineNumName, position);
                                        insertOb.put(fieldName, value);
                                    }
                                    jsonArray.put(insertOb);

                                    break;
                                } else {
                                    continue;
                                }
                            }
                        } else {
                            // Same update-or-append rule as above, keyed on lineNumName, without
                            // the time check.
                            if (!object.has(lineNumName)) {
                                object.put(lineNumName, position);
                            }
                            int reallyLineNum = object.getInt(lineNumName);

                            if (reallyLineNum == position) {
                                object.put(fieldName, value);
                                break;
                            } else {
                                if (i == jsonArray.length() - 1) {
                                    JSONObject insertOb = new JSONObject();
                                    insertOb.put("RowStatus", "A");

                                    if (TextUtils.isEmpty(lineNumName)) {
                                        insertOb.put(fieldName, value);
                                        object.put(xinzhen_lineNum, position);
                                    } else {
                                        insertOb.put(lineNumName, position);
                                        insertOb.put(fieldName, value);
                                    }
                                    jsonArray.put(insertOb);

                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are only printed, so any puts done before the failure stay in the data
                // source.
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过tableName和fieldName获取数据源中的字段值
     *
     * @return
     */
    public static String getTableFieldValue(String fieldName, int detailTableRow, int lineNum,
                                            String parentTableName,
                                            String childTalbeName, String lineNumName, String formID) {
        String value = "";
        try {
            if (OADesignCreateOrDetailActivity.dataSourceMap.get(formID
            ) != null) {
                JSONObject dataSource = OADesignCreateOrDetailActivity.dataSourceMap.get(formID
                );
                int currLineNum = detailTableRow == -1 ? lineNum : detailTableRow;
                //有多行的子表中的值
                if (dataSource.has(childTalbeName)) {
                    JSONArray array = dataSource.getJSONArray(childTalbeName);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.has(fieldName)) {
                            // Without a line-number field the first child row that has the field
                            // wins, whatever its row.
                            if (TextUtils.isEmpty(lineNumName)) {
                                value = object.getString(fieldName);
                                return value;
                            }
                            // getInt throws for a row lacking lineNumName; the catch then returns
                            // the empty string set above.
                            int tempLineNum = object.getInt(lineNumName);
                            if (tempLineNum == currLineNum) {
                                value = object.getString(fieldName);
                                return value;
                            }
                        }

                    }
                }
                //只有一行的主表中的值
                if (dataSource.has(parentTableName)) {
                    JSONArray array = dataSource.getJSONArray(parentTableName);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.has(fieldName)) {
                            value = object.getString(fieldName);
                            break;
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 通过控件获取对应的选值
     *
     * @param control
     * @param queryResult
     * @return
     */
    protected static FormQueryEntity findFormQueryEntityByControl(Control control, HttpParse.FormQueryResult queryResult) {
        // Returns the first query whose ControlID equals the control's name, or null for no
        // result, an empty list or no match.
        if (queryResult != null && queryResult.getResult().size() != 0) {
            FormQueryEntity formQueryEntity;
            for (int i = 0; i < queryResult.getResult().size(); i++) {
                formQueryEntity = queryResult.getResult().get(i);
                if (formQueryEntity.ControlID.equals(control.getName())) {
                    return formQueryEntity;
                }
            }
        }
        return null;
    }

    /**
     * Collects queries with a non-zero Refresh whose RefreshFields text contains controlID as a
     * substring, so an id that is a prefix of another id also matches. Returns null for an empty
     * id or no query result and an empty list when none match.
     */
    private List<FormQueryEntity> findAutoFormQueryEntity(String controlID) {
        List<FormQueryEntity> formQueryEntityList = null;
        if (!TextUtils.isEmpty(controlID) && queryResult != null) {
            formQueryEntityList = new ArrayList<FormQueryEntity>();
            FormQueryEntity formQueryEntity;
            for (int i = 0; i < queryResult.getResult().size(); i++) {
                formQueryEntity = queryResult.getResult().get(i);
                if (formQueryEntity.Refresh != 0) {
                    if (!TextUtils.isEmpty(formQueryEntity.RefreshFields)) {
                        if (formQueryEntity.RefreshFields.contains(controlID)) {
                            formQueryEntityList.add(formQueryEntity);
                        }
                    }

                }
            }
        }
        return formQueryEntityList;
    }

    /**
     * 设置选的值后 控件动态回写显示的值
     */
    public void setTextAndJudgeFormSearch(ColumnBandView3 columnBand, String MasterTableName, String DetailTableName) {

        // For each auto-refresh query triggered by this cell, builds the query parameters from
        // constants and current field values, runs the query and passes the first result row to
        // the subclass.
        List<FormQueryEntity> entityList = findAutoFormQueryEntity(columnBand.controlId);
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        entityLoop:
        for (int j = 0; j < entityList.size(); j++) {
            FormQueryEntity formQueryEntity = entityList.get(j);
            // Only Refresh == 1 queries run here; other non-zero Refresh values are skipped.
            if (formQueryEntity != null && formQueryEntity.Refresh == 1) {
                autoRefreshMatchField.addAll(formQueryEntity.getMatchFields());
            } else {
                continue;
            }

            ArrayList<QueryPostParam> postParams = new ArrayList<QueryPostParam>();
            Control control;
            QueryPostParam param;

            for (int i = 0; i < formQueryEntity.getQueryParams().size(); i++) {
                param = new QueryPostParam();
                QueryParam queryParam = formQueryEntity.getQueryParams().get(i);
                // A single parameter with Fields set abandons the whole query and discards the
                // parameters already built.
                if (!TextUtils.isEmpty(queryParam.Fields)) {
                    //含有Fields的参数时不执行该查询
                    continue entityLoop;
                }
                // IsConst 1 means ValueData is the literal value; otherwise ValueData names a
                // control whose current field value is read from the data source.
                if (queryParam.IsConst == 1) {
                    param.ParamName = queryParam.ParamName;
                    param.Value = queryParam.ValueData;
                    postParams.add(param);

                } else {
                    //拿到对应的控件
                    control = findCrolByControlId(controlCommand, queryParam.ValueData);
                    if (control != null) {

                        //判断 这个字段的数据源来源   在主表里面还是子表里面
                        if (control.getTableName().equals(MasterTableName)) {
                            if (TextUtils.isEmpty(MasterTableName)) {
                                continue;
                            } else {
                                // Reads the field from the row this cell sits on: its detail row,
                                // or its master row when detaliTableRow is -1.
                                param.Value = getTableFieldValue(control.getFieldName(), columnBand.detaliTableRow, columnBand.masterTableRow, MasterTableName, DetailTableName, columnBand.lineNumName, context.formIdAndDoc);
                                param.ParamName = queryParam.ParamName;
                                postParams.add(param);
                            }

                        } else if (control.getTableName().equals(DetailTableName)) {
                            if (TextUtils.isEmpty(DetailTableName)) {
                                continue;
                            } else {
                                param.Value = getTableFieldValue(control.getFieldName(), columnBand.detaliTableRow, columnBand.masterTableRow, MasterTableName, DetailTableName, columnBand.lineNumName, context.formIdAndDoc);
                                param.ParamName = queryParam.ParamName;
                                postParams.add(param);
                            }
                        }

                    } else {
                        // A parameter whose control cannot be found is still sent, with an empty
                        // value.
                        param.ParamName = queryParam.ParamName;
                        param.Value = "";
                        postParams.add(param);
                    }
                }
                // The literal text "null" and empty values are sent as empty strings.
                if ("null".equals(param.Value) || TextUtils.isEmpty(param.Value)) {
                    param.Value = "";
                }
            }

            //调接口
            String jsonString = UtilTool.getGsonInstance().toJson(postParams);
            // The response comes back from this call, inside the loop, so each refreshing query
            // costs one request on the calling thread.
            String result = (String) HttpClient.HttpType(ReqParam.doQuery, String.valueOf(formQueryEntity.QueryID), String.valueOf(1), UtilTool.getGsonInstance().toJson(jsonString));
            //显示值
            if (result != null) {

                try {
                    JSONObject resultObjecct = new JSONObject(result);
                    // A non-null Items object is required; only the first row it yields is passed
                    // on, as JSON text.
                    if (resultObjecct.has("Items") && !resultObjecct.isNull("Items")) {
                        List<JSONObject> newList = UtilTool.getDynamicQueryDataByJson(resultObjecct.getJSONObject("Items").toString());
                        if (newList != null && newList.size() > 0) {
                            String value = newList.get(0).toString();
                            setAutoRefreshFormQueryResult(formQueryEntity, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Static form of the control lookup for callers without an instance; same first-match-by-name
     * rule.
     */
    public static Control findCrolByControlId(ControlCommand controlCommand, String valueData) {
        Control control;
        if (TextUtils.isEmpty(valueData)) {
            return null;
        } else if (controlCommand != null && controlCommand.getResult() != null && controlCommand.getResult().getControls().size() != 0) {
            for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
                control = controlCommand.getResult().getControls().get(i);
                if (valueData.equals(control.getName())) {
                    return control;
                }
            }

        }
        return null;

    }

    /**
     * 根据  mask类型来判断显示格式
     *
     * @param temp
     * @param value
     * @param control
     */
    public static void showByMask(TextView temp, String value, Control control) {
        // Formats value for display by the control's field type: text types as-is, type 1 as a
        // date, the numeric types with the control's mask or the company's decimal setting. Any
        // failure, such as a non-numeric value or a bad date, falls back to the raw text through
        // the catch.
        if (control == null) {
            return;
        }
        try {
            String dateformat = "";//格式兑转中间符（年月日时 分秒）
            String maskdesc = control.getMask();
            DateFormat newdateformat;
            Date trasnformDate = null;
            switch (control.getFieldType()) {
                case 0:
                case 8://必须字符串;
                case 9://必须字符串;
                case 10:
                case 11://长文本
                    temp.setText(value);
                    break;
                case 1:
                    // Without a mask the company dataFormat is used; the value is read as a UTC
                    // time and formatted with Android's DateFormat.
                    if (TextUtils.isEmpty(maskdesc)) {
                        maskdesc = Company.getInstance().dataFormat;//使用企业设置的格式
                    }
                    dateformat = maskdesc;
                    trasnformDate = DateFormatUtil.UTCtimeTranslateDate(value);
                    newdateformat = new DateFormat();
                    value = android.text.format.DateFormat.format(dateformat, trasnformDate).toString();
                    temp.setText(value);

                    break;
                case 2://数量
                    if (TextUtils.isEmpty(maskdesc)) {
                        int quantityDec = Company.getInstance().quantityDec;//使用企业设置的格式
                        showMaskDigital(temp, value, quantityDec);
                    } else {
                        // A mask is used as a DecimalFormat pattern: "#,##0.00" turns "1234.5"
                        // into "1,234.50".
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                case 3://价格（单价）
                    if (TextUtils.isEmpty(maskdesc)) {
                        int priceDec = Company.getInstance().priceDec;//使用企业设置的格式
                        showMaskDigital(temp, value, priceDec);
                    } else {
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                case 4://整型
                    temp.setText(value);
                    break;
                case 5://总价（金额）
                    if (TextUtils.isEmpty(maskdesc)) {
                        int sumDec = Company.getInstance().sumDec;
                        showMaskDigital(temp, value, sumDec);
                    } else {
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                case 6://汇率
                    if (TextUtils.isEmpty(maskdesc)) {
                        int rateDec = Company.getInstance().rateDec;
                        showMaskDigital(temp, value, rateDec);
                    } else {
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                case 7://百分比
                    if (TextUtils.isEmpty(maskdesc)) {
                        int percentDec = Company.getInstance().percentDec;
                        showMaskDigital(temp, value, percentDec);
                    } else {
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                // Unlike type 7, type 12 without a mask is shown as a percentage through
                // showMaskDigitalPercent.
                case 12://百分比
                    if (TextUtils.isEmpty(maskdesc)) {
                        int percentDec = Company.getInstance().percentDec;
                        showMaskDigitalPercent(temp, value, percentDec);
                    } else {
                        DecimalFormat df = new DecimalFormat(maskdesc);
                        value = df.format(Double.valueOf(value));
                        temp.setText(value);
                    }
                    break;
                default:
                    temp.setText(value);//未知类型的默认就是Sting
                    break;

            }
        } catch (Exception ex) {
            temp.setText(value);
            ex.printStackTrace();
        }


    }

    /**
     * The % suffix makes DecimalFormat multiply by 100: "0.125" with 2 decimals uses "0.00%" and
     * shows "12.50%". With 0 or fewer decimals the raw value is shown, not multiplied. An empty
     * value makes Double.valueOf throw.
     */
    public static void showMaskDigitalPercent(TextView item, String value, int priceDec) {

        if (priceDec > 0) {
            String patten = "0.";
            for (int k = 0; k < priceDec; k++) {
                patten += "0";
            }
            patten += "%";
            if (!TextUtils.isEmpty(value)) {
                // Appending ".0" to a whole number does not change the parsed value: "3" becomes
                // "3.0".
                if (value.indexOf(".") == -1) {
                    value += ".0";
                }
            }
            DecimalFormat df = new DecimalFormat(patten);

            double temp = Double.valueOf(value);
            String mfo = df.format(temp);
            item.setText(mfo);
        } else {
            item.setText(value);
        }

    }

    /**
     * 数字格式化
     *
     * @param item
     * @param value
     * @param priceDec
     */
    public static void showMaskDigital(TextView item, String value, int priceDec) {

        // Shows value with exactly priceDec decimals: "12" with 3 gives "12.000" and "1.23456"
        // with 2 gives "1.23". With 0 or fewer the raw text is shown; an empty value makes
        // Double.valueOf throw.
        if (priceDec > 0) {
            String patten = "0.";
            for (int k = 0; k < priceDec; k++) {
                patten += "0";
            }
            if (!TextUtils.isEmpty(value)) {
                if (value.indexOf(".") == -1) {
                    value += ".0";
                }
            }
            DecimalFormat df = new DecimalFormat(patten);

            double temp = Double.valueOf(value);
            String mfo = df.format(temp);
            item.setText(mfo);
        } else {
            item.setText(value);
        }

    }

    /**
     * 根据选值类型打开对应的选择界面
     */
    public static void attachChoiseType(String clickName, ChooseValue chooseValue, Activity context) {
        // A null chooseValue or ValueType 0 opens nothing. Multiple == 1 switches the picker to
        // multi_choice and AddNew == 1 sets isNew; the name, symbol and card values are passed
        // blank.
        if (chooseValue != null && chooseValue.ValueType != 0) {
            String option = "single_selection";
            int resultCode = 4;
            if (chooseValue.Multiple == 1) {
                option = "multi_choice";
            }
            operate(context, chooseValue.ValueType, option, chooseValue.AddNew == 1, resultCode, null, null, "", "");
        }
    }

    /**
     * Packs resultCode and option into a Bundle and opens the picker screen for chooseValueType.
     * Paired types share a screen and differ only in the dataType they pass; types outside 1 to 13
     * open nothing. Every launch here uses request code 0, so the bundle's resultCode is what
     * tells the results apart.
     */
    public static void operate(Context context, int chooseValueType, String option, boolean isNew, int resultCode,
                               String nameStr, String symbol, String cardCode, String cardName) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putString("option", option);
        String dataType;
        switch (chooseValueType) {
            case 1:
                bundle.putInt("id", 17);
                bundle.putString("nameStr", nameStr);
                bundle.putString("symbol", symbol);
                startActivityForResult(context, GeneralActivity.class, bundle, 0);
                break;
            case 2:
            case 8:
                dataType = "5";
                if (chooseValueType == 8) {
                    dataType = "7";
                }
                bundle.putString("dataType", dataType);
                bundle.putInt("chooseValueType", chooseValueType);
                bundle.putBoolean("isNew", isNew);
                startActivityForResult(context, ChooseValueCrmClientActivity.class, bundle, 0);
                break;
            case 3:
            case 9:
                dataType = "5";
                if (chooseValueType == 9) {
                    dataType = "7";
                }
                bundle.putString("dataType", dataType);
                bundle.putInt("chooseValueType", chooseValueType);
                startActivityForResult(context, ChooseValueCrmClientActivity.class, bundle, 0);
                break;
            case 4:
            case 10:
                bundle.putInt("id", 10);
                bundle.putString("titleValue", "选择业务伙伴");
                dataType = "6";
                if (chooseValueType == 10) {
                    dataType = "8";
                }
                bundle.putString("dataType", dataType);
                bundle.putBoolean("isNew", isNew);
                startActivityForResult(context, GeneralActivity.class, bundle, 0);
                break;
            case 5:
            case 11:
                dataType = "3";
                if (chooseValueType == 11) {
                    dataType = "4";
                }
                bundle.putString("dataType", dataType);
                bundle.putInt("id", 12);
                bundle.putString("cardCode", cardCode);
                bundle.putString("cardName", cardName);
                bundle.putBoolean("isNew", isNew);
                startActivityForResult(context, GeneralActivity.class, bundle, 0);
                break;
            case 6:
                bundle.putInt("id", 11);
                bundle.putBoolean("isNew", isNew);
                startActivityForResult(context, GeneralActivity.class, bundle, 0);
                break;
            case 7:
            case 12:
                dataType = "3";
                if (chooseValueType == 12) {
                    dataType = "4";
                }
                bundle.putString("dataType", dataType);
                bundle.putString("cardCode", cardCode);
                bundle.putString("cardName", cardName);
                bundle.putInt("id", 12);
                bundle.putInt("choseType", chooseValueType);
                bundle.putBoolean("isNew", isNew);
                startActivityForResult(context, GeneralActivity.class, bundle, 0);
                break;
            case 13:
                bundle.putBoolean("isChoise", true);
                startActivityForResult(context, SettingExpenseOrClientActivity.class, bundle, 0);
                break;
            default:
                break;
        }
    }

    /**
     * context must be an Activity, because it is cast for startActivityForResult; a null context,
     * class or bundle means nothing is started.
     */
    public static void startActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        if (context != null && cls != null && bundle != null) {
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 判断必填值不能为空
     *
     * @return
     */
    public boolean normalCheck(ControlCommand controlCommand, HashMap<String, ColumnBandView3> contronMap) {

        // Walks every control flagged NotNull == 1 and looks up its cell by control name; the
        // first cell whose trimmed text is empty gets a toast with its title and the check stops
        // with false. Controls without a cell, or whose cell has no text view, pass.
        if (controlCommand != null && controlCommand.getResult() != null) {
            //必填
            Control control;
            for (int i = 0; i < controlCommand.getResult().getControls().size(); i++) {
                control = controlCommand.getResult().getControls().get(i);
                if (control.getNotNull() == 1) {
                    ColumnBandView3 columnBandView = contronMap.get(control.getName());
                    if (columnBandView != null) {
                        TextView temp = columnBandView.getEditText();
                        if (temp != null) {
                            if (TextUtils.isEmpty(temp.getText().toString().trim())) {
                                UtilTool.toastShow(context, columnBandView.title + context.getString(R.string.not_null));
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 判断单据是否合法
     *
     * @return
     */
    public abstract boolean check();

    /**
     * Editable only when the activity granted edit rights, the document is not approved and
     * doc_status is not 1.
     */
    public boolean ifCanEdit() {
        if (canEdit && !context.docIsApproved && context.doc_status != 1) {
            return true;
        }
        return false;
    }

    /**
     * 判断 时间是否有效
     * @param json
     * @return
     */
    private static boolean checkTimeValid(JSONObject json){
        // Compares StartTime and EndTime as numbers after removing colons: "08:30" and "17:45"
        // become 830 and 1745, which passes. Equal times pass and an earlier end fails. A missing
        // or empty time, or a value that does not parse, leaves the result true; parse errors are
        // sent to CrashHandler.
        boolean reslut = true;
        String mStartTime = "";
        String mEndTime = "";
        if(json!=null){
            try {
                if(json.has("StartTime")){
                    mStartTime = json.getString("StartTime");
                }
                if(json.has("EndTime")){
                    mEndTime = json.getString("EndTime");
                }
                if(mStartTime!=null&&mEndTime!=null&&!TextUtils.isEmpty(mStartTime)&&!TextUtils.isEmpty(mEndTime)) {
                    try {
                        long timeDifference = 0;
                        timeDifference = Long.valueOf(mStartTime.replaceAll(":",""));
                        long tempValueLong = Long.valueOf(mEndTime.replaceAll(":",""));

                        if(timeDifference==tempValueLong){
                            reslut = true;
                        }else
                        {
                            timeDifference = tempValueLong - timeDifference;
                            if (timeDifference > 0) {
                                reslut = true;
                            } else {
                                reslut = false;

                            }
                        }
                    }catch (Exception e){
                        CrashHandler.postExceptionLogCat(e, LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(),null, json.toString()));

                    }

                }
            } catch (Exception e) {
                CrashHandler.postExceptionLogCat(e, LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(),null, json.toString()));
            }
        }
        return reslut;
    }
}
