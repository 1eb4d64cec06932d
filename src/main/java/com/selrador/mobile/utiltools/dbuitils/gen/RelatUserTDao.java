/*
 * Maps RelatUserT objects to and from rows of the SQLite table RELAT_USER_T for greenDAO's
 * AbstractDao. Entity fields flow into statement parameters through bindValues, the inserted row
 * id flows back through updateKeyAfterInsert, and readKey and readEntity rebuild objects from
 * cursor columns. The Properties ordinals, the createTable column order, bind indices and cursor
 * positions describe a single layout. The one integer field placed between text fields makes that
 * order easy to break when editing.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.RelatUserT;

/** 
 * DAO for table "RELAT_USER_T".
*/
public class RelatUserTDao extends AbstractDao<RelatUserT, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RELAT_USER_T";

    /**
     * Properties of entity RelatUserT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable, parameter n+1 in bindValues and cursor column
         * offset+n. Status (ordinal 5) is an int that sits between the text columns IconUrl and
         * PinYin.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property IconUrl = new Property(4, String.class, "IconUrl", false, "ICON_URL");
        public final static Property Status = new Property(5, int.class, "Status", false, "STATUS");
        public final static Property PinYin = new Property(6, String.class, "PinYin", false, "PIN_YIN");
    }


    /**
     * Passes the table configuration to AbstractDao without a session.
     */
    public RelatUserTDao(DaoConfig config) {
        super(config);
    }
    
    public RelatUserTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept; with false, SQLite fails if
        // RELAT_USER_T exists already.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Status is INTEGER NOT NULL even though it follows nullable TEXT columns, so any insert
        // must supply it. _id gets a fresh AUTOINCREMENT value when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RELAT_USER_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"ICON_URL\" TEXT," + // 4: IconUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 5: Status
                "\"PIN_YIN\" TEXT);"); // 6: PinYin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes the drop fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELAT_USER_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelatUserT entity) {
        // Resets all parameters to NULL so fields skipped below never keep values from an earlier
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL and SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
 
        String UserName = entity.getUserName();
        // Null strings are left unbound and stored as NULL.
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
        // Always bound, even when the text columns around it are not: for an entity with only a
        // Status of 2, parameters 4, 5 and 7 stay NULL and 6 holds 2.
        stmt.bindLong(6, entity.getStatus());
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, on Android's statement type; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelatUserT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
        stmt.bindLong(6, entity.getStatus());
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key column at offset, or null where it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RelatUserT readEntity(Cursor cursor, int offset) {
        // Reads the fields at offset+ordinal; the two long signs and Status skip the NULL check
        // because their columns are NOT NULL.
        return new RelatUserT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconUrl
            cursor.getInt(offset + 5), // Status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // PinYin
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, RelatUserT entity, int offset) {
        // Overwrites each field of the given instance in place from the same positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setPinYin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RelatUserT entity, long rowId) {
        // Writes the new row id into the entity so later saves update this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RelatUserT entity) {
        // Gives null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelatUserT entity) {
        // A non-null id means the entity is treated as stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao run updates and refreshes on RelatUserT.
        return true;
    }
    
}
