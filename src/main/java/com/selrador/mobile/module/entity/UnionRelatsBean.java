/*
 * A serializable pair made of a form ID string and a template ID, both set by the constructor.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class UnionRelatsBean implements Serializable {
    public String FormID;
    public int TemplateID;
    public UnionRelatsBean(String FormID, int TemplateID) {
        this.FormID = FormID;
        this.TemplateID = TemplateID;
    }
}
