/*
 * Reports a selected item of type T together with a logic string.
 */
package com.selrador.mobile.ywim.imListener;

public interface ImEServiceSelectListener<T> {
    void onSelectCompleted(T selectedEService, String pLogic);
}
