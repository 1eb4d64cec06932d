/*
 * Maps RoleUserT objects to and from rows of the SQLite table ROLE_USER_T for greenDAO's
 * AbstractDao. Every column except the key is a non-null integer, so bindValues always binds all
 * of them, and readEntity checks only the key for NULL. updateKeyAfterInsert feeds the inserted
 * row id back into the entity. The Properties ordinals and the createTable order define the
 * positions used for binding and reading.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.RoleUserT;

/** 
 * DAO for table "ROLE_USER_T".
*/
public class RoleUserTDao extends AbstractDao<RoleUserT, Long> {

    /**
     * Must equal the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ROLE_USER_T";

    /**
     * Properties of entity RoleUserT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is column n, bind parameter n+1 and cursor column offset+n; e.g. UserSign
         * (ordinal 3) is bound at 4 and read from offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property RoleID = new Property(2, int.class, "RoleID", false, "ROLE_ID");
        public final static Property UserSign = new Property(3, long.class, "UserSign", false, "USER_SIGN");
        public final static Property CompanyID = new Property(4, int.class, "CompanyID", false, "COMPANY_ID");
    }


    /**
     * Passes table configuration to AbstractDao without a session.
     */
    public RoleUserTDao(DaoConfig config) {
        super(config);
    }
    
    public RoleUserTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept; with false, SQLite rejects the
        // statement if ROLE_USER_T exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is INTEGER NOT NULL, so no column here can hold NULL except an _id
        // that SQLite then fills with an AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_USER_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 2: RoleID
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 3: UserSign
                "\"COMPANY_ID\" INTEGER NOT NULL );"); // 4: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLE_USER_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoleUserT entity) {
        // Clearing resets parameter 1 to NULL, which matters when the entity has no id; parameters
        // 2 to 5 are overwritten anyway.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL so SQLite chooses the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // RoleID and CompanyID are ints widened to long; the two signs are longs.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getRoleID());
        stmt.bindLong(4, entity.getUserSign());
        stmt.bindLong(5, entity.getCompanyID());
    }

    /**
     * Same bindings as the DatabaseStatement overload on Android's statement type; keep them
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoleUserT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getRoleID());
        stmt.bindLong(4, entity.getUserSign());
        stmt.bindLong(5, entity.getCompanyID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoleUserT readEntity(Cursor cursor, int offset) {
        // No NULL checks besides the key, since the other four columns are NOT NULL integers.
        return new RoleUserT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // RoleID
            cursor.getLong(offset + 3), // UserSign
            cursor.getInt(offset + 4) // CompanyID
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, RoleUserT entity, int offset) {
        // Overwrites all five fields of an existing instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setRoleID(cursor.getInt(offset + 2));
        entity.setUserSign(cursor.getLong(offset + 3));
        entity.setCompanyID(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoleUserT entity, long rowId) {
        // Records the id SQLite assigned so later saves update this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoleUserT entity) {
        // Null-safe: returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoleUserT entity) {
        // A non-null id means the entity is treated as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh RoleUserT rows.
        return true;
    }
    
}
