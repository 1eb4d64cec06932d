/*
 * Hands one result of type T from a view to its page.
 */
package com.selrador.mobile.vus;

/**
 * 视图与页面之间的回调
 */
public interface VuCallBack<T> {
    void execute(T result);
}
