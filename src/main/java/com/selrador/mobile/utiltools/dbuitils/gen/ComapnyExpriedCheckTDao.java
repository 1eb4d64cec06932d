/*
 * Maps ComapnyExpriedCheckT objects to rows of a three-column SQLite table for greenDAO's
 * AbstractDao, which drives insert, load, update and delete through these overrides. Properties
 * fixes each field's ordinal and column name. createTable lays the columns out in that order, both
 * bindValues overloads write field n to statement parameter n+1, and both readEntity methods read
 * it from cursor column offset+n, so all of them must change together.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.ComapnyExpriedCheckT;

/** 
 * DAO for table "COMAPNY_EXPRIED_CHECK_T".
*/
public class ComapnyExpriedCheckTDao extends AbstractDao<ComapnyExpriedCheckT, Long> {

    /**
     * Same name that createTable and dropTable spell out as quoted literals, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "COMAPNY_EXPRIED_CHECK_T";

    /**
     * Properties of entity ComapnyExpriedCheckT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyID = new Property(1, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property ExpireDate = new Property(2, String.class, "ExpireDate", false, "EXPIRE_DATE");
    }


    public ComapnyExpriedCheckTDao(DaoConfig config) {
        super(config);
    }
    
    public ComapnyExpriedCheckTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string yields a plain CREATE TABLE, which fails if the table already exists;
        // passing true makes repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite rowid, and
        // a NULL id on insert gets the next rowid, which may reuse one freed by a deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"COMAPNY_EXPRIED_CHECK_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: CompanyID
                "\"EXPIRE_DATE\" TEXT NOT NULL );"); // 2: ExpireDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMAPNY_EXPRIED_CHECK_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComapnyExpriedCheckT entity) {
        // Resets every parameter to NULL so values left on this reused statement by the previous
        // entity can't carry over; a null id then stays NULL and SQLite chooses the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        // There is no null check before this bind and EXPIRE_DATE is NOT NULL, so the entity must
        // hold a non-null expire date before it is inserted or updated.
        stmt.bindString(3, entity.getExpireDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComapnyExpriedCheckT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindString(3, entity.getExpireDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComapnyExpriedCheckT readEntity(Cursor cursor, int offset) {
        ComapnyExpriedCheckT entity = new ComapnyExpriedCheckT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // CompanyID
            cursor.getString(offset + 2) // ExpireDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComapnyExpriedCheckT entity, int offset) {
        // Refills an existing instance in place, reading the same column positions as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getInt(offset + 1));
        entity.setExpireDate(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ComapnyExpriedCheckT entity, long rowId) {
        // rowId is the key SQLite assigned on insert; writing it back lets later updates and
        // deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComapnyExpriedCheckT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComapnyExpriedCheckT entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
