/*
 * A weekday option made up of a label and a checked flag; Week.clone in RepeatBean copies it
 * through clone.
 */
package com.selrador.mobile.module.entity.repeatbean;

public class WeekBean implements Cloneable{
    public String tipText;
    public boolean isChecked;

    public   WeekBean(String tipText, boolean isChecked) {
        this.tipText = tipText;
        this.isChecked = isChecked;
    }

    /**
     * Returns a field-by-field copy, or null if cloning throws, after printing the stack trace.
     */
    @Override
    protected WeekBean clone() {
        WeekBean weekBean = null;
        try {
            weekBean= (WeekBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return weekBean;
    }
}
