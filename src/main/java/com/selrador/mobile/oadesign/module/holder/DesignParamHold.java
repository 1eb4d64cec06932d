/*
 * Gathers the parameters that start a design screen: form and document identifiers, navigation
 * type, company, report or query ids and request list, data source and alert-list settings.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;

import java.util.List;

public class DesignParamHold {
    public String formId;
    public String docEntry;
    public int navigationType;
    public long createUserSign;
    public int companyId;
    public boolean isForResult;
    public BaseOABean approvalOrScoreBean;
    /**
     * reportId is a String here, while BaseOADesignFragmentHold stores reportId as an int.
     */
    public String reportId;
    public String queryId;
    public List<OADocumentExecQueryBean.Request> reportQueryParamRequestList;
    public String reApprovalDocentry;
    public int projectType;

    public String dataSource;

    public boolean isAlertQueryList;
    public long alertQueryListCode;
}
