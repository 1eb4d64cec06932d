/*
 * Each instance is one conditional style rule: a test on one table field's value, plus the fields
 * to restyle when the test holds. checkControlNeedChangeWithStyleInfo tests one table, field and
 * value against every rule in a list. compareDataSourceWithControlInfo runs that test for each
 * entry of one data-source row. getApplyFieldsBeansWithTableNameAndIndex first fetches that row by
 * table name and index through OADesignViewUtils. hiddenSpcielBandWithControlStyle reads the post
 * data shared through OADesignSingleBean and decides whether one named band is hidden. The
 * list-returning methods concatenate every match, so the same field can appear more than once.
 */
package com.selrador.mobile.oadesign.module.definition;

import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 语义：字段样式
 */

public class MobileControlStylesBean
{
    public String StyleDesc;//样式描述
    public String CondTableName;//数据源表的别名
    public String CondFieldName;//数据源表的字段名称
    public String CondValue;//数据源表的值
    /**
     * Codes 1 to 7 select the branch in checkControlNeedChangeWithStyleInfo. Any other code makes
     * the rule add nothing.
     */
    public int Condition;//判断条件  [1:等于   2:大于   3:大于等于  4:小于   5:小于等于  6:不等于  7:包含  ]
    public List<MobileApplyFieldsBean> ApplyFields;


    /**
     * 具体功能：判断控件是否需要变更（控件变更：显示隐藏禁用启用）
     *
     * @param styleInfoArray 控件变更的数据模型
     * @param lowerTableName 对比的数据源控件的所在CoulumnView 的表名称
     * @param lowerFieldName 对比控件 字段名称
     * @param compareValue   对比控件值
     * @return 满足条件的需要变更的控件样式列表
     */
    public static List<MobileApplyFieldsBean> checkControlNeedChangeWithStyleInfo(List<MobileControlStylesBean> styleInfoArray,
                                                                                  String lowerTableName, String lowerFieldName,
                                                                                  String compareValue)
    {

        // The result is never null. It is empty when styleInfoArray is null or no rule matches.
        List<MobileApplyFieldsBean> mutArray = new ArrayList<>();

        if (styleInfoArray != null)
        {
            // Names are lowercased here, and each rule's names are lowercased in the loop, so
            // table and field matching ignores case. Both arguments must be non-null whenever
            // styleInfoArray is non-null, because toLowerCase is called on them.
            lowerTableName = lowerTableName.toLowerCase();
            lowerFieldName = lowerFieldName.toLowerCase();
            for (MobileControlStylesBean controlStylesBean : styleInfoArray)
            {
                if (!lowerTableName.equals(controlStylesBean.CondTableName.toLowerCase()))
                {
                    continue;
                }

                if (!lowerFieldName.equals(controlStylesBean.CondFieldName.toLowerCase()))
                {
                    continue;
                }

                // Only the name matching ignores case. The value tests below compare compareValue
                // and CondValue exactly as given, and compareValue must be non-null.
                switch (controlStylesBean.Condition)
                {
                    case 1:
                        //等于
                        if (compareValue.equals(controlStylesBean.CondValue))
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                    // Cases 2 to 5 compare strings in lexicographic order, not as numbers. For
                    // example, "10".compareTo("9") is negative, so "10" is not greater than "9"
                    // here.
                    case 2:
                        //大于
                        if (compareValue.compareTo(controlStylesBean.CondValue) > 0)
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                    case 3:
                        //大于等于
                        if (compareValue.compareTo(controlStylesBean.CondValue) >= 0)
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                    case 4:
                        //小于
                        if (compareValue.compareTo(controlStylesBean.CondValue) < 0)
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                    case 5:
                        //小于等于
                        if (compareValue.compareTo(controlStylesBean.CondValue) <= 0)
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                    // compareTo returns 0 exactly when the two strings are equal, so this case
                    // acts as not-equals.
                    case 6:
                        //不等于
                        if (compareValue.compareTo(controlStylesBean.CondValue) != 0)
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;

                    // This is a substring test. compareValue "ABC" matches CondValue "B". A
                    // matching rule adds all its ApplyFields.
                    case 7:
                        //包含
                        if (compareValue.contains(controlStylesBean.CondValue))
                        {
                            mutArray.addAll(controlStylesBean.ApplyFields);
                        }
                        break;
                }
            }
        }

        return mutArray;
    }


    /***
     * 对比DataDic 和 StyieInfo 返回控制样式的时候
     */
    public static List<MobileApplyFieldsBean> compareDataSourceWithControlInfo(List<MobileControlStylesBean> styleInfoArray, Map<String, String> dataSourceDic,
                                                                               String dataSourceTableName)
    {
        List<MobileApplyFieldsBean> mutArray = new ArrayList<>();

        if (styleInfoArray != null)
        {
            // Each key of the row is tried as a field name under dataSourceTableName, so one row
            // can trigger several rules. Results are appended in the map's key order.
            Set<String> keys = dataSourceDic.keySet();
            for (String key : keys)
            {
                Object values = dataSourceDic.get(key);
                // Values come from a Map<String, String>, so a null value fails instanceof and is
                // skipped. Every other value is passed on.
                if (values instanceof String)
                {
                    String tValues = (String) values;

                    List<MobileApplyFieldsBean> calArray = checkControlNeedChangeWithStyleInfo(styleInfoArray, dataSourceTableName, key, tValues);
                    if (calArray.size() > 0)
                    {
                        mutArray.addAll(calArray);
                    }
                }
            }
        }

        return mutArray;

    }


    /**
     * 获取需要被控制的样式信息
     */
    public static List<MobileApplyFieldsBean> getApplyFieldsBeansWithTableNameAndIndex(List<MobileControlStylesBean> styleInfoArray,
                                                                                       String dataSourceTableName, int dataSourceIndex)
    {
        List<MobileApplyFieldsBean> mutArray = new ArrayList<>();

        if (styleInfoArray != null)
        {
            // A null list, or an index at or past the row count, gives the empty result instead of
            // an error.
            List<HashMap<String, String>> mArray = OADesignViewUtils.ColumnView_GetDataSource_WithTableName(dataSourceTableName);
            if (mArray != null && mArray.size() > dataSourceIndex)
            {
                Map<String, String> mDic = mArray.get(dataSourceIndex);
                List<MobileApplyFieldsBean> gArray = compareDataSourceWithControlInfo(styleInfoArray, mDic, dataSourceTableName);
                if (gArray.size() > 0)
                {
                    mutArray.addAll(gArray);
                }
            }
        }

        return mutArray;
    }


    /**
     * 获取BandTYpe指定说明隐藏和非隐藏
     *
     * @return 是否隐藏   设置默认不隐藏
     */
    public static boolean hiddenSpcielBandWithControlStyle(List<MobileControlStylesBean> styleInfoArray, String specialBandName)
    {

        // Holds Visible + 1 from the first matching field. 0 means no match was found.
        int setHiddenIndex = 0;

        HashMap<String, List<HashMap<String, String>>> dataSourceTemp;
        // Reads the clone's dataSource when it is set, and otherwise the original's.
        // styleInfoArray and the chosen map must be non-null, because neither is checked.
        if (OADesignSingleBean.getInstance().getClonePostDataBean().dataSource != null)
        {
            dataSourceTemp = OADesignSingleBean.getInstance().getClonePostDataBean().dataSource;
        } else
        {
            dataSourceTemp = OADesignSingleBean.getInstance().getPostDataBean().dataSource;
        }


        for (MobileControlStylesBean mobileControlStylesBean : styleInfoArray)
        {
            // This lookup is case-sensitive, unlike the name matching inside
            // checkControlNeedChangeWithStyleInfo.
            if (!dataSourceTemp.containsKey(mobileControlStylesBean.CondTableName))
            {
                continue;
            }

            List<HashMap<String, String>> iArray = dataSourceTemp.get(mobileControlStylesBean.CondTableName);

            boolean isBreak = false;

            for (HashMap<String, String> dic : iArray)
            {
                if (!dic.containsKey(mobileControlStylesBean.CondFieldName))
                {
                    continue;
                }

                String values = dic.get(mobileControlStylesBean.CondFieldName);

                if (values == null)
                {
                    continue;
                }

                // Re-tests the whole rule list for this table, field and value, not just the
                // current rule. Another rule on the same field can therefore supply the match.
                List<MobileApplyFieldsBean> checkArray = checkControlNeedChangeWithStyleInfo(styleInfoArray, mobileControlStylesBean.CondTableName, mobileControlStylesBean.CondFieldName, values);

                if (checkArray.size() > 0)
                {
                    for (MobileApplyFieldsBean mobileModel : checkArray)
                    {
                        if (mobileModel.ControlName == null)
                        {
                            continue;
                        }

                        // The band name is compared ignoring case. Entries with a null ControlName
                        // were skipped just above.
                        if (!mobileModel.ControlName.toLowerCase().equals(specialBandName.toLowerCase()))
                        {
                            continue;
                        }

                        // isBreak is true for any Visible other than -1. The three breaks then end
                        // every loop, so only the first match in rule order and then row order
                        // decides the result.
                        setHiddenIndex = mobileModel.Visible + 1;

                        //找到条件后则只执行一次
                        isBreak = setHiddenIndex != 0;

                        break;
                    }
                }

                //找到条件后则只执行一次
                if (isBreak)
                {
                    break;
                }
            }

            //找到条件后则只执行一次
            if (isBreak)
            {
                break;
            }
        }
        boolean isHidden = false;
        // The band counts as hidden only when the first match has Visible 0, since 0 + 1 = 1.
        // Visible 1 gives 2, and so does no match (0); both return false.
        if (setHiddenIndex == 1)
        {
            isHidden = true;
        }

        return isHidden;
    }


}
