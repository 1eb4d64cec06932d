/*
 * Turns permission ids 0 to 10 into Android permission strings and into the localized message
 * shown when the user refuses that permission. Both methods use the same numbering, so one id
 * gives both the permission and its message.
 */
package com.selrador.mobile.utiltools.programutils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IntRange;

import com.selrador.mobile.R;

public class PermissionUtils {
    public static String getPermissionName(@IntRange(from = 0, to = 10) int permissionId) {
        String permission = null;
        switch (permissionId) {
            case 0:
                permission = Manifest.permission.READ_PHONE_STATE;
                break;
            case 1:
                permission = Manifest.permission.CALL_PHONE;
                break;
            case 2:
                permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case 3:
                permission = Manifest.permission.RECORD_AUDIO;
                break;
            case 4:
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case 5:
                permission = Manifest.permission.CAMERA;
                break;
            case 6:
                permission = Manifest.permission.READ_CONTACTS;
                break;
            case 7:
                permission = Manifest.permission.READ_CALENDAR;
                break;
            case 8:
                // BODY_SENSORS is returned only when SDK_INT is at least 20. On older devices id 8
                // gives null, so null can come back even for a valid id.
                if (Build.VERSION.SDK_INT >= 20) {
                    permission = Manifest.permission.BODY_SENSORS;
                }
                break;
            case 9:
                permission = Manifest.permission.SEND_SMS;
                break;
            case 10:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            default:
                break;
        }
        return permission;
    }

    public static String getPermissionTip(@IntRange(from = 0, to = 10) int permissionId, Context context) {
        // Returns an empty string, not null, for unknown ids. Ids 4 and 10, for reading and
        // writing storage, share one message, and id 8 gets its message whatever the SDK level.
        String tip = "";
        switch (permissionId) {
            case 0:
                tip = context.getString(R.string.permission_read_phone_state_refuse);
                break;
            case 1:
                tip = context.getString(R.string.permission_call_phone_refuse);
                break;
            case 2:
                tip = context.getString(R.string.permission_location_refuse);
                break;
            case 3:
                tip = context.getString(R.string.permission_record_refuse);
                break;
            case 4:
            case 10:
                tip = context.getString(R.string.permission_sd_refuse);
                break;
            case 5:
                tip = context.getString(R.string.permission_camera_refuse);
                break;
            case 6:
                tip = context.getString(R.string.permission_read_contacts_refuse);
                break;
            case 7:
                tip = context.getString(R.string.permission_read_calendar_refuse);
                break;
            case 8:
                tip = context.getString(R.string.permission_body_sensors_refuse);
                break;
            case 9:
                tip = context.getString(R.string.permission_send_sms_refuse);
                break;
            default:
                break;
        }
        return tip;
    }
}
