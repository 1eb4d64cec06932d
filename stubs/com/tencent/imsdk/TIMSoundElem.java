// Stand-in for the Tencent IM SDK (not served by any registry): a voice part.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    String uuid = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * This stub reads from setPath's path; the SDK downloads from its server.
     */
    public void getSoundToFile(String path, TIMCallBack cb) {
        LocalImServer.get().download(this.path, path, 0, cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
