/*
 * One order entry: a type code, a form id, a label, an image index, two int flags, a module code
 * and a project id. clone returns a copy with the same field values, and the class is Serializable
 * as well as Cloneable.
 */
package com.selrador.mobile.bean.uisetting;

import java.io.Serializable;

public class OrderItem implements Serializable, Cloneable{
    /**
     * The type codes are not contiguous: 1, 2 and 6, then 11 to 18, with NONE as 0.
     */
    public static final int Warning = 1;//"预警";
    public static final int Approve = 2;//"审批";
    public static final int Share = 11;//"汇报圈";
    public static final int TodayLog = 12;//"今日写作;
    public static final int WeekPlan = 13;//"本周计划";
    public static final int MonthPlan = 14;//"本月计划";
    public static final int SignIn = 15;//"外勤/考勤";
    public static final int Schedule = 16;//"我的日程";
    public static final int InterUpcoming = 17;
    public static final int InterRemind = 18;//"商机提醒";
    public static final int Command = 6;//"一键派发";
    public static final int NONE = 0;//没有
    public String Text;
    public int OrderType;
    public int FormID;
    public int ImageIndex;
    public int CanAdd;//是否在创建界面显示  0   1
    public int CanCreateTask;//1:0
    public int ModuleCode;
    public int ProjectID;

    public OrderItem(int orderType, int formID, String text) {
        OrderType = orderType;
        FormID = formID;
        Text = text;
    }

    /**
     * Leaves every int field at 0 and Text null, so OrderType equals NONE.
     */
    public OrderItem() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        OrderItem m = null;
        try {
            m = (OrderItem)super.clone();
            m.OrderType = OrderType;
            m.FormID = FormID;
            m.ImageIndex = ImageIndex;
            m.CanAdd = CanAdd;
            m.CanCreateTask = CanCreateTask;
            m.ModuleCode = ModuleCode;
            m.ProjectID = ProjectID;
            if(null != Text){
            	m.Text = Text;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
