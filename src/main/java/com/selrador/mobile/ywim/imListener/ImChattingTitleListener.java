/*
 * Callback pair for reporting a new message count and a new title string.
 */
package com.selrador.mobile.ywim.imListener;

public interface ImChattingTitleListener {
    void onMessageChange(int pNewCount);

    void onTitleChange(String pTitle);
}
