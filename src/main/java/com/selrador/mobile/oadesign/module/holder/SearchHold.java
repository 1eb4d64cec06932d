/*
 * Search holder that adds a default text color, a page counter and report query requests.
 */
package com.selrador.mobile.oadesign.module.holder;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;

import java.util.List;

/**
 * @说明: 配置缓存的ViewHolder
 **/

public final class SearchHold extends BaseEntityHold {
    public int textDefaultColor;
    /**
     * Paging starts at 1.
     */
    public int currentPage = 1;
    public List<OADocumentExecQueryBean.Request> reportQueryParamRequestList;

    public SearchHold() {
    }

    public SearchHold(String frgTag, int navigationType) {
        super(frgTag, navigationType);
    }
}
