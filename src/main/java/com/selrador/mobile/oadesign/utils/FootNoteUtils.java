/*
 * Expands the placeholders in a footnote template. Each distinct {…} token is found, sent to a
 * handler by its case-insensitive prefix, and replaced everywhere in the text by a computed value.
 * Row counts and the Sum, Avg and Max figures are read from the JSON arrays inside the supplied
 * object, skipping rows whose status is "D". The user name and the date parts come from UserConfig
 * and DateFormatUtils. Each handler returns a new string that the next token works on, and a
 * handler that hits bad data returns its input unchanged, so the token stays visible. Numeric
 * results pass through the company's decimal setting before they are inserted.
 */
package com.selrador.mobile.oadesign.utils;

import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：脚注表达式解析类
 * <p>
 *   目前支持的表达式有
 *      1.单据数量 :  {RowCount}     ->           当页面只有一个GridView时
 *                   {RowCount(TableName)}
 *
 *      2.所有表 :  {Sum(UnitPrice)}
 *                 {Avg(UnitPrice)}
 *                 {Max(UnitPrice)}
 *                 {Min(UnitPrice)}
 *
 *      3.指定表 :
 *                   {Sum(TableName.UnitPrice)}
 *                   {Avg(TableName.UnitPrice)}
 *                   {Max(TableName.UnitPrice)}
 *                   {Min(TableName.UnitPrice)}
 */

public final class FootNoteUtils {

    /**
     * 解析contentFormat里面的表达式为数组
     * @param contentFormat
     * @return
     */
    public static List<String> getExpressArray(String contentFormat) {
        // The lazy .*? stops at the first closing brace, so "{Sum(A)} and {Max(B)}" gives two
        // tokens rather than one spanning both. Nested braces are not split: "{a{b}}" yields
        // "{a{b}".
        Pattern p = Pattern.compile("\\{.*?\\}");
        Matcher m = p.matcher(contentFormat);

        List<String> expressArray = new ArrayList<>();
        while (m.find()) {
            // Duplicates are dropped because each handler replaces every occurrence at once. For
            // "{Year}-{Month} {Year}" the list is ["{Year}", "{Month}"], in first-seen order.
            if (!expressArray.contains(m.group())) {
                expressArray.add(m.group());
            }
        }

        return expressArray;
    }

    /**
     * 获取contentFormat表达式中应该被替换的值
     * @param contentFormat
     * @param jsonObject
     * @param curTableName                 当前表名称
     * @param isCheckNullDataSource        是否验证没有数据源的行
     * @return
     */
    public static String getExpressValue(String contentFormat, JSONObject jsonObject, String curTableName, boolean isCheckNullDataSource) {

        List<String> expressArray = getExpressArray(contentFormat);
        if (expressArray == null) {
            ToastUtils.showToast(SpdApplication.mContext, SpdApplication.mContext.getString(R.string.oadesign_foot_express_parse_error));
            return "";
        }
        // Without data nothing is replaced at all, not even the user name or date tokens. The user
        // sees a toast and the caller gets an empty string.
        if (jsonObject == null) {
            ToastUtils.showToast(SpdApplication.mContext, SpdApplication.mContext.getString(R.string.oadesign_foot_express_parse_data_error));
            return "";
        }

        int count = 0;
        for (String expressAarryItemStr : expressArray) {

            if (TextUtils.isEmpty(expressAarryItemStr) || !expressAarryItemStr.startsWith("{")) {
                continue;
            }

            // contentFormat is reassigned on each pass, so every later token is matched against
            // text in which the earlier tokens have already been replaced.
            contentFormat = checkParseType(count, contentFormat, expressAarryItemStr, jsonObject, curTableName, isCheckNullDataSource);
            count++;
        }
        return contentFormat;
    }

    /**
     * 判断是哪一种表达式类型
     *
     * @param count
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObject
     * @param curTableName
     * @param isCheckNullDataSource        是否验证没有数据源的行
     * @return
     */
    private static String checkParseType(int count, String contentFormat, String expressAarryItemStr, JSONObject jsonObject, String curTableName, boolean isCheckNullDataSource) {
        //当行数
        if (expressAarryItemStr.toLowerCase().startsWith("{RowCount".toLowerCase())) {
            //是否有指定表名
            if (expressAarryItemStr.toLowerCase().contains("{RowCount(".toLowerCase())) {
                /**{RowCount(TableName)}*/
                contentFormat = getRowCount(contentFormat, expressAarryItemStr, jsonObject, curTableName, isCheckNullDataSource);
            } else {
                // Both branches call getRowCount, which itself tells {RowCount} from
                // {RowCount(Table)} by whether the token contains "(".
                contentFormat = getRowCount(contentFormat, expressAarryItemStr, jsonObject, curTableName, isCheckNullDataSource);
            }
            //返回用户名称
        } else if (expressAarryItemStr.toLowerCase().startsWith("{UserName".toLowerCase())) {
            // Dispatch uses startsWith on the lower-cased token, but the handlers below replace
            // only the exact token, ignoring case. So a token such as "{UserNameX}" is sent here
            // and left unchanged.
            contentFormat = getUserName(contentFormat);
            //返回当前年
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Year".toLowerCase())) {
            contentFormat = getYear(contentFormat);
            //返回当前月
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Month".toLowerCase())) {
            contentFormat = getMonth(contentFormat);
            //返回当前天
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Day".toLowerCase())) {
            contentFormat = getDay(contentFormat);
            //返回当前小时
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Hour".toLowerCase())) {
            contentFormat = getHour(contentFormat);
            //返回当前分钟
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Minute".toLowerCase())) {
            // {Minute is tested before {Min further down, so "{Minute}" is handled here and never
            // reaches the Min branch. Moving the Min test above this one would change that.
            contentFormat = getMinute(contentFormat);
            //返回指定总数
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Sum".toLowerCase())) {
            //是否有指定表名
            if (expressAarryItemStr.toLowerCase().contains(".")) {
                /**{Sum(TableName.UnitPrice)}*/
                contentFormat = getSum(contentFormat, expressAarryItemStr, jsonObject);
            } else {
                /**{Sum(UnitPrice)}*/
                contentFormat = getSum(contentFormat, expressAarryItemStr, jsonObject, curTableName);
            }
            //返回平均值
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Avg".toLowerCase())) {
            //是否有指定表名
            if (expressAarryItemStr.toLowerCase().contains(".")) {
                /**{Avg(TableName.UnitPrice)}*/
                contentFormat = getAvg(contentFormat, expressAarryItemStr, jsonObject);
            } else {
                /**{Avg(UnitPrice)}*/
                contentFormat = getAvg(contentFormat, expressAarryItemStr, jsonObject, curTableName);
            }
            //返回最大值
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Max".toLowerCase())) {
            //是否有指定表名
            if (expressAarryItemStr.toLowerCase().contains(".")) {
                /**{Max(TableName.UnitPrice)}*/
                contentFormat = getMax(contentFormat, expressAarryItemStr, jsonObject);
            } else {
                /**{Max(UnitPrice)}*/
                contentFormat = getMax(contentFormat, expressAarryItemStr, jsonObject, curTableName);
            }
            //最小值暂不处理
        } else if (expressAarryItemStr.toLowerCase().startsWith("{Min".toLowerCase())) {
            if (expressAarryItemStr.toLowerCase().contains(".")) {
            }
        }
        // A token that matches no prefix, such as "{Foo}", falls through every branch, and the
        // text is returned as it came in.
        return contentFormat;
    }

    /**
     * 返回用户名称
     * @param contentFormat
     * @return
     */
    private static String getUserName(String contentFormat) {
        // The name is read from the UserConfig singleton at call time, not cached in this class.
        return replace(contentFormat, "\\{UserName\\}", UserConfig.getInstance().getUserName());
    }

    /**
     * 返回当前年
     * @param contentFormat
     * @return
     */
    private static String getYear(String contentFormat) {
        // Each date handler calls getCurCalendar() on its own. {Year} takes index 0 of the
        // returned array, and the month, day, hour and minute handlers take indexes 1 to 4.
        return replace(contentFormat, "\\{Year\\}", String.valueOf(DateFormatUtils.getCurCalendar()[0]));
    }

    /**
     * 返回当前月
     * @param contentFormat
     * @return
     */
    private static String getMonth(String contentFormat) {
        return replace(contentFormat, "\\{Month\\}", String.valueOf(DateFormatUtils.getCurCalendar()[1]));
    }

    /**
     * 返回当前天
     * @param contentFormat
     * @return
     */
    private static String getDay(String contentFormat) {
        return replace(contentFormat, "\\{Day\\}", String.valueOf(DateFormatUtils.getCurCalendar()[2]));
    }

    /**
     * 返回当前小时
     * @param contentFormat
     * @return
     */
    private static String getHour(String contentFormat) {
        return replace(contentFormat, "\\{Hour\\}", String.valueOf(DateFormatUtils.getCurCalendar()[3]));
    }

    /**
     * 返回当前分钟
     * @param contentFormat
     * @return
     */
    private static String getMinute(String contentFormat) {
        return replace(contentFormat, "\\{Minute\\}", String.valueOf(DateFormatUtils.getCurCalendar()[4]));
    }

    /**
     * 判断表达式是否包含运算类型：{Sum、{Avg、{Max、{Min
     * @param expressAarryItemStr
     * @return
     */
    public static boolean isConstainsOperationType(String expressAarryItemStr) {
        // Matches anywhere in the string, not just at the start, and ignores case, so "Total:
        // {sum(Price)}" returns true. Unlike checkParseType it does not separate {Minute} from
        // {Min}, so "{Minute}" also returns true.
        return expressAarryItemStr.toLowerCase().contains("{Sum".toLowerCase())
                || expressAarryItemStr.toLowerCase().contains("{Avg".toLowerCase())
                || expressAarryItemStr.toLowerCase().contains("{Max".toLowerCase())
                || expressAarryItemStr.toLowerCase().contains("{Min".toLowerCase());
    }

    /**
     * 解析RowCount并且返回
     *
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObjectMain
     * @param curTableName                 当前表名称
     * @param isCheckNullDataSource        是否验证没有数据源的行
     * @return
     */
    private static String getRowCount(String contentFormat, String expressAarryItemStr, JSONObject jsonObjectMain, String curTableName, boolean isCheckNullDataSource) {

        int count = 0;
        try {
            // The name in parentheses is only a fallback: whenever curTableName is non-empty it
            // replaces that name. A bare {RowCount} gives no name from the text at all.
            String tableName = getTableNameFromExpressItemStr(expressAarryItemStr);
            if (!TextUtils.isEmpty(curTableName)) {
                tableName = curTableName;
            }
            // org.json's getJSONArray throws JSONException when the key is missing or does not
            // hold an array. The catch below then returns the text unchanged, so the token stays
            // in the footnote.
            JSONArray jsonArray = jsonObjectMain.getJSONArray(tableName);

            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object != null) {
                        /** 判断数据删除状态 */
                        if (object.has("{RowStatus") && "D".equals(object.get("{RowStatus"))) {
                            continue;
                        }
                        /** 判断数据删除状态 */
                        if (object.has("RowStatus") && "D".equals(object.get("RowStatus"))) {
                            continue;
                        }

                        /** 验证没有数据源的行 */
                        if (isCheckNullDataSource) {
                            boolean isChanged = true;
                            Iterator<String> keys = object.keys();
                            if (keys != null) {
                                while (keys.hasNext()) {
                                    // The loop walks the keys only to find "RowStatus" and stops
                                    // at the first "DEFAULT". The other keys are read but ignored.
                                    String key = keys.next().toString();
                                    String value = object.optString(key);
                                    if ("RowStatus".equals(key)) {
                                        if ("DEFAULT".equals(value)) {
                                            isChanged = false;
                                            break;
                                        }
                                    }

                                }
                            }
                            if (isChanged) {
                                count++;
                            }
                        } else {
                            /** 不验证没有数据源的行 */
                            count++;
                        }
                    }
                }
            }

            // With "(", the pattern is rebuilt from tableName as resolved above. The token is
            // replaced only when its name in parentheses equals that tableName, ignoring case.
            if (expressAarryItemStr.contains("(")) {
                /** {RowCount(TableName)} */
                contentFormat = replace(contentFormat, "\\{RowCount\\(" + tableName + "\\)\\}", "" + count);
            } else {
                /** {RowCount} */
                contentFormat = replace(contentFormat, "\\{RowCount\\}", "" + count);
            }
        } catch (JSONException e) {
            // Failures are only printed; the method still returns contentFormat as it was before
            // this token.
            e.printStackTrace();
        }
        return contentFormat;
    }

    /**
     * 解析Sum并且返回
     *
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObject
     * @param curTableName        当前表名称
     * @return
     */
    private static String getSum(String contentFormat, String expressAarryItemStr, JSONObject jsonObject, String... curTableName) {

        double lineTotal = 0;
        try {
            // For "{Sum(Lines.Price)}" this gives table "Lines" and field "Price". For
            // "{Sum(Price)}" the table is also "Price", the text inside the parentheses, and is
            // then replaced by curTableName.
            String tableName = getTableNameFromExpressItemStr(expressAarryItemStr);
            String fieldName = getFieldNameFromExpressItemStr(expressAarryItemStr);

            // curTableName is a varargs array that checkParseType passes only for tokens without a
            // dot. When given, its first element overrides the table parsed from the text.
            if (curTableName != null && curTableName.length > 0) {
                tableName = curTableName[0];
            }
            JSONArray jsonArray = jsonObject.getJSONArray(tableName);

            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object != null) {
                        /** 判断数据删除状态 */
                        if (object.has("{RowStatus") && "D".equals(object.get("{RowStatus"))) {
                            continue;
                        }
                        /** 判断数据删除状态 */
                        if (object.has("RowStatus") && "D".equals(object.get("RowStatus"))) {
                            continue;
                        }
                        // org.json's get throws JSONException when a row lacks the field. The
                        // catch below then drops the whole sum and leaves the token unreplaced.
                        Object textObject = object.get(fieldName);
                        if (textObject != null) {
                            String text = textObject.toString();

                            // Only non-empty text that JudgeUtils.isNumberStr accepts is added.
                            // For Price values 10, "", "abc" and 2.5 the total is 12.5.
                            if (!TextUtils.isEmpty(text) && JudgeUtils.isNumberStr(text)) {
                                lineTotal += Double.valueOf(text);
                            }
                        }

                    }
                }
            }

            // The dot again picks the pattern, so the token is rebuilt in the form it was written
            // in and matched ignoring case.
            if (expressAarryItemStr.contains(".")) {
                /**{Sum(TableName.UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Sum\\(" + tableName + "\\." + fieldName + "\\)\\}", getSumDecValue(lineTotal));
            } else {
                /**{Sum(UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Sum\\(" + fieldName + "\\)\\}", getSumDecValue(lineTotal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentFormat;
    }

    /**
     * 解析Avg并且返回
     *
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObject
     * @param curTableName        当前表名称
     * @return
     */
    private static String getAvg(String contentFormat, String expressAarryItemStr, JSONObject jsonObject, String... curTableName) {

        double avgValue = 0;
        double totalValue = 0;
        int count = 0;
        try {
            String tableName = getTableNameFromExpressItemStr(expressAarryItemStr);
            String fieldName = getFieldNameFromExpressItemStr(expressAarryItemStr);

            if (curTableName != null && curTableName.length > 0) {
                tableName = curTableName[0];
            }

            JSONArray jsonArray = jsonObject.getJSONArray(tableName);
            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object != null) {
                        /** 判断数据删除状态 */
                        if (object.has("{RowStatus") && "D".equals(object.get("{RowStatus"))) {
                            continue;
                        }
                        /** 判断数据删除状态 */
                        if (object.has("RowStatus") && "D".equals(object.get("RowStatus"))) {
                            continue;
                        }
                        Object textObject = object.get(fieldName);
                        if (textObject != null) {
                            String text = textObject.toString();
                            if (!TextUtils.isEmpty(text) && JudgeUtils.isNumberStr(text)) {
                                totalValue += Double.valueOf(text);
                                count++;
                            }
                        }
                    }
                }
            }

            // The divisor counts only rows whose value was numeric, so values 2, 4 and "abc"
            // average to 3.0, not 2.0. With no numeric value avgValue stays 0, and 0 is still
            // inserted.
            if (count != 0) {
                avgValue = totalValue / count;
            }

            if (expressAarryItemStr.contains(".")) {
                /**{Avg(TableName.UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Avg\\(" + tableName + "\\." + fieldName + "\\)\\}", getSumDecValue(avgValue));
            } else {
                /**{Avg(UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Avg\\(" + fieldName + "\\)\\}", getSumDecValue(avgValue));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return contentFormat;
    }

    /**
     * 解析Max并且返回
     *
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObject
     * @param curTableName        当前表名称
     * @return
     */
    private static String getMax(String contentFormat, String expressAarryItemStr, JSONObject jsonObject, String... curTableName) {
        try {
            List<Double> valueList = new ArrayList<>();
            String tableName = getTableNameFromExpressItemStr(expressAarryItemStr);
            String fieldName = getFieldNameFromExpressItemStr(expressAarryItemStr);

            if (curTableName != null && curTableName.length > 0) {
                tableName = curTableName[0];
            }
            JSONArray jsonArray = jsonObject.getJSONArray(tableName);

            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object != null) {
                        /** 判断数据删除状态 */
                        if (object.has("{RowStatus") && "D".equals(object.get("{RowStatus"))) {
                            continue;
                        }
                        /** 判断数据删除状态 */
                        if (object.has("RowStatus") && "D".equals(object.get("RowStatus"))) {
                            continue;
                        }
                        Object textObject = object.get(fieldName);
                        if (textObject != null) {
                            String text = textObject.toString();
                            if (!TextUtils.isEmpty(text) && JudgeUtils.isNumberStr(text)) {
                                valueList.add(Double.valueOf(text));
                            }
                        }
                    }
                }
            }

            // For values -3 and 7 this is 7.0 before formatting. Collections.max throws
            // NoSuchElementException on an empty list, so when no row has a numeric value the
            // catch leaves the token in place.
            double maxValue = Collections.max(valueList);

            if (expressAarryItemStr.contains(".")) {
                /**{Max(TableName.UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Max\\(" + tableName + "\\." + fieldName + "\\)\\}", getSumDecValue(maxValue));
            } else {
                /**{Max(UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Max\\(" + fieldName + "\\)\\}", getSumDecValue(maxValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentFormat;
    }

    /**
     * 解析Min并且返回
     *
     * @param contentFormat
     * @param expressAarryItemStr
     * @param jsonObject
     * @param curTableName        当前表名称
     * @return
     */
    private static String getMin(String contentFormat, String expressAarryItemStr, JSONObject jsonObject, String... curTableName) {
        try {

            List<Double> valueList = new ArrayList<>();
            String tableName = getTableNameFromExpressItemStr(expressAarryItemStr);
            String fieldName = getFieldNameFromExpressItemStr(expressAarryItemStr);

            if (curTableName != null && curTableName.length > 0) {
                tableName = curTableName[0];
            }

            JSONArray jsonArray = jsonObject.getJSONArray(tableName);
            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object != null) {
                        /** 判断数据删除状态 */
                        if (object.has("{RowStatus") && "D".equals(object.get("{RowStatus"))) {
                            continue;
                        }
                        /** 判断数据删除状态 */
                        if (object.has("RowStatus") && "D".equals(object.get("RowStatus"))) {
                            continue;
                        }
                        Object textObject = object.get(fieldName);
                        if (textObject != null) {
                            String text = textObject.toString();
                            if (!TextUtils.isEmpty(text) && JudgeUtils.isNumberStr(text)) {
                                valueList.add(Double.valueOf(text));
                            }
                        }
                    }
                }
            }

            double minValue = Collections.min(valueList);

            if (expressAarryItemStr.contains(".")) {
                /**{Min(TableName.UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Min\\(" + tableName + "\\." + fieldName + "\\)\\}", getSumDecValue(minValue));
            } else {
                /**{Min(UnitPrice)}*/
                contentFormat = replace(contentFormat, "\\{Min\\(" + fieldName + "\\)\\}", getSumDecValue(minValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentFormat;
    }

    /**
     * 根据单个表达式获取表名称
     *
     * @param expressAarryItemStr
     * @return
     */
    private static String getTableNameFromExpressItemStr(String expressAarryItemStr) {

        String tableName;
        // A dot means Table.Field, so the name runs from "(" to ".": "{Sum(Lines.Price)}" gives
        // "Lines". Without a dot, "{RowCount(Lines)}" gives "Lines" and "{RowCount}" gives "".
        if (expressAarryItemStr.contains(".")) {
            tableName = expressAarryItemStr.substring(expressAarryItemStr.indexOf("(") + 1, expressAarryItemStr.indexOf("."));
        } else {
            if (expressAarryItemStr.contains("(") && expressAarryItemStr.contains(")")) {
                tableName = expressAarryItemStr.substring(expressAarryItemStr.indexOf("(") + 1, expressAarryItemStr.indexOf(")"));
            } else {
                tableName = "";
            }
        }
        return tableName;
    }

    /**
     * 根据单个表达式获取字段名称
     * @param expressArrayItemStr
     * @return
     */
    public static String getFieldNameFromExpressItemStr(String expressArrayItemStr) {
        String fieldName;
        // With a dot the name runs from the first "." to the first ")", so "{Avg(Lines.Price)}"
        // gives "Price". Without one it runs from "(" to ")", so "{Avg(Price)}" also gives
        // "Price". A token with no ")" makes substring throw StringIndexOutOfBoundsException,
        // which the aggregate methods catch.
        if (expressArrayItemStr.contains(".")) {
            fieldName = expressArrayItemStr.substring(expressArrayItemStr.indexOf(".") + 1, expressArrayItemStr.indexOf(")"));
        } else {
            fieldName = expressArrayItemStr.substring(expressArrayItemStr.indexOf("(") + 1, expressArrayItemStr.indexOf(")"));
        }
        return fieldName;
    }

    /**
     * 返回按公司合计小数位处理后的数值
     *
     * @return
     */
    private static String getSumDecValue(double sumValue) {
        String sumValueStr;
        OADesignSingleBean oaDesignSingleBean = OADesignSingleBean.getInstance();

        // Only a positive SumDec formats through EditTextUtils with that many decimals. Missing
        // company info or a SumDec of 0 falls back to String.valueOf: 12.5 becomes "12.5" and 3
        // becomes "3.0".
        if (oaDesignSingleBean.getCompanyInfo() != null && oaDesignSingleBean.getCompanyInfo().SumDec > 0) {
            sumValueStr = EditTextUtils.getDecimalFormatValue(sumValue, oaDesignSingleBean.getCompanyInfo().SumDec);
        } else {
            sumValueStr = String.valueOf(sumValue);
        }
        return sumValueStr;
    }

    /**
     * 正则表达式替换（忽略大小写）
     *
     * @param contentFormat
     * @param oldStr
     * @param newStr
     * @return
     */
    private static String replace(String contentFormat, String oldStr, String newStr) {
        // oldStr is a regex, which is why callers escape braces, parentheses and dots. Matching
        // ignores case, so "{rowcount}" in the template gets the same value as "{RowCount}".
        Pattern compile = Pattern.compile(oldStr, Pattern.CASE_INSENSITIVE);
        Matcher m = compile.matcher(contentFormat);
        // The replacement text is quoted, so "$" and "\" in values come out literally.
        return m.replaceAll(Matcher.quoteReplacement(newStr));//即所要输出的内容为被替换过的内容

    }
}
