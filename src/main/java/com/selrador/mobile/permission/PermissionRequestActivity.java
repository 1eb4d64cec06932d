/*
 * Base activity that asks for one runtime permission at a time. A subclass sets the matching
 * listener and then calls a getXxx method. Each getter passes one permission and its
 * PermissionFlag code to request. request either answers at once through onResult or asks the
 * system. The system's answer comes back in onRequestPermissionsResult and goes to the same
 * onResult. onResult picks one listener by request code. Camera, write-storage and contacts also
 * report a refusal; record, read-storage and location report only a grant.
 */
package com.selrador.mobile.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 申请运行时权限的页面基类: getXxxPermission() 在已有权限时直接回调, 否则向系统申请, 结果交给对应的监听
 */
public class PermissionRequestActivity extends FragmentActivity {

    /**
     * Each listener is optional, and a null listener drops its result. Set it before calling the
     * matching getter, because a permission that is already granted is reported synchronously
     * inside that call.
     */
    private OnTakePhotoPermissionListener onTakePhotoPermissionListener;
    private OnWriteExternalStorageListener onWriteExternalStorageListener;
    private OnSoundPermissionListener onSoundPermissionListener;
    private OnSelectedFilePermissionListener onSelectedFilePermissionListener;
    private OnLocationPermissionListener onLocationPermissionListener;
    private OnReadContactsPermissionListener onReadContactsPermissionListener;

    public void setOnTakePhotoPermissionListener(OnTakePhotoPermissionListener listener) {
        this.onTakePhotoPermissionListener = listener;
    }

    public void setOnWriteExternalStorageListener(OnWriteExternalStorageListener listener) {
        this.onWriteExternalStorageListener = listener;
    }

    public void setOnSoundPermissionListener(OnSoundPermissionListener listener) {
        this.onSoundPermissionListener = listener;
    }

    public void setOnSelectedFilePermissionListener(OnSelectedFilePermissionListener listener) {
        this.onSelectedFilePermissionListener = listener;
    }

    public void setOnLocationPermissionListener(OnLocationPermissionListener listener) {
        this.onLocationPermissionListener = listener;
    }

    public void setOnReadContactsPermissionListener(OnReadContactsPermissionListener listener) {
        this.onReadContactsPermissionListener = listener;
    }

    public void getTakePhotoPermission() {
        request(Manifest.permission.CAMERA, PermissionFlag.CAMERA);
    }

    public void getWriteExternalStoragePremission() {
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionFlag.WRITE_SD);
    }

    public void getSoundPermission() {
        request(Manifest.permission.RECORD_AUDIO, PermissionFlag.RECORD);
    }

    public void getSelectedFilePermission() {
        request(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionFlag.SD);
    }

    public void getLocationPermission() {
        request(Manifest.permission.ACCESS_FINE_LOCATION, PermissionFlag.LOCATION);
    }

    public void getContactsPermission() {
        request(Manifest.permission.READ_CONTACTS, PermissionFlag.CONTACTS);
    }

    private void request(String permission, int requestCode) {
        // Already granted: answer right away with granted true and show no system dialog.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(requestCode, true);
        } else {
            // Each request carries a single permission, so grantResults[0] in the callback is that
            // permission's answer.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        onResult(requestCode, granted);
    }

    private void onResult(int requestCode, boolean granted) {
        // Request codes other than these six are ignored, including any a subclass uses for its
        // own requests.
        switch (requestCode) {
            case PermissionFlag.CAMERA:
                if (onTakePhotoPermissionListener != null) {
                    if (granted) onTakePhotoPermissionListener.onTakePhoto();
                    else onTakePhotoPermissionListener.onRefuseTakePhoto();
                }
                break;
            case PermissionFlag.WRITE_SD:
                if (onWriteExternalStorageListener != null) {
                    if (granted) onWriteExternalStorageListener.onWriteExternalStorage();
                    else onWriteExternalStorageListener.onRefuseWriteExternalStorage();
                }
                break;
            case PermissionFlag.RECORD:
                // For record, read-storage and location, a refusal reaches no listener; only a
                // grant is reported.
                if (granted && onSoundPermissionListener != null) onSoundPermissionListener.onSound();
                break;
            case PermissionFlag.SD:
                if (granted && onSelectedFilePermissionListener != null) onSelectedFilePermissionListener.onSelectedFile();
                break;
            case PermissionFlag.LOCATION:
                if (granted && onLocationPermissionListener != null) onLocationPermissionListener.onLocation();
                break;
            case PermissionFlag.CONTACTS:
                if (onReadContactsPermissionListener != null) {
                    if (granted) onReadContactsPermissionListener.onReadContacts();
                    else onReadContactsPermissionListener.onRefuseReadContacts();
                }
                break;
            default:
                break;
        }
    }
}
