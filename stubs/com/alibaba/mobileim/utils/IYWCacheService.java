// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's file cache; the stand-in keeps no files, so it is always empty (size 0 MB).
package com.alibaba.mobileim.utils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWCacheService {
    public void getCacheSize(IWxCallback callback) {
        callback.onSuccess(Double.valueOf(0));
    }

    public void clearCache(IWxCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
