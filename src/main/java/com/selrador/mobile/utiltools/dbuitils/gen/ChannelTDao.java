/*
 * greenDAO data-access object that stores ChannelT entities in the 18-column CHANNEL_T table.
 * Writes go through bindValues, which binds each field at its 1-based position, and reads go
 * through readEntity, which takes each column at a cursor offset. Both follow the ordinal order in
 * Properties and the column order in createTable. After an insert the row id is copied back into
 * the entity's id, which getKey and hasKey then read.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.ChannelT;

/** 
 * DAO for table "CHANNEL_T".
*/
public class ChannelTDao extends AbstractDao<ChannelT, Long> {

    /**
     * Table name greenDAO uses for this entity; it matches the name written in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CHANNEL_T";

    /**
     * Properties of entity ChannelT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, a nullable Long in the "_id" column; every ordinal is one less
         * than its bind position and equals its cursor offset from the entity's first column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The long-typed properties map to INTEGER NOT NULL columns and bindValues binds them
         * unconditionally, so they are never NULL in the table.
         */
        public final static Property UserSign = new Property(1, long.class, "UserSign", false, "USER_SIGN");
        public final static Property Code = new Property(2, long.class, "Code", false, "CODE");
        public final static Property Caption = new Property(3, String.class, "Caption", false, "CAPTION");
        public final static Property ChannelName = new Property(4, String.class, "ChannelName", false, "CHANNEL_NAME");
        public final static Property ChannelCode = new Property(5, long.class, "ChannelCode", false, "CHANNEL_CODE");
        /**
         * The property name string is "lastDate", lower-case unlike its neighbours, while the
         * column is LAST_DATE.
         */
        public final static Property LastDate = new Property(6, String.class, "lastDate", false, "LAST_DATE");
        public final static Property CreateDate = new Property(7, String.class, "CreateDate", false, "CREATE_DATE");
        /**
         * int properties such as ReplyCount are also NOT NULL columns; they are bound with
         * bindLong and read back with getInt.
         */
        public final static Property ReplyCount = new Property(8, int.class, "ReplyCount", false, "REPLY_COUNT");
        public final static Property PlayCount = new Property(9, int.class, "PlayCount", false, "PLAY_COUNT");
        public final static Property AudioUrl = new Property(10, String.class, "AudioUrl", false, "AUDIO_URL");
        public final static Property AudioLocalUrl = new Property(11, String.class, "AudioLocalUrl", false, "AUDIO_LOCAL_URL");
        public final static Property AudioId = new Property(12, String.class, "AudioId", false, "AUDIO_ID");
        public final static Property ImageUrl = new Property(13, String.class, "ImageUrl", false, "IMAGE_URL");
        public final static Property PlayTime = new Property(14, String.class, "PlayTime", false, "PLAY_TIME");
        /**
         * PlayTimeCount is an int column, while PlayTime, PrePlayTime and LastPlayTime around it
         * are nullable text.
         */
        public final static Property PlayTimeCount = new Property(15, int.class, "PlayTimeCount", false, "PLAY_TIME_COUNT");
        public final static Property PrePlayTime = new Property(16, String.class, "PrePlayTime", false, "PRE_PLAY_TIME");
        public final static Property LastPlayTime = new Property(17, String.class, "LastPlayTime", false, "LAST_PLAY_TIME");
    }


    /**
     * Takes a bare DaoConfig; the second constructor also passes a DaoSession to the base class.
     */
    public ChannelTDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, SQLite skips creation when the table exists, so repeated calls do
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads columns
        // by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 1: UserSign
                "\"CODE\" INTEGER NOT NULL ," + // 2: Code
                "\"CAPTION\" TEXT," + // 3: Caption
                "\"CHANNEL_NAME\" TEXT," + // 4: ChannelName
                "\"CHANNEL_CODE\" INTEGER NOT NULL ," + // 5: ChannelCode
                "\"LAST_DATE\" TEXT," + // 6: lastDate
                "\"CREATE_DATE\" TEXT," + // 7: CreateDate
                "\"REPLY_COUNT\" INTEGER NOT NULL ," + // 8: ReplyCount
                "\"PLAY_COUNT\" INTEGER NOT NULL ," + // 9: PlayCount
                "\"AUDIO_URL\" TEXT," + // 10: AudioUrl
                "\"AUDIO_LOCAL_URL\" TEXT," + // 11: AudioLocalUrl
                "\"AUDIO_ID\" TEXT," + // 12: AudioId
                "\"IMAGE_URL\" TEXT," + // 13: ImageUrl
                "\"PLAY_TIME\" TEXT," + // 14: PlayTime
                "\"PLAY_TIME_COUNT\" INTEGER NOT NULL ," + // 15: PlayTimeCount
                "\"PRE_PLAY_TIME\" TEXT," + // 16: PrePlayTime
                "\"LAST_PLAY_TIME\" TEXT);"); // 17: LastPlayTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelT entity) {
        // Reset all 18 parameters first: null strings are skipped below, and a reused statement
        // would otherwise still hold the previous row's values in those slots.
        stmt.clearBindings();
 
        // An unbound id leaves parameter 1 NULL, so SQLite picks the row id for the INTEGER
        // PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Long fields are bound unconditionally to match their NOT NULL columns.
        stmt.bindLong(2, entity.getUserSign());
        stmt.bindLong(3, entity.getCode());
 
        String Caption = entity.getCaption();
        if (Caption != null) {
            stmt.bindString(4, Caption);
        }
 
        String ChannelName = entity.getChannelName();
        if (ChannelName != null) {
            stmt.bindString(5, ChannelName);
        }
        // ChannelCode, ordinal 5, goes to parameter 6, between two nullable text columns.
        stmt.bindLong(6, entity.getChannelCode());
 
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(7, lastDate);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(8, CreateDate);
        }
        // The int counters are widened to long for binding; ReplyCount and PlayCount take
        // parameters 9 and 10.
        stmt.bindLong(9, entity.getReplyCount());
        stmt.bindLong(10, entity.getPlayCount());
 
        String AudioUrl = entity.getAudioUrl();
        if (AudioUrl != null) {
            stmt.bindString(11, AudioUrl);
        }
 
        String AudioLocalUrl = entity.getAudioLocalUrl();
        if (AudioLocalUrl != null) {
            stmt.bindString(12, AudioLocalUrl);
        }
 
        String AudioId = entity.getAudioId();
        if (AudioId != null) {
            stmt.bindString(13, AudioId);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(14, ImageUrl);
        }
 
        String PlayTime = entity.getPlayTime();
        if (PlayTime != null) {
            stmt.bindString(15, PlayTime);
        }
        // PlayTimeCount, ordinal 15, is the last NOT NULL column and binds to parameter 16.
        stmt.bindLong(16, entity.getPlayTimeCount());
 
        String PrePlayTime = entity.getPrePlayTime();
        if (PrePlayTime != null) {
            stmt.bindString(17, PrePlayTime);
        }
 
        String LastPlayTime = entity.getLastPlayTime();
        if (LastPlayTime != null) {
            // Parameter 18 is the last one and matches ordinal 17, the final column in
            // createTable.
            stmt.bindString(18, LastPlayTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelT entity) {
        // Same binding sequence as the DatabaseStatement overload above; a column change needs the
        // same edit in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
        stmt.bindLong(3, entity.getCode());
 
        String Caption = entity.getCaption();
        if (Caption != null) {
            stmt.bindString(4, Caption);
        }
 
        String ChannelName = entity.getChannelName();
        if (ChannelName != null) {
            stmt.bindString(5, ChannelName);
        }
        stmt.bindLong(6, entity.getChannelCode());
 
        String lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindString(7, lastDate);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(8, CreateDate);
        }
        stmt.bindLong(9, entity.getReplyCount());
        stmt.bindLong(10, entity.getPlayCount());
 
        String AudioUrl = entity.getAudioUrl();
        if (AudioUrl != null) {
            stmt.bindString(11, AudioUrl);
        }
 
        String AudioLocalUrl = entity.getAudioLocalUrl();
        if (AudioLocalUrl != null) {
            stmt.bindString(12, AudioLocalUrl);
        }
 
        String AudioId = entity.getAudioId();
        if (AudioId != null) {
            stmt.bindString(13, AudioId);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(14, ImageUrl);
        }
 
        String PlayTime = entity.getPlayTime();
        if (PlayTime != null) {
            stmt.bindString(15, PlayTime);
        }
        stmt.bindLong(16, entity.getPlayTimeCount());
 
        String PrePlayTime = entity.getPrePlayTime();
        if (PrePlayTime != null) {
            stmt.bindString(17, PrePlayTime);
        }
 
        String LastPlayTime = entity.getLastPlayTime();
        if (LastPlayTime != null) {
            stmt.bindString(18, LastPlayTime);
        }
    }

    /**
     * Reads only the key column; a NULL there becomes a null Long rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChannelT readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 18 consecutive columns starting at offset; the id and text
        // columns are checked with isNull first, while the long and int columns are read directly
        // because their columns are declared NOT NULL.
        return new ChannelT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // UserSign
            cursor.getLong(offset + 2), // Code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Caption
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ChannelName
            cursor.getLong(offset + 5), // ChannelCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateDate
            cursor.getInt(offset + 8), // ReplyCount
            cursor.getInt(offset + 9), // PlayCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AudioUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AudioLocalUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AudioId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ImageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PlayTime
            cursor.getInt(offset + 15), // PlayTimeCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PrePlayTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // LastPlayTime
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannelT entity, int offset) {
        // Refills an existing entity from the same offsets, overwriting every field with the row's
        // values, null text included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSign(cursor.getLong(offset + 1));
        entity.setCode(cursor.getLong(offset + 2));
        entity.setCaption(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelCode(cursor.getLong(offset + 5));
        entity.setLastDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The three counters are read with getInt, matching their int properties.
        entity.setReplyCount(cursor.getInt(offset + 8));
        entity.setPlayCount(cursor.getInt(offset + 9));
        entity.setAudioUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAudioLocalUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAudioId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPlayTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPlayTimeCount(cursor.getInt(offset + 15));
        entity.setPrePlayTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastPlayTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Stores the row id SQLite assigned during insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChannelT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChannelT entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelT entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets entities of this type be updated through this DAO.
        return true;
    }
    
}
