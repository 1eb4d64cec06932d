/*
 * Maps UnitGroupT entities to the UNIT_GROUP_T table for greenDAO's AbstractDao. It has eight
 * columns, two of them nullable TEXT columns (GROUP_NAME and REMARK). The Properties ordinals set
 * the column order shared by the CREATE TABLE statement, the bind indices (ordinal plus one) and
 * the cursor offsets, so adding or moving a field means changing all of them together. Null
 * strings and a null id are left unbound so that they are stored as SQL NULL; on insert SQLite
 * then generates the id, and updateKeyAfterInsert stores it on the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.UnitGroupT;

/** 
 * DAO for table "UNIT_GROUP_T".
*/
public class UnitGroupTDao extends AbstractDao<UnitGroupT, Long> {

    /**
     * The table name is repeated literally in createTable and dropTable.
     */
    public static final String TABLENAME = "UNIT_GROUP_T";

    /**
     * Properties of entity UnitGroupT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the sole primary-key property. A null value means the key has not been assigned
         * yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupCode = new Property(1, long.class, "GroupCode", false, "GROUP_CODE");
        /**
         * GroupName and Remark are the only String properties here, and they map to nullable TEXT
         * columns. All other non-key columns are NOT NULL.
         */
        public final static Property GroupName = new Property(2, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property Category = new Property(3, int.class, "Category", false, "CATEGORY");
        public final static Property Remark = new Property(4, String.class, "Remark", false, "REMARK");
        public final static Property CompanyId = new Property(5, int.class, "CompanyId", false, "COMPANY_ID");
        public final static Property UserSign = new Property(6, long.class, "UserSign", false, "USER_SIGN");
        public final static Property LastModifyTime = new Property(7, long.class, "LastModifyTime", false, "LAST_MODIFY_TIME");
    }


    public UnitGroupTDao(DaoConfig config) {
        super(config);
    }
    
    public UnitGroupTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true, an existing table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_NAME and REMARK have no NOT NULL constraint, so rows may hold NULL there. Every
        // other non-key column rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_GROUP_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_CODE\" INTEGER NOT NULL ," + // 1: GroupCode
                "\"GROUP_NAME\" TEXT," + // 2: GroupName
                "\"CATEGORY\" INTEGER NOT NULL ," + // 3: Category
                "\"REMARK\" TEXT," + // 4: Remark
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 5: CompanyId
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 6: UserSign
                "\"LAST_MODIFY_TIME\" INTEGER NOT NULL );"); // 7: LastModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_GROUP_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitGroupT entity) {
        // Clearing prevents a skipped null (id, GroupName or Remark) from keeping the value bound
        // for the previous entity, because greenDAO reuses statements.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // GroupCode is a long field, bound at index 2 (ordinal 1 plus one).
        stmt.bindLong(2, entity.getGroupCode());
 
        // A null GroupName leaves parameter 3 unbound, so the column stores NULL rather than an
        // empty string.
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }
        // The binding skips over index 3 only when it is left NULL; Category still goes to index 4
        // because indices follow ordinals, not the count of values bound.
        stmt.bindLong(4, entity.getCategory());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(5, Remark);
        }
        stmt.bindLong(6, entity.getCompanyId());
        stmt.bindLong(7, entity.getUserSign());
        stmt.bindLong(8, entity.getLastModifyTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitGroupT entity) {
        // Same bindings as the DatabaseStatement version, for the raw Android statement. The two
        // must stay in sync.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupCode());
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }
        stmt.bindLong(4, entity.getCategory());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(5, Remark);
        }
        stmt.bindLong(6, entity.getCompanyId());
        stmt.bindLong(7, entity.getUserSign());
        stmt.bindLong(8, entity.getLastModifyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at column offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UnitGroupT readEntity(Cursor cursor, int offset) {
        // The isNull checks on columns 2 and 4 map SQL NULL back to a null String, so a null name
        // survives a save-and-load round trip. With offset 0, LastModifyTime is read from column
        // 7.
        return new UnitGroupT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // GroupCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupName
            cursor.getInt(offset + 3), // Category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Remark
            cursor.getInt(offset + 5), // CompanyId
            cursor.getLong(offset + 6), // UserSign
            cursor.getLong(offset + 7) // LastModifyTime
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, UnitGroupT entity, int offset) {
        // Overwrites every field of the given entity from the cursor, using the same offsets as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupCode(cursor.getLong(offset + 1));
        // Uses the same NULL-to-null mapping as construction, so an entity reused for a row whose
        // GROUP_NAME is NULL loses its previous name.
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.getInt(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyId(cursor.getInt(offset + 5));
        entity.setUserSign(cursor.getLong(offset + 6));
        entity.setLastModifyTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UnitGroupT entity, long rowId) {
        // rowId comes from the insert. Setting it lets this entity be updated or deleted
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnitGroupT entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitGroupT entity) {
        // Calls getId on entity directly, so entity must be non-null. Returns false until a key is
        // assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits UPDATE operations on this entity type.
        return true;
    }
    
}
