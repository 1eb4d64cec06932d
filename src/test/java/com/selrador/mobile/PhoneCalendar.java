package com.selrador.mobile;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.android.controller.ContentProviderController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The host's part: the phone's calendar provider (authority com.android.calendar), holding the
 * events of the phone's own calendar (id 1) in memory. An event that an app deletes stays marked
 * deleted, as the phone's provider keeps it until its calendar syncs; reminders: none.
 */
public final class PhoneCalendar extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "calendar_id", "calendar_access_level", "title", "dtstart", "dtend",
            "duration", "allDay", "rrule", "rdate", "hasAlarm", "eventTimezone", "eventEndTimezone", "deleted"};

    private final List<Object[]> events = new ArrayList<>();

    /** A phone calendar provider, registered for its authority. */
    public static PhoneCalendar register() {
        return ContentProviderController.of(new PhoneCalendar()).create(CalendarContract.AUTHORITY).get();
    }

    /** The user adds an event TITLE on DAY of this month, 10:00 to 11:00, in the phone's calendar app. */
    public synchronized void add(String title, int day) {
        add(title, day, null);
    }

    /**
     * The user adds an event TITLE on DAY of this month at 10:00; with a DURATION (RFC 2445, such
     * as "PT2H") it is stored with that duration and no end, as the phone's provider stores a
     * repeating event; without one it ends at 11:00. Gives its start in milliseconds.
     */
    public synchronized long add(String title, int day, String duration) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, day);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        String zone = start.getTimeZone().getID();
        events.add(new Object[]{events.size() + 1L, "1", CalendarContract.Events.CAL_ACCESS_OWNER, title,
                String.valueOf(start.getTimeInMillis()), duration == null ? String.valueOf(start.getTimeInMillis() + 3600000L) : null,
                duration, 0, null, null, 0, zone, zone, 0});
        return start.getTimeInMillis();
    }

    /** The user deletes the event TITLE in the phone's calendar app; false when there is none. */
    public synchronized boolean remove(String title) {
        for (Object[] event : events) {
            if (title.equals(event[3]) && Integer.valueOf(0).equals(event[13])) {
                event[13] = 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (uri.getPath() != null && uri.getPath().startsWith("/events")) {
            for (Object[] event : events) {
                cursor.addRow(event);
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
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        for (Object[] event : events) {
            if (Long.valueOf(id).equals(event[0]) && Integer.valueOf(0).equals(event[13])) {
                event[13] = 1;
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
