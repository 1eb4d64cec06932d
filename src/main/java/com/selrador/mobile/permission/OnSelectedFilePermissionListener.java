/*
 * Callback with one no-argument hook, onSelectedFile, and no refusal hook.
 */
package com.selrador.mobile.permission;

public interface OnSelectedFilePermissionListener {

    void onSelectedFile();
}
