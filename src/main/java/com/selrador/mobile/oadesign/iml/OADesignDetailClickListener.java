/*
 * Single callback reporting a clicked item's value, its position and a click type code.
 */
package com.selrador.mobile.oadesign.iml;

public interface OADesignDetailClickListener {
    void setClickListener(String itemValue, int position,int clickType);
}
