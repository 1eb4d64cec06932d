// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): told of the connection's state.
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onReConnecting();

    void onReConnected();

    void onDisconnect(int code, String info);
}
