/*
 * Returns a list of selected LookICItemList.JBean items, the position they belong to, and the
 * eventTag of the request.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.icquery.LookICItemList;

import java.util.List;

public class ICQueryInquiryContactSelectResultEvent {
    public long eventTag;
    public List<LookICItemList.JBean> result;
    public int position;

    /**
     * Argument order is tag, position, then list, which differs from the order the fields are
     * declared in.
     */
    public ICQueryInquiryContactSelectResultEvent(long eventTag, int position, List<LookICItemList.JBean> result) {
        this.eventTag = eventTag;
        this.position = position;
        this.result = result;
    }
}
