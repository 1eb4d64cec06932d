package com.selrador.mobile.socket.single.a;

/**
 * 执行回调
 */
public  class HubResultCallback {
}
