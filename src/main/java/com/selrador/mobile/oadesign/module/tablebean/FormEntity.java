package com.selrador.mobile.oadesign.module.tablebean;

import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;

import java.util.List;

/**
 * Form layout; Items may be empty when the form has no controls.
 */
public class FormEntity {

    public String Name;//	String	#后台JSON无
    public String Caption;//	String	#表单标题
    public int CanEdit;//	整数	#后台JSON无
    public int ShowAddButton;//	整数
    /**
     * 1 means the form has a button, 0 means it has none.
     */
    public int Button;//	整数，1代表有，0代表无   FormEntity
    public List<BaseControlEntity> Items;//	长度为0则无
}
