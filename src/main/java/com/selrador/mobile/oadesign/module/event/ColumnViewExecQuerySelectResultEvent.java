/*
 * Carries response rows, each a string-to-string map, together with the integer positions selected
 * among them, optionally tagged with an eventTag and frgTag.
 */
package com.selrador.mobile.oadesign.module.event;

import java.util.HashMap;
import java.util.List;

public class ColumnViewExecQuerySelectResultEvent {
    public String frgTag;
    public long eventTag;
    public List<HashMap<String,String>> responseList;
    public List<Integer> selectPositionList;

    /**
     * This form sets only the two lists, so frgTag stays null and eventTag stays 0.
     */
    public ColumnViewExecQuerySelectResultEvent(List<HashMap<String,String>> responseList, List<Integer> selectPositionList) {
        this.responseList = responseList;
        this.selectPositionList = selectPositionList;
    }

    /**
     * The parameters put eventTag before frgTag, which is the reverse of the field declaration
     * order.
     */
    public ColumnViewExecQuerySelectResultEvent(long eventTag,String frgTag, List<HashMap<String,String>> responseList, List<Integer> selectPositionList) {
        this.frgTag = frgTag;
        this.eventTag = eventTag;
        this.responseList = responseList;
        this.selectPositionList = selectPositionList;
    }
}
