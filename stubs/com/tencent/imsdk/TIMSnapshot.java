// Stand-in for the Tencent IM SDK (not served by any registry): the still image of a video part.
package com.tencent.imsdk;

public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;
    String uuid = "";
    String source = "";

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getHeight() {
        return height;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(String path, TIMCallBack cb) {
        LocalImServer.get().download(source, path, 0, cb);
    }
}
