/*
 * Callback with one no-argument hook, onSound, and no refusal hook.
 */
package com.selrador.mobile.permission;

public interface OnSoundPermissionListener {

    void onSound();
}
