/*
 * Maps LocalCalendarT objects to the 21-column LOCAL_CALENDAR_T table through greenDAO's
 * AbstractDao, keyed by a Long row id. The Properties ordinals from 0 to 20 set one column order.
 * createTable declares that order, bindValues writes it at parameter index ordinal + 1, and both
 * readEntity overloads read it at cursor offset + ordinal, so a column change must be repeated in
 * all of these places. Dates, durations, rules and time zones are kept as plain TEXT; nothing here
 * parses or validates them.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.LocalCalendarT;

/** 
 * DAO for table "LOCAL_CALENDAR_T".
*/
public class LocalCalendarTDao extends AbstractDao<LocalCalendarT, Long> {

    /**
     * Also written literally in createTable and dropTable; keep all three in sync.
     */
    public static final String TABLENAME = "LOCAL_CALENDAR_T";

    /**
     * Properties of entity LocalCalendarT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, property name, primary-key flag and column name.
         * For example, OSID at ordinal 20 is bound at parameter 21 and read at offset + 20.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        /**
         * In this table DocEntry is a primitive long with a NOT NULL INTEGER column, so it is
         * always bound and never null when read.
         */
        public final static Property DocEntry = new Property(2, long.class, "DocEntry", false, "DOC_ENTRY");
        public final static Property EventId = new Property(3, String.class, "eventId", false, "EVENT_ID");
        public final static Property CalendarId = new Property(4, String.class, "calendarId", false, "CALENDAR_ID");
        /**
         * The property and the column share the name DELETED; it is a NOT NULL int like FullDay,
         * HasAlarm and MyConcern.
         */
        public final static Property DELETED = new Property(5, int.class, "DELETED", false, "DELETED");
        public final static Property Content = new Property(6, String.class, "Content", false, "CONTENT");
        public final static Property StartDate = new Property(7, String.class, "StartDate", false, "START_DATE");
        public final static Property EndDate = new Property(8, String.class, "EndDate", false, "END_DATE");
        public final static Property FullDay = new Property(9, int.class, "FullDay", false, "FULL_DAY");
        public final static Property RepeatRule = new Property(10, String.class, "RepeatRule", false, "REPEAT_RULE");
        public final static Property RDate = new Property(11, String.class, "RDate", false, "RDATE");
        public final static Property Duration = new Property(12, String.class, "Duration", false, "DURATION");
        public final static Property HasAlarm = new Property(13, int.class, "HasAlarm", false, "HAS_ALARM");
        public final static Property EventEndTimezone = new Property(14, String.class, "EventEndTimezone", false, "EVENT_END_TIMEZONE");
        public final static Property TimeZone = new Property(15, String.class, "TimeZone", false, "TIME_ZONE");
        public final static Property ColorCode = new Property(16, String.class, "ColorCode", false, "COLOR_CODE");
        /**
         * USER_SIGN here is a nullable TEXT column holding a String, while the long user value of
         * this table is CurrentUserSign at ordinal 1.
         */
        public final static Property UserSign = new Property(17, String.class, "UserSign", false, "USER_SIGN");
        public final static Property UserName = new Property(18, String.class, "UserName", false, "USER_NAME");
        public final static Property MyConcern = new Property(19, int.class, "MyConcern", false, "MY_CONCERN");
        public final static Property OSID = new Property(20, String.class, "OSID", false, "OSID");
    }


    public LocalCalendarTDao(DaoConfig config) {
        super(config);
    }
    
    public LocalCalendarTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, re-running the create on an existing table is a no-op rather than
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Properties with primitive types become INTEGER NOT NULL; every String property becomes
        // TEXT and may be NULL. _id is the AUTOINCREMENT primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CALENDAR_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"DOC_ENTRY\" INTEGER NOT NULL ," + // 2: DocEntry
                "\"EVENT_ID\" TEXT," + // 3: eventId
                "\"CALENDAR_ID\" TEXT," + // 4: calendarId
                "\"DELETED\" INTEGER NOT NULL ," + // 5: DELETED
                "\"CONTENT\" TEXT," + // 6: Content
                "\"START_DATE\" TEXT," + // 7: StartDate
                "\"END_DATE\" TEXT," + // 8: EndDate
                "\"FULL_DAY\" INTEGER NOT NULL ," + // 9: FullDay
                "\"REPEAT_RULE\" TEXT," + // 10: RepeatRule
                "\"RDATE\" TEXT," + // 11: RDate
                "\"DURATION\" TEXT," + // 12: Duration
                "\"HAS_ALARM\" INTEGER NOT NULL ," + // 13: HasAlarm
                "\"EVENT_END_TIMEZONE\" TEXT," + // 14: EventEndTimezone
                "\"TIME_ZONE\" TEXT," + // 15: TimeZone
                "\"COLOR_CODE\" TEXT," + // 16: ColorCode
                "\"USER_SIGN\" TEXT," + // 17: UserSign
                "\"USER_NAME\" TEXT," + // 18: UserName
                "\"MY_CONCERN\" INTEGER NOT NULL ," + // 19: MyConcern
                "\"OSID\" TEXT);"); // 20: OSID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CALENDAR_T\"";
        db.execSQL(sql);
    }

    /**
     * Writes all 21 values into a reused statement. Non-null Strings go through bindString, and
     * primitives always go through bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCalendarT entity) {
        // Every parameter starts as NULL after this, so each null String that is skipped below is
        // stored as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An absent id stays NULL, which makes SQLite assign a new row id for the AUTOINCREMENT
        // key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // CurrentUserSign and DocEntry are longs bound at 2 and 3; both columns are NOT NULL, so
        // they are written even when 0.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getDocEntry());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(4, eventId);
        }
 
        String calendarId = entity.getCalendarId();
        if (calendarId != null) {
            stmt.bindString(5, calendarId);
        }
        // DELETED is an int widened to long and bound at index 6 one past its ordinal 5, with no
        // null case.
        stmt.bindLong(6, entity.getDELETED());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(7, Content);
        }
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(8, StartDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(9, EndDate);
        }
        // FullDay at index 10 is always bound; a value of 0 is stored as 0, not NULL.
        stmt.bindLong(10, entity.getFullDay());
 
        String RepeatRule = entity.getRepeatRule();
        if (RepeatRule != null) {
            stmt.bindString(11, RepeatRule);
        }
 
        String RDate = entity.getRDate();
        if (RDate != null) {
            stmt.bindString(12, RDate);
        }
 
        String Duration = entity.getDuration();
        if (Duration != null) {
            stmt.bindString(13, Duration);
        }
        // HasAlarm, ordinal 13, goes to parameter 14 between the Duration and EventEndTimezone
        // strings.
        stmt.bindLong(14, entity.getHasAlarm());
 
        String EventEndTimezone = entity.getEventEndTimezone();
        if (EventEndTimezone != null) {
            stmt.bindString(15, EventEndTimezone);
        }
 
        String TimeZone = entity.getTimeZone();
        if (TimeZone != null) {
            stmt.bindString(16, TimeZone);
        }
 
        String ColorCode = entity.getColorCode();
        if (ColorCode != null) {
            stmt.bindString(17, ColorCode);
        }
 
        // Bound as a String at index 18, unlike the long user value bound at index 2.
        String UserSign = entity.getUserSign();
        if (UserSign != null) {
            stmt.bindString(18, UserSign);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(19, UserName);
        }
        // MyConcern is the last NOT NULL column, bound at 20 just before OSID.
        stmt.bindLong(20, entity.getMyConcern());
 
        // OSID is the final parameter at index 21, matching ordinal 20 and the last column in
        // createTable.
        String OSID = entity.getOSID();
        if (OSID != null) {
            stmt.bindString(21, OSID);
        }
    }

    /**
     * Same 21 bindings for Android's SQLiteStatement. Any column added, removed or reordered must
     * be changed identically in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCalendarT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getDocEntry());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(4, eventId);
        }
 
        String calendarId = entity.getCalendarId();
        if (calendarId != null) {
            stmt.bindString(5, calendarId);
        }
        stmt.bindLong(6, entity.getDELETED());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(7, Content);
        }
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(8, StartDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(9, EndDate);
        }
        stmt.bindLong(10, entity.getFullDay());
 
        String RepeatRule = entity.getRepeatRule();
        if (RepeatRule != null) {
            stmt.bindString(11, RepeatRule);
        }
 
        String RDate = entity.getRDate();
        if (RDate != null) {
            stmt.bindString(12, RDate);
        }
 
        String Duration = entity.getDuration();
        if (Duration != null) {
            stmt.bindString(13, Duration);
        }
        stmt.bindLong(14, entity.getHasAlarm());
 
        String EventEndTimezone = entity.getEventEndTimezone();
        if (EventEndTimezone != null) {
            stmt.bindString(15, EventEndTimezone);
        }
 
        String TimeZone = entity.getTimeZone();
        if (TimeZone != null) {
            stmt.bindString(16, TimeZone);
        }
 
        String ColorCode = entity.getColorCode();
        if (ColorCode != null) {
            stmt.bindString(17, ColorCode);
        }
 
        String UserSign = entity.getUserSign();
        if (UserSign != null) {
            stmt.bindString(18, UserSign);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(19, UserName);
        }
        stmt.bindLong(20, entity.getMyConcern());
 
        String OSID = entity.getOSID();
        if (OSID != null) {
            stmt.bindString(21, OSID);
        }
    }

    /**
     * The key comes from offset + 0; a NULL _id, as in a row that carries no key, gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Passes all 21 columns to the constructor in ordinal order. TEXT columns map SQL NULL to
     * null, while the NOT NULL numeric columns (ordinals 1, 2, 5, 9, 13 and 19) are read directly
     * into primitives.
     */
    @Override
    public LocalCalendarT readEntity(Cursor cursor, int offset) {
        return new LocalCalendarT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // DocEntry
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calendarId
            cursor.getInt(offset + 5), // DELETED
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // StartDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EndDate
            cursor.getInt(offset + 9), // FullDay
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RepeatRule
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Duration
            cursor.getInt(offset + 13), // HasAlarm
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EventEndTimezone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // TimeZone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ColorCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // UserSign
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // UserName
            cursor.getInt(offset + 19), // MyConcern
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // OSID
        );
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the row at offset, with the
     * same reads as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, LocalCalendarT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setDocEntry(cursor.getLong(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalendarId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDELETED(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFullDay(cursor.getInt(offset + 9));
        entity.setRepeatRule(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasAlarm(cursor.getInt(offset + 13));
        entity.setEventEndTimezone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeZone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setColorCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // UserSign is read with getString and a null check because its column is TEXT, unlike
        // CurrentUserSign above.
        entity.setUserSign(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMyConcern(cursor.getInt(offset + 19));
        entity.setOSID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * Stores the row id generated by the insert in the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalCalendarT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalCalendarT entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalCalendarT entity) {
        // entity must be non-null here; a false result means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into the entity, as it does when setting the id
        // after an insert.
        return true;
    }
    
}
