/*
 * Maps MemoT objects to rows of the MEMO_T table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues fills insert and update statements, and readEntity and
 * readKey rebuild values from cursor rows. updateKeyAfterInsert then copies the assigned row id
 * back onto the entity. The Properties ordinals, the column order, the bind indexes (ordinal plus
 * one) and the cursor offsets all follow the same four-column order.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.MemoT;

/** 
 * DAO for table "MEMO_T".
*/
public class MemoTDao extends AbstractDao<MemoT, Long> {

    public static final String TABLENAME = "MEMO_T";

    /**
     * Properties of entity MemoT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the boxed primary key in column _id. CurrentUserSign and DocEntry are primitive
         * longs backed by NOT NULL columns, so only the id and BaseOABeanStr can be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property DocEntry = new Property(2, long.class, "DocEntry", false, "DOC_ENTRY");
        public final static Property BaseOABeanStr = new Property(3, String.class, "BaseOABeanStr", false, "BASE_OABEAN_STR");
    }


    public MemoTDao(DaoConfig config) {
        super(config);
    }
    
    public MemoTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a NULL id at insert gets a fresh value from SQLite that is
        // not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMO_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"DOC_ENTRY\" INTEGER NOT NULL ," + // 2: DocEntry
                "\"BASE_OABEAN_STR\" TEXT);"); // 3: BaseOABeanStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoT entity) {
        // The base class reuses statements, so old bindings are cleared first. A null
        // BaseOABeanStr is then left unbound and stored as NULL rather than as the previous memo's
        // text.
        stmt.clearBindings();
 
        // Leaving index 1 unbound when the id is null makes an insert generate the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound; DocEntry has ordinal 2 and so goes to placeholder 3.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getDocEntry());
 
        String BaseOABeanStr = entity.getBaseOABeanStr();
        if (BaseOABeanStr != null) {
            stmt.bindString(4, BaseOABeanStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getDocEntry());
 
        String BaseOABeanStr = entity.getBaseOABeanStr();
        if (BaseOABeanStr != null) {
            stmt.bindString(4, BaseOABeanStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MemoT readEntity(Cursor cursor, int offset) {
        // Only the id and BaseOABeanStr are checked for NULL; the two NOT NULL columns are read
        // directly.
        return new MemoT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // DocEntry
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // BaseOABeanStr
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, MemoT entity, int offset) {
        // Refreshes an existing instance in place from the row, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setDocEntry(cursor.getLong(offset + 2));
        entity.setBaseOABeanStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MemoT entity, long rowId) {
        // rowId is the value SQLite gave _id on insert; storing it on the entity lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemoT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemoT entity) {
        // Requires a non-null entity; false means the memo has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows UPDATE statements for memos.
        return true;
    }
    
}
