// Stand-in for the Tencent IM SDK (not served by any registry): one stored size of a sent image; getImage writes it to a local file.
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String source;
    private final long size;

    TIMImage(TIMImageType type, String uuid, String source, long size) {
        this.type = type;
        this.uuid = uuid;
        this.source = source;
        this.size = size;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return size;
    }

    /**
     * Writes this size of the image to path: the original is copied, Large and Thumb are scaled
     * down to 720 and 198 pixels on the longer side.
     */
    public void getImage(String path, TIMCallBack cb) {
        int maxSide = type == TIMImageType.Thumb ? 198 : type == TIMImageType.Large ? 720 : 0;
        LocalImServer.get().download(source, path, maxSide, cb);
    }
}
