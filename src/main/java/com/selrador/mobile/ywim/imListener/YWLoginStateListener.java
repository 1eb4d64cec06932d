/*
 * Reports a login outcome: success flag, int code and error string.
 */
package com.selrador.mobile.ywim.imListener;

public interface YWLoginStateListener {
    void onYWLoginState(boolean pIsSuccess, int pCode, String error);
}
