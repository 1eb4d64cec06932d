/*
 * Maps FrequentGroupT entities to the FREQUENT_GROUP_T SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The seven columns keep a single order across
 * Properties, createTable, both bindValues overloads and both readEntity forms: ordinal n is bound
 * at parameter n+1 and read at cursor column offset+n. After an insert with a null id,
 * updateKeyAfterInsert writes the SQLite rowid back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.FrequentGroupT;

/** 
 * DAO for table "FREQUENT_GROUP_T".
*/
public class FrequentGroupTDao extends AbstractDao<FrequentGroupT, Long> {

    /**
     * Name of the table; createTable and dropTable repeat it as a quoted literal.
     */
    public static final String TABLENAME = "FREQUENT_GROUP_T";

    /**
     * Properties of entity FrequentGroupT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, type, property name, key flag and column name. The
         * ordinal is the column's index within this entity's part of a row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        /**
         * Code is a long here, read and written with getLong and bindLong.
         */
        public final static Property Code = new Property(3, long.class, "Code", false, "CODE");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property Items = new Property(5, String.class, "Items", false, "ITEMS");
        public final static Property Number = new Property(6, int.class, "Number", false, "NUMBER");
    }


    public FrequentGroupTDao(DaoConfig config) {
        super(config);
    }
    
    public FrequentGroupTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when requested, so the call succeeds even if the table is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME and ITEMS may be NULL; the other data columns are NOT NULL, which is why no
        // read of them checks isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"FREQUENT_GROUP_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"CODE\" INTEGER NOT NULL ," + // 3: Code
                "\"NAME\" TEXT," + // 4: Name
                "\"ITEMS\" TEXT," + // 5: Items
                "\"NUMBER\" INTEGER NOT NULL );"); // 6: Number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that does not exist succeeds instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREQUENT_GROUP_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrequentGroupT entity) {
        // Resetting all parameters to NULL first means a null Name or Items, which is not bound
        // below, is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 4 take ordinals 1 to 3; CompanyID's int widens to long.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCode());
 
        // Name, ordinal 4, is bound at parameter 5 only when it is not null.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(6, Items);
        }
        stmt.bindLong(7, entity.getNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FrequentGroupT entity) {
        // Same binds as the DatabaseStatement overload, applied to Android's SQLiteStatement; keep
        // the two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCode());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(6, Items);
        }
        stmt.bindLong(7, entity.getNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column at offset is NULL; otherwise it returns its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FrequentGroupT readEntity(Cursor cursor, int offset) {
        // With offset 0, Items, ordinal 5, is read from column 5. Only the id and the two TEXT
        // columns are null-checked.
        return new FrequentGroupT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.getLong(offset + 3), // Code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Items
            cursor.getInt(offset + 6) // Number
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, FrequentGroupT entity, int offset) {
        // Updates an existing entity in place from the row, using the same column positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setCode(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNumber(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FrequentGroupT entity, long rowId) {
        // Stores the rowid from the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FrequentGroupT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FrequentGroupT entity) {
        // Expects a non-null entity, unlike getKey; the result is false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
