/*
 * A goal entry built in one step from all five fields; the field comments note which template and
 * performance fields carry meaning for each TargetType.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class OATargetsBean implements Serializable {
    public int TargetType;// 目标类型  1-自定义 2-模板 3-绩效
    public String TargetContent;// 目标内容
    public int TargetTemplateID;// 模板的目标ID，如果是模板目标
    public String TargetName; //绩效目标名称，如果是绩效目标
    public int TargetEntry;// 绩效目标Entry ,如果是绩效目标

    public OATargetsBean(int TargetType, String TargetContent, int TargetTemplateID, String TargetName, int TargetEntry) {
        this.TargetType = TargetType;
        this.TargetContent = TargetContent;
        this.TargetTemplateID = TargetTemplateID;
        this.TargetName = TargetName;
        this.TargetEntry = TargetEntry;
    }
}
