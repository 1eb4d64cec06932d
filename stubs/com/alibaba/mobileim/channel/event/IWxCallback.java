// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the outcome of a call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
