/*
 * Callback with two no-argument hooks, one for taking a photo and one for refusal.
 */
package com.selrador.mobile.permission;

public interface OnTakePhotoPermissionListener {

    void onTakePhoto();

    void onRefuseTakePhoto();
}
