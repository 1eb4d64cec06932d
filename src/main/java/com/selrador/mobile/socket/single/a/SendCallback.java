package com.selrador.mobile.socket.single.a;

/**
 * 返回发送参数
 */
public abstract class SendCallback {
    /**
     * 发送成功事件调用
     * @param data 参数内容
     */
    public abstract void OnSent(CharSequence data);

    /**
     * 发送失败事件调用
     * @param ex 异常信息
     */
    public abstract void OnError(java.lang.Exception ex);
}
