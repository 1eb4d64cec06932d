/*
 * Maps DebugInfoT entities to rows of the DEBUG_INFO_T SQLite table for greenDAO. Properties lists
 * the four columns in index order, and createTable and dropTable manage the schema. bindValues
 * writes an entity into an insert or update statement, and the readEntity methods rebuild entities
 * from a cursor at a given column offset. The Property indexes, the CREATE column order, the bind
 * positions (index plus one) and the cursor offsets must stay in step, or values land in the wrong
 * columns.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DebugInfoT;

/** 
 * DAO for table "DEBUG_INFO_T".
*/
public class DebugInfoTDao extends AbstractDao<DebugInfoT, Long> {

    public static final String TABLENAME = "DEBUG_INFO_T";

    /**
     * Properties of entity DebugInfoT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key. It is a nullable Long mapped to _id, so it can stay unset
         * until the database assigns it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property Type = new Property(2, int.class, "Type", false, "TYPE");
        public final static Property Content = new Property(3, String.class, "Content", false, "CONTENT");
    }


    public DebugInfoTDao(DaoConfig config) {
        super(config);
    }
    
    public DebugInfoTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEBUG_INFO_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"TYPE\" INTEGER NOT NULL ," + // 2: Type
                "\"CONTENT\" TEXT);"); // 3: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBUG_INFO_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DebugInfoT entity) {
        // Clearing comes first because the statement can be reused. Without it, a null id or
        // Content would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so an insert lets AUTOINCREMENT
        // assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getType());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DebugInfoT entity) {
        // This overload binds the same values for the plain Android SQLiteStatement, and it must
        // stay identical to the one above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getType());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which may be non-zero
        // when the row holds other columns first. Column offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DebugInfoT readEntity(Cursor cursor, int offset) {
        // The column order matches Properties: 0 id, 1 CurrentUserSign, 2 Type, 3 Content. A NULL
        // Content becomes null, while the NOT NULL numeric columns are read directly.
        return new DebugInfoT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // Type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Content
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DebugInfoT entity, int offset) {
        // Refills an existing entity in place instead of creating one, as refreshing an entity
        // needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DebugInfoT entity, long rowId) {
        // rowId is the SQLite row id from the insert, and because _id is an INTEGER PRIMARY KEY it
        // is the new key. For example, the first insert into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DebugInfoT entity) {
        // A null entity yields null here, while hasKey below dereferences its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DebugInfoT entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
