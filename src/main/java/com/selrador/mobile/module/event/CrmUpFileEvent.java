/*
 * Deprecated holder for an upload batch: a list of ImageBean paths, a timestamp, an int type and a
 * boolean flag, each read and written through a getter and setter.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CrmUpFileEvent {
    /**
     * The empty-list initialiser is always replaced by the constructor's argument, so passing null
     * leaves path null.
     */
    private List<ImageBean> path = new ArrayList<>();
    private long timestamp;
    private int type;
    private boolean fag;

    public CrmUpFileEvent(boolean fag, List<ImageBean> path, long timestamp, int type) {
        this.path = path;
        this.fag = fag;
        this.timestamp = timestamp;
        this.type = type;
    }

    public boolean isFag() {
        return fag;
    }

    public void setFag(boolean fag) {
        this.fag = fag;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes is seen by every
     * holder of this event.
     */
    public List<ImageBean> getPath() {
        return path;
    }

    public void setPath(List<ImageBean> path) {
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
