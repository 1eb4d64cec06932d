/*
 * Settings of one approval template; TemplateCode starts at -1 rather than 0 until assigned.
 */
package com.selrador.mobile.bean.approve;

import java.io.Serializable;

public class ApproveTemplate implements Serializable{
    public int    AutoFlow;//是否自动审批
    public String Remark;//备注
    public int    TemplateCode = -1;//模板ID 默认 -1
}
