/*
 * Callback with two no-argument hooks, one for reading contacts and one for refusal.
 */
package com.selrador.mobile.permission;

public interface OnReadContactsPermissionListener {

    void onReadContacts();

    void onRefuseReadContacts();
}
