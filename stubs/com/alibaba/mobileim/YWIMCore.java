// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a kit's login state and connection listeners.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final String userId;
    YWLoginState loginState = YWLoginState.idle;
    final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    YWIMCore(String userId) {
        this.userId = userId;
    }

    /** The logged-in user's name: the stand-in keeps no profiles, so the account id. */
    public String getShowName() {
        return userId;
    }

    public YWLoginState getLoginState() {
        return loginState;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
