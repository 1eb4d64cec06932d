/*
 * Carries a single response row and its match-field list, tied to a data-source index and to the
 * evenTag and frgTag of the request.
 */
package com.selrador.mobile.oadesign.module.event;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;

import java.util.HashMap;
import java.util.List;

public class ColumnViewFormatExecQuerySelectResultEvent {
    public long evenTag;
    public String frgTag;
    public int filedBeanInDataSourceIndex;
    public HashMap<String,String> response;
    public List<OADocumentFormatQueryBean.MatchFieldsBean> matchFields;

    /**
     * matchFields is passed before response, the reverse of their declaration order. The differing
     * types stop the two from being swapped by mistake.
     */
    public ColumnViewFormatExecQuerySelectResultEvent(long evenTag, String frgTag, int filedBeanInDataSourceIndex, List<OADocumentFormatQueryBean.MatchFieldsBean> matchFields, HashMap<String, String> response) {
        this.evenTag = evenTag;
        this.frgTag = frgTag;
        this.filedBeanInDataSourceIndex = filedBeanInDataSourceIndex;
        this.response = response;
        this.matchFields = matchFields;
    }
}
