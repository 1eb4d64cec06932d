// Stand-in for the Tencent IM SDK (not served by any registry): unsent parts kept for a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        if (elem != null) {
            elems.add(elem);
        }
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
