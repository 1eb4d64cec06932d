/*
 * Holds per-fragment state: paging, edit and navigation flags, exec-query and report parameters,
 * alert-list settings, document identifiers and height measurements.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;

import java.util.List;

public class BaseOADesignFragmentHold {
    public String frgTag;
    /**
     * Paging starts at 1, not 0.
     */
    public int currentPage = 1;
    public long eventTag;
    public int lastTitleViewType;
    public boolean isCanEdit;
    public int curNavigationType;

    /**
     * The exec-query fields that follow go together: queryId, the request list and the
     * single-select flag.
     */
    public boolean isExecQuery;
    public String queryId;
    public List<OADocumentExecQueryBean.Request> execQueryParamRequestList;
    public boolean isExecQuerySingleSelect;
    public boolean isEditForResult;

    public int reportId;
    public List<OADocumentExecQueryBean.Request> reportQueryParamRequestList;

    public boolean isAlertQueryList;
    public long alertQueryListCode;

    public String formId; // 单据号
    public String docEntry; // 内码
    public int companyId;

    /**
     * Both heights start at 0 until they are measured and stored.
     */
    public int screenHeight = 0;
    public int keyHeight = 0;

}
