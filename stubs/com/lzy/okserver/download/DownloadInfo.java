// Stand-in for the OkServer download library (not served by any registry): one download task and
// its state (DownloadManager.NONE .. ERROR), lengths, file and attached data.
package com.lzy.okserver.download;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    String url;
    String targetFolder;
    String fileName;
    long totalLength;
    long downloadLength;
    int state;
    Serializable data;
    GetRequest request;
    transient DownloadListener listener;
    transient okhttp3.Call call;

    public String getUrl() { return url; }
    public String getTargetFolder() { return targetFolder; }
    public String getFileName() { return fileName; }
    public long getTotalLength() { return totalLength; }
    public long getDownloadLength() { return downloadLength; }
    public int getState() { return state; }
    public Object getData() { return data; }
    public GetRequest getRequest() { return request; }
    public DownloadListener getListener() { return listener; }
    public void setListener(DownloadListener listener) { this.listener = listener; }
}
