package com.selrador.mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.android.controller.ContentProviderController;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: the phone's contacts provider (authority com.android.contacts), holding the
 * address book's people in memory, one mobile number each; its phone rows (data/phones) are what
 * an app reads. Sorted by sort_key, which is the name, as the phone sorts it.
 */
public final class PhoneContacts extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "contact_id", "display_name", "data1", "photo_id", "sort_key"};

    private final List<Object[]> people = new ArrayList<>();

    /** A phone contacts provider, registered for its authority. */
    public static PhoneContacts register() {
        return ContentProviderController.of(new PhoneContacts()).create(ContactsContract.AUTHORITY).get();
    }

    /** The user adds NAME with the mobile MOBILE in the phone's address book. */
    public synchronized void add(String name, String mobile) {
        long id = people.size() + 1L;
        people.add(new Object[]{id, id, name, mobile, 0, name});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (uri.getPath() != null && uri.getPath().startsWith("/data/phones")) {
            List<Object[]> rows = new ArrayList<>(people);
            rows.sort((a, b) -> ((String) a[5]).compareTo((String) b[5]));
            for (Object[] person : rows) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    for (int k = 0; k < COLUMNS.length; k++) {
                        if (COLUMNS[k].equals(columns[i])) row[i] = person[k];
                    }
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
