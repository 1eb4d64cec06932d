/*
 * Maps DesignFormatQueryT entities to the DESIGN_FORMAT_QUERY_T SQLite table for greenDAO's
 * AbstractDao, with a key, two integer columns and two text columns. Schema setup and removal go
 * through the static createTable and dropTable; bindValues copies fields into statements and
 * readEntity copies cursor columns back. Property ordinals, column order, bind indexes and cursor
 * offsets must stay aligned, since every method addresses columns by position only.
 * updateKeyAfterInsert hands the row id SQLite generated back to the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DesignFormatQueryT;

/** 
 * DAO for table "DESIGN_FORMAT_QUERY_T".
*/
public class DesignFormatQueryTDao extends AbstractDao<DesignFormatQueryT, Long> {

    /**
     * The CREATE and DROP statements spell the table name themselves, so a rename must change all
     * three places.
     */
    public static final String TABLENAME = "DESIGN_FORMAT_QUERY_T";

    /**
     * Properties of entity DesignFormatQueryT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the position: curUserSign, ordinal 2, is bound at index 3 and read at
         * offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyId = new Property(1, int.class, "companyId", false, "COMPANY_ID");
        public final static Property CurUserSign = new Property(2, long.class, "curUserSign", false, "CUR_USER_SIGN");
        public final static Property KeyFormId = new Property(3, String.class, "keyFormId", false, "KEY_FORM_ID");
        public final static Property BeanJson = new Property(4, String.class, "beanJson", false, "BEAN_JSON");
    }


    public DesignFormatQueryTDao(DaoConfig config) {
        super(config);
    }
    
    public DesignFormatQueryTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer columns are NOT NULL to match the primitive int and long fields; the two TEXT
        // columns accept NULL for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGN_FORMAT_QUERY_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: companyId
                "\"CUR_USER_SIGN\" INTEGER NOT NULL ," + // 2: curUserSign
                "\"KEY_FORM_ID\" TEXT," + // 3: keyFormId
                "\"BEAN_JSON\" TEXT);"); // 4: beanJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGN_FORMAT_QUERY_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DesignFormatQueryT entity) {
        // Resets slots left from a previous use of the statement; otherwise a null keyFormId or
        // beanJson would carry over an older value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // companyId, an int, is widened to long for binding.
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindLong(3, entity.getCurUserSign());
 
        String keyFormId = entity.getKeyFormId();
        if (keyFormId != null) {
            stmt.bindString(4, keyFormId);
        }
 
        String beanJson = entity.getBeanJson();
        if (beanJson != null) {
            stmt.bindString(5, beanJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DesignFormatQueryT entity) {
        // Same indexes as the overload above, for the platform statement type; change both
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindLong(3, entity.getCurUserSign());
 
        String keyFormId = entity.getKeyFormId();
        if (keyFormId != null) {
            stmt.bindString(4, keyFormId);
        }
 
        String beanJson = entity.getBeanJson();
        if (beanJson != null) {
            stmt.bindString(5, beanJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DesignFormatQueryT readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor and column order; for a row whose columns start at offset
        // 1, keyFormId comes from column 4.
        return new DesignFormatQueryT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // companyId
            cursor.getLong(offset + 2), // curUserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyFormId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // beanJson
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DesignFormatQueryT entity, int offset) {
        // Refills an existing entity, id included, from the same positions used by the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.getInt(offset + 1));
        entity.setCurUserSign(cursor.getLong(offset + 2));
        entity.setKeyFormId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBeanJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DesignFormatQueryT entity, long rowId) {
        // Recording the generated id makes hasKey true, so later updates and deletes target this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DesignFormatQueryT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DesignFormatQueryT entity) {
        // The entity must not be null here; only getKey handles null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert after an insert, which
        // relies on the entity's setters.
        return true;
    }
    
}
