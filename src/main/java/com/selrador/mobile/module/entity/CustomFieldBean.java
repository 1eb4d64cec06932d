/*
 * Holds one custom form field definition, with its dropdown setting and entered value, and builds
 * the prompt shown when a required field is empty. transform converts a list to
 * WorkHomeUIBean.CustmoFieldsBean and turns int item codes into strings. transform2 converts back:
 * it gives type 8 when the UI type is 0 and rebuilds the dropdown setting with Type 1 and item
 * names only. Neither conversion carries value, desc, DftValue, MaxDropDownID or isSelect.
 */
package com.selrador.mobile.module.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldBean {

    //类型
    public int FieldType;
    //字段名称
    public String FieldCaption;
    //数据内键
    public String FieldName;
    /**
     * A value of 1 makes getCheckValidToastContent require a non-empty value.
     */
    public int NotNull;
    public String NullPrompt;
    public int MultiLine;//文本框类型
    //下拉数据项
    public int IsDropDown;
    public DropDownSettingBean DropDownSetting;
    //数据值
    public String value;
    public String desc;
    public int FieldID;
    //提交默认值
    public String DftValue;



    public static class DropDownSettingBean {
        //类型
        public int Type;
        //下拉数据项
        public List<DropDownItemsBean> DropDownItems;
        //是否多选
        public int AllowMultiSelect;
        public int MaxDropDownID;
    }

    public static class DropDownItemsBean {
        //数据编号
        public int Code;
        //数据名称
        public String Name;

        public boolean isSelect;
    }

    /**
     * CustomFieldBean ----> CustmoFieldsBean
     */
    public static List<WorkHomeUIBean.CustmoFieldsBean> transform (List<CustomFieldBean> list) {

        List<WorkHomeUIBean.CustmoFieldsBean> beans = new ArrayList<>();

        if (list != null) {
            for (CustomFieldBean customFieldBean : list) {
                WorkHomeUIBean.CustmoFieldsBean c = new WorkHomeUIBean.CustmoFieldsBean();

                c.FieldType = customFieldBean.FieldType;
                c.FieldCaption = customFieldBean.FieldCaption;
                c.NullPrompt = customFieldBean.NullPrompt;
                c.MultiLine = customFieldBean.MultiLine;
                c.IsDropItem = customFieldBean.IsDropDown;
                c.NotNull = customFieldBean.NotNull;
                c.FieldID = customFieldBean.FieldID;
                c.FieldName = customFieldBean.FieldName;

                // Items and AllowMultiSelect are copied only when the setting has at least one
                // item. Otherwise the UI bean keeps its own initial values for both.
                if (customFieldBean.DropDownSetting != null &&
                        customFieldBean.DropDownSetting.DropDownItems != null
                        && customFieldBean.DropDownSetting.DropDownItems.size() > 0) {

                    List<WorkHomeUIBean.DropDownItemBean> D = new ArrayList<>();

                    for (CustomFieldBean.DropDownItemsBean customD : customFieldBean.DropDownSetting.DropDownItems) {
                        WorkHomeUIBean.DropDownItemBean itemBean = new WorkHomeUIBean.DropDownItemBean();
                        // The int code becomes its decimal string, for example 12 becomes "12".
                        itemBean.Code = customD.Code+"";
                        itemBean.Name = customD.Name;
                        D.add(itemBean);
                    }

                    c.DropDownItem = D;
                    c.AllowMultiSelect = customFieldBean.DropDownSetting.AllowMultiSelect;

                }


                beans.add(c);
            }
        }
        return beans;
    }


    public static List<CustomFieldBean> transform2(List<WorkHomeUIBean.CustmoFieldsBean> list) {

        List<CustomFieldBean> customFieldBeen = new ArrayList<>();

        if (list != null) {

            for (WorkHomeUIBean.CustmoFieldsBean customBean : list) {

                CustomFieldBean fieldBean = new CustomFieldBean();
                // A type of 0 becomes 8, and any other type is copied as it is.
                fieldBean.FieldType = customBean.FieldType == 0 ? 8 : customBean.FieldType;
                fieldBean.FieldCaption = customBean.FieldCaption;
                fieldBean.NullPrompt = customBean.NullPrompt;
                fieldBean.MultiLine = customBean.MultiLine;
                fieldBean.IsDropDown = customBean.IsDropItem;
                fieldBean.NotNull = customBean.NotNull;
                fieldBean.FieldID = customBean.FieldID;
                fieldBean.FieldName = customBean.FieldName;

                //添加选项的数据
                if (customBean.DropDownItem != null) {

                    List<DropDownItemsBean> D = new ArrayList<>();

                    for (WorkHomeUIBean.DropDownItemBean itemBean : customBean.DropDownItem) {
                        // Only Name is carried back. Code stays 0 because the UI's string code is
                        // not parsed.
                        DropDownItemsBean dropDownItemsBean = new DropDownItemsBean();
                        dropDownItemsBean.Name = itemBean.Name;
                        D.add(dropDownItemsBean);
                    }

                    DropDownSettingBean dropDownSettingBean = new DropDownSettingBean();
                    dropDownSettingBean.Type = 1;
                    dropDownSettingBean.DropDownItems = D;
                    dropDownSettingBean.AllowMultiSelect = customBean.AllowMultiSelect;
                    fieldBean.DropDownSetting = dropDownSettingBean;
                }

                customFieldBeen.add(fieldBean);
            }
        }
        return customFieldBeen;
    }

    /**
     * Returns "" when the field is optional or has a value. Otherwise it returns NullPrompt, or
     * the caption with a fixed suffix when NullPrompt is empty, so callers can test the result
     * with isEmpty.
     */
    public String getCheckValidToastContent(){
        String content = "";
        if(NotNull == 1 && TextUtils.isEmpty(this.value)){
            if(TextUtils.isEmpty(NullPrompt)){
                content = this.FieldCaption+"不能为空";
            } else {
                content = NullPrompt;
            }
        }
        return content;
    }
}
