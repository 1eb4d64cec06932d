/*
 * Maps LogCatT objects to rows of the LOG_CAT_T SQLite table for greenDAO's AbstractDao base
 * class, which runs insert, update, load and delete through the overrides here. createTable and
 * dropTable manage the schema. bindValues copies an entity's fields into a prepared statement,
 * readEntity and readKey rebuild values from a cursor row, and updateKeyAfterInsert stores the row
 * id SQLite assigned. Four things share one column order and must change together: the Properties
 * ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor
 * offsets.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.LogCatT;

/** 
 * DAO for table "LOG_CAT_T".
*/
public class LogCatTDao extends AbstractDao<LogCatT, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable, since that SQL does
     * not read this constant.
     */
    public static final String TABLENAME = "LOG_CAT_T";

    /**
     * Properties of entity LogCatT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is also the cursor offset used in readEntity. Id is the only key,
         * stored in column _id, and is a boxed Long so that null can mean the row has not been
         * inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long types here and for UserSign match the NOT NULL INTEGER columns, so these
         * fields are always bound and are read without a null check.
         */
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property DateTime = new Property(2, String.class, "dateTime", false, "DATE_TIME");
        public final static Property LogName = new Property(3, String.class, "logName", false, "LOG_NAME");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserSign = new Property(5, long.class, "userSign", false, "USER_SIGN");
        public final static Property UserCompany = new Property(6, String.class, "userCompany", false, "USER_COMPANY");
        public final static Property Editor = new Property(7, String.class, "editor", false, "EDITOR");
        public final static Property LogAction = new Property(8, String.class, "logAction", false, "LOG_ACTION");
        public final static Property AppVersion = new Property(9, String.class, "appVersion", false, "APP_VERSION");
    }


    public LogCatTDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class along with the table config.
     */
    public LogCatTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when LOG_CAT_T already exists; with true it does
        // nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting NULL into it makes SQLite
        // assign a new id that is not reused. Only TIME_STAMP and USER_SIGN are NOT NULL, matching
        // the primitive properties.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_CAT_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"DATE_TIME\" TEXT," + // 2: dateTime
                "\"LOG_NAME\" TEXT," + // 3: logName
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 5: userSign
                "\"USER_COMPANY\" TEXT," + // 6: userCompany
                "\"EDITOR\" TEXT," + // 7: editor
                "\"LOG_ACTION\" TEXT," + // 8: logAction
                "\"APP_VERSION\" TEXT);"); // 9: appVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored log row; with ifExists false the call fails if the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_CAT_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogCatT entity) {
        // The base class reuses compiled statements across entities, so earlier values must be
        // cleared. A null field is skipped below rather than bound, so without this it would keep
        // the previous row's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves placeholder 1 as NULL, so an insert lets SQLite pick the key (see
        // updateKeyAfterInsert); a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Placeholder indexes are the Property ordinal plus one because SQLite parameters start at
        // 1: timeStamp has ordinal 1 and is bound at index 2.
        stmt.bindLong(2, entity.getTimeStamp());
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(3, dateTime);
        }
 
        String logName = entity.getLogName();
        if (logName != null) {
            stmt.bindString(4, logName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
        stmt.bindLong(6, entity.getUserSign());
 
        String userCompany = entity.getUserCompany();
        if (userCompany != null) {
            stmt.bindString(7, userCompany);
        }
 
        String editor = entity.getEditor();
        if (editor != null) {
            stmt.bindString(8, editor);
        }
 
        String logAction = entity.getLogAction();
        if (logAction != null) {
            stmt.bindString(9, logAction);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(10, appVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogCatT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(3, dateTime);
        }
 
        String logName = entity.getLogName();
        if (logName != null) {
            stmt.bindString(4, logName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
        stmt.bindLong(6, entity.getUserSign());
 
        String userCompany = entity.getUserCompany();
        if (userCompany != null) {
            stmt.bindString(7, userCompany);
        }
 
        String editor = entity.getEditor();
        if (editor != null) {
            stmt.bindString(8, editor);
        }
 
        String logAction = entity.getLogAction();
        if (logAction != null) {
            stmt.bindString(9, logAction);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(10, appVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is non-zero when other
        // columns come first in the row. With offset 4 the id is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogCatT readEntity(Cursor cursor, int offset) {
        // Arguments follow the LogCatT constructor order, which matches the column order. Nullable
        // TEXT columns are checked with isNull first so that SQL NULL becomes Java null.
        return new LogCatT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.getLong(offset + 5), // userSign
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userCompany
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // editor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logAction
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // appVersion
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, LogCatT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setDateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserSign(cursor.getLong(offset + 5));
        entity.setUserCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEditor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogAction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppVersion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogCatT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogCatT entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogCatT entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for these entities.
        return true;
    }
    
}
