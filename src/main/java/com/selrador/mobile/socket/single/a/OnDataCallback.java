package com.selrador.mobile.socket.single.a;

import org.json.JSONObject;

/**
 * 调用服务器Socket
 */
public abstract class OnDataCallback {
    /**
     * 有事件数据到来后触发
     *  @param json 服务器返回的数据
     */
    public abstract JSONObject Callback(JSONObject json);
}
