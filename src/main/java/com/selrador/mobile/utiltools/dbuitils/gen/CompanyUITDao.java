/*
 * Maps CompanyUIT objects to rows of the COMPANY_UIT SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id stored in _id. The ordinals in Properties fix one column order that
 * createTable, both bindValues overloads and both readEntity methods share: ordinal n is cursor
 * position offset+n when reading and bind index n+1 when writing. On insert the base class binds
 * the entity with bindValues, then passes the new row id to updateKeyAfterInsert so the object
 * carries its key. Loads go through readKey and readEntity. DaoMaster creates, drops and registers
 * this DAO along with the others.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.CompanyUIT;

/** 
 * DAO for table "COMPANY_UIT".
*/
public class CompanyUITDao extends AbstractDao<CompanyUIT, Long> {

    public static final String TABLENAME = "COMPANY_UIT";

    /**
     * Properties of entity CompanyUIT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in every read and write below, so reordering these
         * means changing the SQL and all the index arithmetic together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property Version = new Property(2, int.class, "Version", false, "VERSION");
        public final static Property CompanyID = new Property(3, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property Content = new Property(4, String.class, "Content", false, "CONTENT");
    }


    public CompanyUITDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyUITDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's rowid. The int and long fields are NOT
        // NULL because their Java types are primitives, while CONTENT may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_UIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"VERSION\" INTEGER NOT NULL ," + // 2: Version
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: CompanyID
                "\"CONTENT\" TEXT);"); // 4: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_UIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyUIT entity) {
        // A prepared statement can be bound for one entity after another, so old bindings are
        // wiped first; otherwise a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns the next
        // AUTOINCREMENT value; a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getCompanyID());
 
        // Content is the only nullable column besides the key, and it is bound at index 5 because
        // its ordinal is 4.
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for Android's own
     * SQLiteStatement; which one runs depends on the statement type in use, so any column change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyUIT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getCompanyID());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
    }

    /**
     * offset is where this entity's first column sits in the cursor, which is non-zero when the
     * row is part of a wider result; a NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity in ordinal order; for example, with offset 3 Version is read from cursor
     * index 5. Primitive fields are read without a null check because the schema forbids NULL in
     * them.
     */
    @Override
    public CompanyUIT readEntity(Cursor cursor, int offset) {
        return new CompanyUIT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // Version
            cursor.getInt(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Content
        );
    }
     
    /**
     * Refreshes an object already in memory with the same column mapping instead of allocating a
     * new one.
     */
    @Override
    public void readEntity(Cursor cursor, CompanyUIT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setVersion(cursor.getInt(offset + 2));
        entity.setCompanyID(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Copies the rowid from the insert into the entity; because _id is the rowid this is the
     * primary key, so the first insert into an empty table gives 1 and getId() then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(CompanyUIT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity rather than throwing.
     */
    @Override
    public Long getKey(CompanyUIT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A freshly built entity with no id reports false until an insert sets it through
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(CompanyUIT entity) {
        return entity.getId() != null;
    }

    /**
     * True because the in-place readEntity can overwrite every field through setters, so existing
     * instances can be refreshed and updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
