/*
 * Maps DeleteUserT entities to the seven-column DELETE_USER_T SQLite table for greenDAO. The
 * Properties indexes fix the column order that the CREATE statement, the bind positions and the
 * cursor reads all follow. Writes pass through bindValues and reads through readEntity, with the
 * Long _id key filled in after insert by updateKeyAfterInsert. Adding or moving a column means
 * changing Properties, createTable, both bindValues overloads and both readEntity methods
 * together.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DeleteUserT;

/** 
 * DAO for table "DELETE_USER_T".
*/
public class DeleteUserTDao extends AbstractDao<DeleteUserT, Long> {

    public static final String TABLENAME = "DELETE_USER_T";

    /**
     * Properties of entity DeleteUserT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long so that a new entity can be inserted before the database
         * assigns its _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        /**
         * CompanyID is a primitive int in an INTEGER NOT NULL column, so an unset value is stored
         * as 0 rather than NULL.
         */
        public final static Property CompanyID = new Property(3, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property UserName = new Property(4, String.class, "UserName", false, "USER_NAME");
        /**
         * CreateDate is stored as plain TEXT, and no date parsing happens in this mapping.
         */
        public final static Property CreateDate = new Property(5, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property IconUrl = new Property(6, String.class, "IconUrl", false, "ICON_URL");
    }


    public DeleteUserTDao(DaoConfig config) {
        super(config);
    }
    
    public DeleteUserTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists is skipped
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELETE_USER_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: CompanyID
                "\"USER_NAME\" TEXT," + // 4: UserName
                "\"CREATE_DATE\" TEXT," + // 5: CreateDate
                "\"ICON_URL\" TEXT);"); // 6: IconUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELETE_USER_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeleteUserT entity) {
        // Clearing first makes any value skipped below bind as NULL instead of keeping a value
        // left from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions 2 to 4 are the NOT NULL numeric columns and are bound even when they are 0. A
        // position is the Property index plus one, so UserName at index 4 binds to 5.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getCompanyID());
 
        // Each nullable string is bound only when present, and a skipped one stays NULL because of
        // clearBindings.
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(7, IconUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeleteUserT entity) {
        // This overload mirrors the DatabaseStatement version for a plain SQLiteStatement, and
        // both must bind the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getCompanyID());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(7, IconUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeleteUserT readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+6 in Properties order. With offset 0, for example,
        // UserName comes from column 4 and IconUrl from column 6.
        return new DeleteUserT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.getInt(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // IconUrl
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DeleteUserT entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, which lets a refresh
        // update an object in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setCompanyID(cursor.getInt(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeleteUserT entity, long rowId) {
        // rowId from the insert is the new _id, because _id is an INTEGER PRIMARY KEY. It is
        // stored on the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeleteUserT entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeleteUserT entity) {
        // A null id means the entity has no row yet, and save() uses this check to choose update
        // over insert. A null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
