/*
 * Maps UserAuthT entities to the USER_AUTH_T table for greenDAO's AbstractDao. There are five
 * columns, and AUTHS is the only nullable one apart from the key. The Properties ordinals fix the
 * column order used by the CREATE TABLE statement, by the bind indices (ordinal plus one) and by
 * the cursor offsets, so all of them change together. A null id or Auths value is left unbound and
 * stored as NULL. On insert the id SQLite generates is copied back by updateKeyAfterInsert.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.UserAuthT;

/** 
 * DAO for table "USER_AUTH_T".
*/
public class UserAuthTDao extends AbstractDao<UserAuthT, Long> {

    /**
     * The table name also appears as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_AUTH_T";

    /**
     * Properties of entity UserAuthT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        /**
         * Auths is the only String property. It maps to the nullable AUTHS TEXT column.
         */
        public final static Property Auths = new Property(3, String.class, "Auths", false, "AUTHS");
        public final static Property IsAuthAdmin = new Property(4, int.class, "IsAuthAdmin", false, "IS_AUTH_ADMIN");
    }


    public UserAuthTDao(DaoConfig config) {
        super(config);
    }
    
    public UserAuthTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the statement CREATE TABLE IF NOT EXISTS, so an existing table is
        // kept without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only AUTHS accepts NULL. The integer columns are NOT NULL, like their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_AUTH_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"AUTHS\" TEXT," + // 3: Auths
                "\"IS_AUTH_ADMIN\" INTEGER NOT NULL );"); // 4: IsAuthAdmin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_AUTH_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAuthT entity) {
        // Required because greenDAO reuses statements: a null id or Auths skips its index and
        // would otherwise keep the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        // Auths (ordinal 3) binds at index 4. A null value leaves the column NULL rather than an
        // empty string.
        String Auths = entity.getAuths();
        if (Auths != null) {
            stmt.bindString(4, Auths);
        }
        // IsAuthAdmin still binds at index 5 when Auths is skipped, because indices follow
        // ordinals.
        stmt.bindLong(5, entity.getIsAuthAdmin());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAuthT entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement. Change
        // both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        String Auths = entity.getAuths();
        if (Auths != null) {
            stmt.bindString(4, Auths);
        }
        stmt.bindLong(5, entity.getIsAuthAdmin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserAuthT readEntity(Cursor cursor, int offset) {
        // Fields are read at offset plus ordinal. The isNull check at offset + 3 turns a NULL
        // AUTHS back into null.
        return new UserAuthT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Auths
            cursor.getInt(offset + 4) // IsAuthAdmin
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAuthT entity, int offset) {
        // Fills the supplied entity rather than creating one. The column mapping matches the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setAuths(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAuthAdmin(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserAuthT entity, long rowId) {
        // Puts the row id from the insert on the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserAuthT entity) {
        // Returns null instead of throwing when entity is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAuthT entity) {
        // Calls getId without a null check, so entity must be non-null. A null id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows UPDATE statements for this entity type.
        return true;
    }
    
}
