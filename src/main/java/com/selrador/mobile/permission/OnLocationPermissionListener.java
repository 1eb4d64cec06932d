/*
 * Callback with one no-argument hook, onLocation, and no refusal hook.
 */
package com.selrador.mobile.permission;

public interface OnLocationPermissionListener {

    void onLocation();
}
