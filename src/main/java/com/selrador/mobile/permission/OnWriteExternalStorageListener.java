/*
 * Callback with two no-argument hooks, one for external storage writing and one for refusal.
 */
package com.selrador.mobile.permission;

public interface OnWriteExternalStorageListener {

    void onWriteExternalStorage();

    void onRefuseWriteExternalStorage();

}
