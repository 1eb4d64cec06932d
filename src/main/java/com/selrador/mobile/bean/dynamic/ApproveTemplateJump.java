/*
 * Serializable holder that bundles a form ID, module code, data source, scoring, send and edit
 * type codes, a title and an ApproveTemplate into one object.
 */
package com.selrador.mobile.bean.dynamic;

import com.selrador.mobile.bean.ApproveTemplate;

import java.io.Serializable;

public class ApproveTemplateJump implements Serializable {

    private static final long serialVersionUID = 1L;
    public String formId;
    public int ModuleCode;
    public String dataSource;
    public int ScoreUserType;
    public int send_type;
    public int edit_type;
    public int NeedScore;
    public String title;

    public ApproveTemplate approveTemplate;

}
