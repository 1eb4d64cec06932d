/*
 * Eight distinct int constants, 1 through 8, each naming a kind of permission, so callers can tell
 * requests apart.
 */
package com.selrador.mobile.permission;

public class PermissionFlag {

    public static final int CAMERA = 1;
    public static final int SD = 2;
    public static final int LOCATION = 3;
    public static final int CALL_PHONE = 4;
    public static final int RECORD = 5;
    public static final int CONTACTS = 6;
    public static final int WRITE_SD = 7;
    public static final int PHONE = 8;

}
