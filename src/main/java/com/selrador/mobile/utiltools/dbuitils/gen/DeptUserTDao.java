/*
 * Maps DeptUserT entities to the five-column DEPT_USER_T SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable handle the schema, the two bindValues overloads copy
 * fields into statements in column order, and the readers rebuild entities from cursor rows.
 * Property ordinals, table columns, bind indexes (ordinal + 1) and cursor offsets share one order.
 * updateKeyAfterInsert writes the row id SQLite generated back onto the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DeptUserT;

/** 
 * DAO for table "DEPT_USER_T".
*/
public class DeptUserTDao extends AbstractDao<DeptUserT, Long> {

    public static final String TABLENAME = "DEPT_USER_T";

    /**
     * Properties of entity DeptUserT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the boxed Long key, null until inserted; DeptCode is the only other
         * nullable field, so it alone gets a null check when bound and read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property DeptCode = new Property(2, String.class, "DeptCode", false, "DEPT_CODE");
        public final static Property UserSign = new Property(3, long.class, "UserSign", false, "USER_SIGN");
        public final static Property CompanyID = new Property(4, int.class, "CompanyID", false, "COMPANY_ID");
    }


    public DeptUserTDao(DaoConfig config) {
        super(config);
    }
    
    public DeptUserTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id and DEPT_CODE is NOT NULL, matching the primitive fields; with
        // ifNotExists false the statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPT_USER_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"DEPT_CODE\" TEXT," + // 2: DeptCode
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 3: UserSign
                "\"COMPANY_ID\" INTEGER NOT NULL );"); // 4: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPT_USER_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeptUserT entity) {
        // Clears values left by a previous entity on a reused statement; without it a null
        // DeptCode would be written with the old code.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
 
        String DeptCode = entity.getDeptCode();
        if (DeptCode != null) {
            stmt.bindString(3, DeptCode);
        }
        stmt.bindLong(4, entity.getUserSign());
        // CompanyID, an int, is widened to long and bound at index 5, which is its ordinal 4 plus
        // one.
        stmt.bindLong(5, entity.getCompanyID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeptUserT entity) {
        // Mirror of the DatabaseStatement overload for the platform statement type; keep both
        // binding the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
 
        String DeptCode = entity.getDeptCode();
        if (DeptCode != null) {
            stmt.bindString(3, DeptCode);
        }
        stmt.bindLong(4, entity.getUserSign());
        stmt.bindLong(5, entity.getCompanyID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeptUserT readEntity(Cursor cursor, int offset) {
        // Constructor arguments must come in DEPT_USER_T column order; with offset 2, for
        // instance, UserSign is read from column 5.
        return new DeptUserT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DeptCode
            cursor.getLong(offset + 3), // UserSign
            cursor.getInt(offset + 4) // CompanyID
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DeptUserT entity, int offset) {
        // Overwrites every field of the given entity, id included, from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setDeptCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserSign(cursor.getLong(offset + 3));
        entity.setCompanyID(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeptUserT entity, long rowId) {
        // Storing the generated id lets later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeptUserT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeptUserT entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
