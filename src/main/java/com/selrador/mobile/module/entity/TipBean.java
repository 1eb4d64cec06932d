/*
 * Holds a list of reminder options, each with a checked flag, and turns the current selection into
 * a label. getShowText first calls getCheckType, which sorts the selection into one of four
 * results: 0 when the first option is checked, 1 for a single checked option, 2 for several, and
 * -1 otherwise. As it does so, getCheckType stores the output of
 * getTipDescBeanListCheckedSizeAndPosition in a private field, and getShowText then reads that
 * field. clone deep-copies the option list, so changing checked flags on the copy leaves the
 * original unchanged.
 */
package com.selrador.mobile.module.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TipBean implements Cloneable {

    public String hourSelectBeanKey;
    public String minuteSelectBeanKey;
    public String daySelectBeanKey;

    public int defaultCheckedPosition;
    public static final int PUNCTUAL_REMINDER = 1;//准时提醒
    public static final int ADVANCE_THIRTY_MINUTE = 4;//提前30分钟提醒
    public List<TipDescBean> tipDescBeanList;

    /**
     * Holds the checked positions followed by their count, and is only assigned inside
     * getCheckType, so it is stale or null until that method has run.
     */
    private List<Integer> checkedSizeAndPositionList;


    /**
     * super.clone copies fields shallowly, so the option list is rebuilt below; otherwise the copy
     * and the original would share the same TipDescBean objects.
     */
    @Override
    public TipBean clone() {
        TipBean tipBean = null;
        try {
            tipBean = (TipBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        //复制集合
        if (tipBean != null) {
            // A new list is created even when the source list is null or empty, so a successful
            // clone never has a null list.
            tipBean.tipDescBeanList = new ArrayList<>();
            if (tipDescBeanList != null && !tipDescBeanList.isEmpty()) {
                for (TipDescBean tipDescBean : tipDescBeanList) {
                    // Each option is copied field by field, so toggling isChecked on the copy does
                    // not change the original option.
                    TipDescBean descBean = tipDescBean.clone();
                    tipBean.tipDescBeanList.add(descBean);
                }
            }
        }
        return tipBean;
    }

    public void setDefaultCheckedPosition(int defaultCheckedPosition) {
        this.defaultCheckedPosition = defaultCheckedPosition;
    }


    //判断提醒类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckedType {
    }

    //获取tip显示的文字
    public String getShowText() {

        // The placeholder is kept when getCheckType returns -1, meaning there is no list or no
        // option is checked.
        String showText = "请选择";
        @CheckedType
        int checkType = getCheckType();
        switch (checkType) {
            case 0://不提醒
                showText = "不提醒";
                break;
            case 1: {//只选中一项
                // For a single selection the cached list is [position, 1], so index 0 is the one
                // checked position.
                int choosePosition = checkedSizeAndPositionList.get(0);
                TipDescBean tipDescBean = tipDescBeanList.get(choosePosition);
                showText = tipDescBean.tipText;
                break;
            }
            case 2: {//多选时逗号拼接
                StringBuilder stringBuffer = new StringBuilder();
                // The loop stops before the last element because that element is the count, not a
                // position; for example, with positions 1 and 3 checked the list is [1, 3, 2], so
                // i runs over 0 and 1, and a comma follows only i = 0 (size - 2 = 1), giving
                // "text1,text3".
                for (int i = 0; i < checkedSizeAndPositionList.size() - 1; i++) {
                    int position = checkedSizeAndPositionList.get(i);
                    TipDescBean descBean = tipDescBeanList.get(position);
                    stringBuffer.append(descBean.tipText);

                    if (i != checkedSizeAndPositionList.size() - 2) {
                        stringBuffer.append(",");
                    }
                }

                showText = stringBuffer.toString();
                break;
            }
            default:
                break;

        }

        return showText;
    }

    @CheckedType
    public int getCheckType() {
        // Stays -1 when the list is null or empty, or when no option is checked.
        int i = -1;
        if (tipDescBeanList != null && tipDescBeanList.size() > 0) {
            TipDescBean tipDescBeanNotTip = tipDescBeanList.get(0);
            // Index 0 acts as the no-reminder option; once it is checked, any other checked
            // options are ignored.
            if (tipDescBeanNotTip.isChecked) {
                //不提醒
                i = 0;
            } else {
                //至少选中一项时列表长度不小于2
                checkedSizeAndPositionList = getTipDescBeanListCheckedSizeAndPosition();
                // The list always ends with the count element, so a size of at least 2 means at
                // least one position was added ahead of it.
                if (checkedSizeAndPositionList != null && checkedSizeAndPositionList.size() >= 2) {
                    int checkedSize = checkedSizeAndPositionList.get(checkedSizeAndPositionList.size() - 1);
                    //只选中一项
                    if (checkedSize == 1) {
                        i = 1;
                    } else {
                        //多选
                        i = 2;
                    }
                }
            }
        }
        return i;

    }

    /**
     * @return 所有选中项的position,最后一项为选中的总数
     */
    public List<Integer> getTipDescBeanListCheckedSizeAndPosition() {
        // Positions are added in index order, and the count is appended last, so with nothing
        // checked the result is [0].
        int checkedSize = 0;
        List<Integer> list = new ArrayList<>();
        if (tipDescBeanList != null && tipDescBeanList.size() > 0) {

            for (int i = 0; i < tipDescBeanList.size(); i++) {
                TipDescBean tipDescBean = tipDescBeanList.get(i);
                if (tipDescBean.isChecked) {
                    checkedSize++;
                    list.add(i);
                }
            }
        }

        //最后一项是选中的数量
        list.add(checkedSize);
        return list;
    }



    /**
     * One reminder option, made up of its display text, its checked state and a minute value.
     */
    public static class TipDescBean implements Cloneable {
        public String tipText;
        public boolean isChecked;
        public int minute;


        public TipDescBean(String tipText, boolean isChecked, int minute) {
            this.tipText = tipText;
            this.isChecked = isChecked;
            this.minute = minute;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Returns a field-by-field copy; the String text is shared, and nothing else here needs a
         * deeper copy.
         */
        @Override
        protected TipDescBean clone() {
            TipDescBean tipDescBean = null;
            try {
                tipDescBean = (TipDescBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return tipDescBean;
        }
    }


}
