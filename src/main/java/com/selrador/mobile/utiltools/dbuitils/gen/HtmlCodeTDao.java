/*
 * Maps HtmlCodeT objects to the four-column HTML_CODE_T table through greenDAO's AbstractDao,
 * keyed by the Long _id. Entities go into SQL statements through bindValues and come back from
 * cursors through readEntity. The column order fixed by the Properties ordinals (id, UserSign,
 * code, title) is shared by createTable, the bind indexes and the cursor offsets.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.HtmlCodeT;

/** 
 * DAO for table "HTML_CODE_T".
*/
public class HtmlCodeTDao extends AbstractDao<HtmlCodeT, Long> {

    /**
     * Repeated literally in createTable and dropTable, so all three must change together.
     */
    public static final String TABLENAME = "HTML_CODE_T";

    /**
     * Properties of entity HtmlCodeT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserSign = new Property(1, long.class, "UserSign", false, "USER_SIGN");
        /**
         * The Java property names here are lowercase code and title, while the columns are CODE
         * and TITLE; queries built from Properties use the column name.
         */
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
    }


    public HtmlCodeTDao(DaoConfig config) {
        super(config);
    }
    
    public HtmlCodeTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UserSign is NOT NULL because its property is a primitive long; code and title are TEXT
        // and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HTML_CODE_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 1: UserSign
                "\"CODE\" TEXT," + // 2: code
                "\"TITLE\" TEXT);"); // 3: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTML_CODE_T\"";
        db.execSQL(sql);
    }

    /**
     * Binds id at 1, UserSign at 2, code at 3 and title at 4, one past each ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HtmlCodeT entity) {
        // Clearing is required because the statement is reused: without it, a null title would
        // keep the previous entity's title.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound makes it NULL, so the insert gets a new AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep this in step with the other overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HtmlCodeT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    /**
     * Reads the key from the first entity column; a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Nullable TEXT columns map NULL to null. UserSign is read with getLong directly because its
     * column is NOT NULL.
     */
    @Override
    public HtmlCodeT readEntity(Cursor cursor, int offset) {
        return new HtmlCodeT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // UserSign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // title
        );
    }
     
    /**
     * Fills an existing entity from the same four columns instead of creating one.
     */
    @Override
    public void readEntity(Cursor cursor, HtmlCodeT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSign(cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HtmlCodeT entity, long rowId) {
        // Puts the generated row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HtmlCodeT entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HtmlCodeT entity) {
        // Calls getId on entity without a null check, so callers pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits the base class to write into entities, such as setting the id after insert.
        return true;
    }
    
}
