/*
 * Holds a list of choice entries, each with tip text, a checked flag and a minute value, plus a
 * default checked position and a selected minute key. clone returns a copy whose list is new and
 * holds a clone of each entry. Toggling checked on the copy therefore leaves the original entries
 * as they were.
 */
package com.selrador.mobile.module.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ExceedBean implements Cloneable {

    public static final int TWENTY_MINUTE = 3;

    public int minuteSelectBeanKey;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckedType {
    }

    public static class ExceedDescBean implements Cloneable {
        public String tipText;

        public boolean isChecked;
        //选中表示对应的时间
        public int minute;

        public ExceedDescBean(String tipText, boolean isChecked, int minute) {
            this.tipText = tipText;
            this.isChecked = isChecked;
            this.minute = minute;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        protected ExceedDescBean clone() {
            ExceedDescBean bean = null;
            try {
                bean = (ExceedDescBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }


            return bean;
        }
    }

    public List<ExceedDescBean> exceedDescBeanList;

    public int defaultCheckedPosition;

    @Override
    public ExceedBean clone() {
        ExceedBean cBean = null;
        try {

            cBean = (ExceedBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (cBean != null) {
            // A fresh list replaces the reference that super.clone shares with the original. A
            // null or empty source list therefore still gives an empty list in the copy.
            cBean.exceedDescBeanList = new ArrayList<>();
            if (exceedDescBeanList != null && !exceedDescBeanList.isEmpty()) {
                for (ExceedDescBean b : exceedDescBeanList) {
                    ExceedDescBean descBean = b.clone();
                    cBean.exceedDescBeanList.add(descBean);
                }
            }
        }
        return cBean;
    }

    public void setDefaultCheckedPosition(int defaultCheckedPosition) {
        this.defaultCheckedPosition = defaultCheckedPosition;
    }
}
