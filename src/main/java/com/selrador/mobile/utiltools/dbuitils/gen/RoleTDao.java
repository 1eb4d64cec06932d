/*
 * Maps RoleT objects to and from rows of the SQLite table ROLE_T for greenDAO's AbstractDao.
 * bindValues puts entity fields into insert or update statements. updateKeyAfterInsert records the
 * new row id, and readKey and readEntity rebuild entities from cursor columns at offset plus each
 * property's ordinal. The Properties ordinals and the createTable column order define that shared
 * layout, so a column added or moved must be changed in every method.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.RoleT;

/** 
 * DAO for table "ROLE_T".
*/
public class RoleTDao extends AbstractDao<RoleT, Long> {

    /**
     * Kept equal to the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ROLE_T";

    /**
     * Properties of entity RoleT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position. For example, SortFlag (ordinal 6) is the seventh
         * column, parameter 7 when binding and cursor column offset+6 when reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property RoleID = new Property(2, int.class, "RoleID", false, "ROLE_ID");
        public final static Property CompanyID = new Property(3, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property RoleName = new Property(4, String.class, "RoleName", false, "ROLE_NAME");
        public final static Property PinYin = new Property(5, String.class, "PinYin", false, "PIN_YIN");
        public final static Property SortFlag = new Property(6, int.class, "SortFlag", false, "SORT_FLAG");
        public final static Property Number = new Property(7, int.class, "Number", false, "NUMBER");
    }


    /**
     * Hands the table configuration to AbstractDao with no session.
     */
    public RoleTDao(DaoConfig config) {
        super(config);
    }
    
    public RoleTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing ROLE_T is left as it is; with false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only RoleName and PinYin may be NULL. The trailing SortFlag and Number columns are
        // INTEGER NOT NULL, and a NULL _id on insert gets a new AUTOINCREMENT id.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 2: RoleID
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: CompanyID
                "\"ROLE_NAME\" TEXT," + // 4: RoleName
                "\"PIN_YIN\" TEXT," + // 5: PinYin
                "\"SORT_FLAG\" INTEGER NOT NULL ," + // 6: SortFlag
                "\"NUMBER\" INTEGER NOT NULL );"); // 7: Number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLE_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoleT entity) {
        // Clears all parameters so the two optional strings come out NULL when skipped, rather
        // than keeping the previous entity's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // No id means parameter 1 stays NULL and SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The sign is a long and RoleID and CompanyID are ints widened by bindLong; all are always
        // bound.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getRoleID());
        stmt.bindLong(4, entity.getCompanyID());
 
        String RoleName = entity.getRoleName();
        // Null names are stored as SQL NULL and read back as null.
        if (RoleName != null) {
            stmt.bindString(5, RoleName);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(6, PinYin);
        }
        // SortFlag and Number follow the optional strings but are always bound, at 7 and 8, one
        // more than their ordinals.
        stmt.bindLong(7, entity.getSortFlag());
        stmt.bindLong(8, entity.getNumber());
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's statement type; both must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoleT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getRoleID());
        stmt.bindLong(4, entity.getCompanyID());
 
        String RoleName = entity.getRoleName();
        if (RoleName != null) {
            stmt.bindString(5, RoleName);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(6, PinYin);
        }
        stmt.bindLong(7, entity.getSortFlag());
        stmt.bindLong(8, entity.getNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, with NULL becoming null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoleT readEntity(Cursor cursor, int offset) {
        // Only the key and the two text columns are checked for NULL; the NOT NULL integers are
        // read directly. With offset 2, Number would come from column 9.
        return new RoleT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // RoleID
            cursor.getInt(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RoleName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PinYin
            cursor.getInt(offset + 6), // SortFlag
            cursor.getInt(offset + 7) // Number
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, RoleT entity, int offset) {
        // Refreshes an existing instance in place from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setRoleID(cursor.getInt(offset + 2));
        entity.setCompanyID(cursor.getInt(offset + 3));
        entity.setRoleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinYin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortFlag(cursor.getInt(offset + 6));
        entity.setNumber(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoleT entity, long rowId) {
        // Stores the id SQLite assigned so the entity is now known as persisted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoleT entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoleT entity) {
        // A non-null id makes save treat the entity as existing and update it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh of RoleT rows through AbstractDao.
        return true;
    }
    
}
