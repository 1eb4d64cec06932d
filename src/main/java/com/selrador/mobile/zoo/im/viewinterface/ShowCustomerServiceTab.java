/*
 * Single-method callback that asks its implementer to show its customer service tab.
 */
package com.selrador.mobile.zoo.im.viewinterface;

public interface ShowCustomerServiceTab
{
    void showTab();
}
