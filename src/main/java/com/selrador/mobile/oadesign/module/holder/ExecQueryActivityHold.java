/*
 * Carries the state of an exec-query screen: query id, title, company, frgTag and eventTag, the
 * form entity, request parameters and single-select mode. When isFormatExecQuery is set, it also
 * carries the match fields and response rows.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @说明: ExecQueryActivity的临时Holder
 **/

public class ExecQueryActivityHold {
    public String queryId;
    public String title;
    public int companyId;
    public String frgTag;
    /**
     * eventTag and frgTag are kept so results can be sent back tagged for the requester.
     */
    public long eventTag;
    public FormEntity formEntity;

    public boolean isExecQuerySingleSelect;
    public List<OADocumentExecQueryBean.Request> execQueryParamRequestList;

    /**
     * Paging starts at 1, and showCaption defaults to 0.
     */
    public int currentPage = 1;
    public int showCaption = 0;

    public boolean isFormatExecQuery;
    public List<OADocumentFormatQueryBean.MatchFieldsBean> matchFields;
    public List<HashMap<String, String>> responseList;

    public ArrayList<String> descFieldList; // 弹窗匹配你字段
    /**
     * isFormWindowShowExecQuery and filedBeanInDataSourceIndex together record where a selection
     * should be written back.
     */
    public boolean isFormWindowShowExecQuery;
    public int filedBeanInDataSourceIndex;

}
