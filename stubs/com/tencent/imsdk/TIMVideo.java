// Stand-in for the Tencent IM SDK (not served by any registry): the video file of a video part.
package com.tencent.imsdk;

public class TIMVideo {
    private String type = "";
    private long duration;
    String uuid = "";
    String source = "";

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public long getDuaration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getVideo(String path, TIMCallBack cb) {
        LocalImServer.get().download(source, path, 0, cb);
    }
}
