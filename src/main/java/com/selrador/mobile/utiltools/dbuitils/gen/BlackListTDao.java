/*
 * greenDAO data-access object that maps BlackListT entities to the five-column BLACK_LIST_T table.
 * The same column sequence runs through the Properties ordinals, createTable, the 1-based bind
 * positions in bindValues and the cursor offsets in readEntity, so a column that is added or moved
 * must change in each. Inserts leave the key unbound when it is null, and updateKeyAfterInsert
 * writes the new row id back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.BlackListT;

/** 
 * DAO for table "BLACK_LIST_T".
*/
public class BlackListTDao extends AbstractDao<BlackListT, Long> {

    public static final String TABLENAME = "BLACK_LIST_T";

    /**
     * Properties of entity BlackListT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property IconUrl = new Property(4, String.class, "IconUrl", false, "ICON_URL");
    }


    public BlackListTDao(DaoConfig config) {
        super(config);
    }
    
    public BlackListTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call succeed when the table is already present instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_LIST_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"ICON_URL\" TEXT);"); // 4: IconUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_LIST_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackListT entity) {
        // Clearing first matters because a statement can be reused: a null field below is simply
        // not bound and would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, the INTEGER PRIMARY KEY column gets a new row id from SQLite on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are ordinal plus one, so CurrentUserSign, ordinal 1, goes to parameter 2.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackListT entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay identical.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BlackListT readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading; the NOT NULL long columns are
        // read directly.
        return new BlackListT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // IconUrl
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, BlackListT entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BlackListT entity, long rowId) {
        // rowId is the value SQLite assigned on insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BlackListT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlackListT entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated through this DAO.
        return true;
    }
    
}
