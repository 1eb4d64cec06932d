/*
 * Carries the response rows of a query and the selected positions, tagged with a long eventTag.
 */
package com.selrador.mobile.oadesign.module.event;

import java.util.HashMap;
import java.util.List;

public class ListTableViewExecQueryResultEvent {
    public long eventTag;
    public List<HashMap<String,String>> responseList;
    public List<Integer> selectPositions;

    /**
     * The selectPosition argument is stored in the plural field selectPositions.
     */
    public ListTableViewExecQueryResultEvent(long eventTag, List<HashMap<String,String>> responseList,List<Integer> selectPosition) {
        this.eventTag = eventTag;
        this.responseList = responseList;
        this.selectPositions = selectPosition;
    }
}
