/*
 * Integer codes that name which popup picker a choose-value control opens, from 0 for none up to
 * 13. Customer, supplier, business-partner and project pickers each have a variant at 8 to 12 in
 * which entries can only be chosen, not added. The values are plain ints, so any other number is
 * not rejected here.
 */
package com.selrador.mobile.oadesign.bean;

public class ChooseValueType {
    //值为1表示弹框控件包括(用户，部门，职位，项目，费用，固定设备类型)
    public static final int User=1;
    //值为2表示弹框控件包括(业务伙伴-客户)
    public static final int Customer=2;
    //值为3表示弹框控件包括(业务伙伴-供应商)
    public static final int supplier=3;
    //值为4表示弹框控件包括(业务伙伴-供应商和客户)
    public static final int BP=4;
    //值为5表示弹框控件包括(项目)
    public static final int Project=5;
    //值为6表示弹框控件包括(费用)
    public static final int Expense=6;
    //值为7表示弹框控件包括(业务伙伴-供应商和客户,关联项目)
    public static final int BPProject=7;
    //值为8表示弹框控件包括(业务伙伴-客户,无客户数，客户不可再新增仅可选)
    public static final int CustomerAll=8;
    //值为9表示弹框控件包括(业务伙伴-供应商,无客户数，供应商不可新增仅可选)
    public static final int supplierAll=9;
    //值为10表示弹框控件包括(业务伙伴-供应商和客户,无客户数，供应商和客户不可新增仅可选)
    public static final int BPAll=10;
    //值为11表示弹框控件包括(项目,无客户数，项目不可再新增仅可选)
    public static final int ProjectAll=11;
    //值为12表示弹框控件包括(业务伙伴-供应商和客户,无客户数，供应商和客户不可新增仅可选，关联项目)
    public static final int BPProjectAll=12;
    //值为13表示弹框控件包括(名片分组)
    public static final int CARD_GROUP=13;
    //未选中
    public static final int NONE=0;


}
