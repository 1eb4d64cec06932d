// Stand-in for the OkServer download library (not served by any registry): hands out the one
// download manager.
package com.lzy.okserver.download;

public class DownloadService {
    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) manager = new DownloadManager();
        return manager;
    }
}
