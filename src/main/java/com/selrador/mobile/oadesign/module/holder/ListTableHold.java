/*
 * List-table holder with paging, JSON data rows, exec-query requests and result, a search list,
 * selection mode, alert-list settings and the selected positions.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryResult;
import com.selrador.mobile.oadesign.widget.ListTableView;

import java.util.List;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class ListTableHold extends BaseEntityHold {
    public List<String> jsonDataSourceList;
    public List<OADocumentExecQueryBean.Request> execQueryParamRequestList;
    public int currentPage = 1;
    /**
     * Pages start at 1 with 20 rows per page by default.
     */
    public int pageSize = 20;
    public int showCaption = 0;
    public List<ListTableView.QueryBean> searchCloneList;
    public OADocumentExecQueryResult execQueryResult;
    public boolean isSingleSelect;
    public boolean isExecQuery;
    /**
     * This declaration hides BaseEntityHold.isOtherCreate. The three-argument constructor below
     * sets only this field, so the inherited field stays false.
     */
    public boolean isOtherCreate;
    public boolean isAlertQueryList;
    public long alertQueryListCode;
    /**
     * selectPositionList is null until assigned, so readers must handle null as well as an empty
     * list.
     */
    public List<Integer> selectPositionList;

    public ListTableHold() {
    }

    public ListTableHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }


    /**
     * The request list reference is stored as given, without copying.
     */
    public ListTableHold(String frgTag, int navigationType, List<OADocumentExecQueryBean.Request> execQueryParamRequestList) {
        super(frgTag, navigationType);
        this.execQueryParamRequestList = execQueryParamRequestList;
    }

    public ListTableHold(String frgTag, int navigationType, boolean isOtherCreate) {
        super(frgTag, navigationType);
        this.isOtherCreate = isOtherCreate;
    }
}
