/*
 * Builds and reads the option list for a repeating-reminder interval dialog. getExceedDescBean
 * makes a fresh six-entry list: off, 5, 10, 20 and 30 minutes, then a custom slot.
 * getDefaultCheckExceedBean and getExceedBean wrap that list in an ExceedBean with one entry
 * checked. getShowText and getExceedSubmitData read back the label and minute count of the first
 * checked entry. Entries are addressed by position, with 0 meaning off and 5 the custom slot.
 */
package com.selrador.mobile.utiltools.programutils;

import com.selrador.mobile.module.entity.ExceedBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SelectExceedDialogUtil {
    /**
     * 提醒内容列表
     */
    public static List<ExceedBean.ExceedDescBean> getExceedDescBean() {
        // Each call creates new entry objects, so checking an entry in one ExceedBean never
        // affects another. The order is fixed because getExceedBean refers to entries by index 0
        // to 5.
        List<ExceedBean.ExceedDescBean> exceedDescBeanList = new ArrayList<>();
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("不提醒", false, 0));
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("每5分钟", false, 5));
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("每10分钟", false, 10));
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("每20分钟", false, 20));
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("每30分钟", false, 30));
        // The custom entry starts at 0 minutes; getExceedBean writes the real value onto it.
        exceedDescBeanList.add(new ExceedBean.ExceedDescBean("自定义", false, 0));
        return exceedDescBeanList;
    }


    /**
     * 默认选中
     */
    public static ExceedBean getDefaultCheckExceedBean(int type) {
        ExceedBean exceedBean = new ExceedBean();
        exceedBean.exceedDescBeanList = getExceedDescBean();
        // type is a list index and must be between 0 and 5; any other value throws
        // IndexOutOfBoundsException.
        exceedBean.exceedDescBeanList.get(type).setChecked(true);
        exceedBean.setDefaultCheckedPosition(type);
        return exceedBean;
    }


    /**
     * 根据实体类获取文案（新建、编辑框）
     */
    public static String getShowText(ExceedBean exceedBean) {
        // This label is used when the bean or its list is null, or when no entry is checked.
        String showText = "每二十分钟";
        if (exceedBean != null) {
            List<ExceedBean.ExceedDescBean> exceedDescBeanList = exceedBean.exceedDescBeanList;
            if (exceedDescBeanList != null && !exceedDescBeanList.isEmpty()) {
                for (ExceedBean.ExceedDescBean exceedDescBean : exceedDescBeanList) {
                    if (exceedDescBean != null && exceedDescBean.isChecked) {
                        showText = exceedDescBean.tipText;
                        break;
                    }
                }
            }
        }
        return showText;
    }

    /**
     * 根据实体类获取提交到服务端的整数
     */
    public static int getExceedSubmitData(ExceedBean exceedBean){
        // If the custom entry is checked but was never filled in, for example after
        // getDefaultCheckExceedBean(5), this returns 0.
        int condition = 20;  //默认 每20分钟
        //         edit 传到后台选中的是几分钟
        if (exceedBean != null) {
            List<ExceedBean.ExceedDescBean> exceedDescBeanList = exceedBean.exceedDescBeanList;
            if (exceedDescBeanList != null && !exceedDescBeanList.isEmpty()) {
                for (ExceedBean.ExceedDescBean exceedDescBean : exceedDescBeanList) {
                    if (exceedDescBean != null && exceedDescBean.isChecked) {
                        condition = exceedDescBean.minute;
                        break;
                    }
                }
            }
        }
        return condition;
    }

    public static ExceedBean getExceedBean(int remindTime) {
        ExceedBean exceedBean = new ExceedBean();
        exceedBean.exceedDescBeanList = getExceedDescBean();
        if (remindTime == 0) {
            exceedBean.exceedDescBeanList.get(0).setChecked(true);
        } else if(remindTime == 5){
            exceedBean.exceedDescBeanList.get(1).setChecked(true);
        }else if(remindTime == 10){
            exceedBean.exceedDescBeanList.get(2).setChecked(true);
        }else if(remindTime == 20){
            exceedBean.exceedDescBeanList.get(3).setChecked(true);
        }else if(remindTime == 30){
            exceedBean.exceedDescBeanList.get(4).setChecked(true);
        }else{
            ExceedBean.ExceedDescBean exceedDescBean = exceedBean.exceedDescBeanList.get(5);
            exceedDescBean.setChecked(true);
            exceedDescBean.minute = remindTime;
            exceedDescBean.tipText = String.format(Locale.CHINESE, "每%d分钟", remindTime);
            exceedBean.minuteSelectBeanKey = remindTime;
        }
        return exceedBean;
    }
}
