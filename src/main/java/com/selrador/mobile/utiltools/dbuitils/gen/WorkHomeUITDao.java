/*
 * Maps WorkHomeUIT entities to the WORK_HOME_UIT table for greenDAO's AbstractDao. The table has
 * four columns: the key, two NOT NULL integers and a nullable TEXT column. The Properties ordinals
 * set the order shared by the CREATE TABLE statement, the bind indices (ordinal plus one) and the
 * cursor offsets. A null id or WorkModuleBeans value is left unbound and stored as NULL. After an
 * insert, updateKeyAfterInsert writes the SQLite row id into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.WorkHomeUIT;

/** 
 * DAO for table "WORK_HOME_UIT".
*/
public class WorkHomeUITDao extends AbstractDao<WorkHomeUIT, Long> {

    /**
     * createTable and dropTable repeat this name as literals instead of using the constant.
     */
    public static final String TABLENAME = "WORK_HOME_UIT";

    /**
     * Properties of entity WorkHomeUIT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        /**
         * WorkModuleBeans is a String stored in the nullable WORK_MODULE_BEANS TEXT column, the
         * last column.
         */
        public final static Property WorkModuleBeans = new Property(3, String.class, "WorkModuleBeans", false, "WORK_MODULE_BEANS");
    }


    public WorkHomeUITDao(DaoConfig config) {
        super(config);
    }
    
    public WorkHomeUITDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WORK_MODULE_BEANS has no NOT NULL constraint. CURRENT_USER_SIGN and COMPANY_ID do.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_HOME_UIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"WORK_MODULE_BEANS\" TEXT);"); // 3: WorkModuleBeans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_HOME_UIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkHomeUIT entity) {
        // greenDAO reuses statements, so clearing keeps a skipped null id or WorkModuleBeans from
        // carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        // WorkModuleBeans has ordinal 3 and binds at index 4. If it is null the index stays
        // unbound and the column stores NULL.
        String WorkModuleBeans = entity.getWorkModuleBeans();
        if (WorkModuleBeans != null) {
            stmt.bindString(4, WorkModuleBeans);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkHomeUIT entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Both must bind the
        // same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        String WorkModuleBeans = entity.getWorkModuleBeans();
        if (WorkModuleBeans != null) {
            stmt.bindString(4, WorkModuleBeans);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at column offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WorkHomeUIT readEntity(Cursor cursor, int offset) {
        // Reads the four columns starting at offset. With offset 2, for example, WorkModuleBeans
        // comes from cursor column 5, and NULL there becomes null.
        return new WorkHomeUIT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // WorkModuleBeans
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, WorkHomeUIT entity, int offset) {
        // Updates an existing entity in place with the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setWorkModuleBeans(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WorkHomeUIT entity, long rowId) {
        // rowId is the key SQLite just assigned. Setting it ties the entity to its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WorkHomeUIT entity) {
        // A null entity produces a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkHomeUIT entity) {
        // Requires a non-null entity since getId is called directly. Returns false while no id is
        // set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates on this table.
        return true;
    }
    
}
