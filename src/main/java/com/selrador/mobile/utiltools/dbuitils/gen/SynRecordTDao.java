/*
 * Maps SynRecordT entities to rows of the SYN_RECORD_T SQLite table for greenDAO, whose
 * AbstractDao base calls these methods during inserts, updates and queries. The ordinals in
 * Properties fix one column order, and that order must hold everywhere it is used: in the CREATE
 * TABLE statement, in the 1-based bind indices of bindValues (ordinal plus one) and in the cursor
 * offsets of readEntity. When the id is null on insert it is left unbound, SQLite assigns a row
 * id, and updateKeyAfterInsert copies that id back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.SynRecordT;

/** 
 * DAO for table "SYN_RECORD_T".
*/
public class SynRecordTDao extends AbstractDao<SynRecordT, Long> {

    /**
     * createTable and dropTable spell the table name out literally rather than using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "SYN_RECORD_T";

    /**
     * Properties of entity SynRecordT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. Its boxed Long type lets an entity
         * with no key carry null, which leaves the database to assign the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyID = new Property(1, int.class, "companyID", false, "COMPANY_ID");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property TimeType = new Property(3, int.class, "TimeType", false, "TIME_TYPE");
        public final static Property LastUpdateTime = new Property(4, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public SynRecordTDao(DaoConfig config) {
        super(config);
    }
    
    public SynRecordTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SYN_RECORD_T"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows. Every other
        // column is NOT NULL, matching its primitive Java type.
        db.execSQL("CREATE TABLE " + constraint + "\"SYN_RECORD_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: companyID
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"TIME_TYPE\" INTEGER NOT NULL ," + // 3: TimeType
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL );"); // 4: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYN_RECORD_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SynRecordT entity) {
        // greenDAO reuses prepared statements across entities, so the bindings are cleared first.
        // Otherwise a null id, which skips index 1, would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound writes NULL into _id, and SQLite then generates the key
        // itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one; for example CompanyID (ordinal 1) goes
        // to parameter 2. int values widen to long when bound.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getTimeType());
        stmt.bindLong(5, entity.getLastUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SynRecordT entity) {
        // Performs the same binding as the DatabaseStatement overload, but for a raw Android
        // statement. The two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getTimeType());
        stmt.bindLong(5, entity.getLastUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and it is nonzero when
        // other columns come first. A NULL _id is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SynRecordT readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order starting at offset; with offset 3, for example,
        // lastUpdateTime comes from cursor column 7.
        return new SynRecordT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // companyID
            cursor.getLong(offset + 2), // UserSign
            cursor.getInt(offset + 3), // TimeType
            cursor.getLong(offset + 4) // lastUpdateTime
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, SynRecordT entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getInt(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setTimeType(cursor.getInt(offset + 3));
        entity.setLastUpdateTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SynRecordT entity, long rowId) {
        // rowId is the key SQLite assigned to the inserted row. Storing it on the entity lets
        // later update and delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SynRecordT entity) {
        // Tolerates null: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SynRecordT entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. A null id means no key has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to issue UPDATE statements for this entity type.
        return true;
    }
    
}
