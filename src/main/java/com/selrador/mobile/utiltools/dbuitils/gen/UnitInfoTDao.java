/*
 * Maps UnitInfoT entities to the UNIT_INFO_T table for greenDAO's AbstractDao. The table has nine
 * columns, including a REAL RATE column and two nullable TEXT columns (NAME and REMARK). One
 * column order, fixed by the Properties ordinals, is shared by the CREATE TABLE statement, the
 * bind indices (ordinal plus one) and the cursor offsets. A null id or string is left unbound and
 * stored as NULL. After an insert, updateKeyAfterInsert puts the generated row id on the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.UnitInfoT;

/** 
 * DAO for table "UNIT_INFO_T".
*/
public class UnitInfoTDao extends AbstractDao<UnitInfoT, Long> {

    /**
     * createTable and dropTable spell this name out literally; keep them consistent if it changes.
     */
    public static final String TABLENAME = "UNIT_INFO_T";

    /**
     * Properties of entity UnitInfoT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, int.class, "Code", false, "CODE");
        public final static Property GroupCode = new Property(2, int.class, "GroupCode", false, "GROUP_CODE");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property Remark = new Property(4, String.class, "Remark", false, "REMARK");
        /**
         * Rate is the only floating-point property. It is stored in a REAL column and moves
         * through bindDouble and getDouble.
         */
        public final static Property Rate = new Property(5, double.class, "Rate", false, "RATE");
        public final static Property IsDefault = new Property(6, int.class, "IsDefault", false, "IS_DEFAULT");
        public final static Property CompanyId = new Property(7, int.class, "CompanyId", false, "COMPANY_ID");
        public final static Property UserSign = new Property(8, long.class, "UserSign", false, "USER_SIGN");
    }


    public UnitInfoTDao(DaoConfig config) {
        super(config);
    }
    
    public UnitInfoTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so calling this again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and REMARK are nullable TEXT columns. RATE is REAL NOT NULL, and the remaining
        // non-key columns are NOT NULL integers.
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_INFO_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" INTEGER NOT NULL ," + // 1: Code
                "\"GROUP_CODE\" INTEGER NOT NULL ," + // 2: GroupCode
                "\"NAME\" TEXT," + // 3: Name
                "\"REMARK\" TEXT," + // 4: Remark
                "\"RATE\" REAL NOT NULL ," + // 5: Rate
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 6: IsDefault
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 7: CompanyId
                "\"USER_SIGN\" INTEGER NOT NULL );"); // 8: UserSign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_INFO_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitInfoT entity) {
        // greenDAO reuses statements, so clearing stops a null id, Name or Remark from keeping the
        // previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound parameter 1 stores NULL in _id, and SQLite then assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());
        stmt.bindLong(3, entity.getGroupCode());
 
        // Name has ordinal 3, so it binds at index 4. When Name is null the index is skipped and
        // the column becomes NULL.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(5, Remark);
        }
        // Rate (ordinal 5) binds at index 6 as a double. For example, 2.5 is stored in RATE as the
        // REAL value 2.5.
        stmt.bindDouble(6, entity.getRate());
        stmt.bindLong(7, entity.getIsDefault());
        stmt.bindLong(8, entity.getCompanyId());
        stmt.bindLong(9, entity.getUserSign());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitInfoT entity) {
        // Duplicates the DatabaseStatement binding for a raw SQLiteStatement. Both overloads must
        // list the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());
        stmt.bindLong(3, entity.getGroupCode());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(5, Remark);
        }
        stmt.bindDouble(6, entity.getRate());
        stmt.bindLong(7, entity.getIsDefault());
        stmt.bindLong(8, entity.getCompanyId());
        stmt.bindLong(9, entity.getUserSign());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset. A NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UnitInfoT readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, e.g. Rate at offset + 5 and UserSign at
        // offset + 8. NULL in NAME or REMARK becomes a null String.
        return new UnitInfoT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // Code
            cursor.getInt(offset + 2), // GroupCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Remark
            cursor.getDouble(offset + 5), // Rate
            cursor.getInt(offset + 6), // IsDefault
            cursor.getInt(offset + 7), // CompanyId
            cursor.getLong(offset + 8) // UserSign
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, UnitInfoT entity, int offset) {
        // Refreshes an existing entity with the same column mapping as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setGroupCode(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Reads RATE as a double, matching how bindValues wrote it.
        entity.setRate(cursor.getDouble(offset + 5));
        entity.setIsDefault(cursor.getInt(offset + 6));
        entity.setCompanyId(cursor.getInt(offset + 7));
        entity.setUserSign(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UnitInfoT entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity so that it refers to its row from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnitInfoT entity) {
        // Null-safe: a null entity produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitInfoT entity) {
        // Needs a non-null entity because it calls getId directly. Returns false while the id is
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update rows of this table.
        return true;
    }
    
}
