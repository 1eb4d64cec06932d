// Stand-in for the Tencent IM SDK (not served by any registry): a file part.
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";
    String uuid = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void getToFile(String path, TIMCallBack cb) {
        LocalImServer.get().download(this.path, path, 0, cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
