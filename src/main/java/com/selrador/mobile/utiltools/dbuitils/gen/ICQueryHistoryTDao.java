/*
 * Maps ICQueryHistoryT objects to the ICQUERY_HISTORY_T table through greenDAO's AbstractDao,
 * keyed by a Long row id. It has four columns: _id, USER_SIGN, COMPANY_ID and HISTORY. bindValues
 * writes them by parameter index, readEntity reads them back by cursor offset, and both follow the
 * Properties ordinals, so the three must be edited together.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.ICQueryHistoryT;

/** 
 * DAO for table "ICQUERY_HISTORY_T".
*/
public class ICQueryHistoryTDao extends AbstractDao<ICQueryHistoryT, Long> {

    /**
     * Used alongside the same literal in createTable and dropTable.
     */
    public static final String TABLENAME = "ICQUERY_HISTORY_T";

    /**
     * Properties of entity ICQueryHistoryT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike some sibling entities, the property names here start lowercase (userSign,
         * companyId), while the columns keep the upper-case names.
         */
        public final static Property UserSign = new Property(1, long.class, "userSign", false, "USER_SIGN");
        public final static Property CompanyId = new Property(2, int.class, "companyId", false, "COMPANY_ID");
        public final static Property History = new Property(3, String.class, "history", false, "HISTORY");
    }


    public ICQueryHistoryTDao(DaoConfig config) {
        super(config);
    }
    
    public ICQueryHistoryTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a second create call harmless instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // userSign and companyId are primitives, so their columns are NOT NULL; only history may
        // be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ICQUERY_HISTORY_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 1: userSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyId
                "\"HISTORY\" TEXT);"); // 3: history
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ICQUERY_HISTORY_T\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters at ordinal + 1: userSign at 2, companyId at 3 and history at 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ICQueryHistoryT entity) {
        // Resets every parameter of the reused statement to NULL, so a skipped null history does
        // not carry over from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
        // The int companyId is widened to long for binding and is always written, even when 0.
        stmt.bindLong(3, entity.getCompanyId());
 
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(4, history);
        }
    }

    /**
     * Android SQLiteStatement version of the same bindings; both overloads must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ICQueryHistoryT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
        stmt.bindLong(3, entity.getCompanyId());
 
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(4, history);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor; the key sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads in constructor order. history becomes null for SQL NULL, while the NOT NULL numeric
     * columns are read directly.
     */
    @Override
    public ICQueryHistoryT readEntity(Cursor cursor, int offset) {
        return new ICQueryHistoryT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userSign
            cursor.getInt(offset + 2), // companyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // history
        );
    }
     
    /**
     * Updates an existing object in place from the cursor row, overwriting its id as well.
     */
    @Override
    public void readEntity(Cursor cursor, ICQueryHistoryT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSign(cursor.getLong(offset + 1));
        entity.setCompanyId(cursor.getInt(offset + 2));
        entity.setHistory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ICQueryHistoryT entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ICQueryHistoryT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity must be non-null; a null id means the entity has not been inserted.
     */
    @Override
    public boolean hasKey(ICQueryHistoryT entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao modify the entity, for example to set its id after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
