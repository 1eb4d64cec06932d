/*
 * Reports how a file upload chain ended. fag is true once the last item is done and false on the
 * first failure. path is the same list the upload worked on, with each uploaded item now holding
 * its remote name. timestamp and type are passed through unchanged from the upLoadFile call, so a
 * receiver can match the event to its request.
 */
package com.selrador.mobile.zoo.spdmessage.event;

import com.selrador.mobile.module.internet.im.IMTribeFile;

import java.util.ArrayList;
import java.util.List;

public class MessageUpFileEvent {

    private boolean fag;
    private long timestamp;
    /**
     * The empty list set here is always replaced by the constructor argument, so getPath returns
     * whatever the caller passed.
     */
    private List<IMTribeFile.FileResultBean> path=new ArrayList<>();
    private int type;

    public MessageUpFileEvent(boolean fag,List<IMTribeFile.FileResultBean> path,long timestamp,int type) {
        this.path = path;
        this.fag = fag;
        this.timestamp=timestamp;
        this.type=type;
    }
    public boolean isFag() {
        return fag;
    }

    public void setFag(boolean fag) {
        this.fag = fag;
    }

    public List<IMTribeFile.FileResultBean> getPath() {
        return path;
    }

    public void setPath(List<IMTribeFile.FileResultBean> path) {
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
