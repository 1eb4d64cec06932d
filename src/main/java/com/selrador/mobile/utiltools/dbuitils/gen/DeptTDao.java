/*
 * Maps DeptT entities to the DEPT_T SQLite table for greenDAO's AbstractDao. The static
 * createTable and dropTable manage the schema, bindValues writes an entity's twelve fields into
 * insert and update statements, and readKey and readEntity turn cursor rows back into keys and
 * objects. Property ordinals, CREATE TABLE column order, 1-based bind indexes and cursor offsets
 * all follow one sequence, so a column added or moved must change in every one of them. After an
 * insert, the base class hands the new row id to updateKeyAfterInsert, which stores it on the
 * entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DeptT;

/** 
 * DAO for table "DEPT_T".
*/
public class DeptTDao extends AbstractDao<DeptT, Long> {

    /**
     * Must equal the literal table name inside createTable and dropTable, since those SQL strings
     * do not read this constant.
     */
    public static final String TABLENAME = "DEPT_T";

    /**
     * Properties of entity DeptT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column position, so Property n is bound at index n+1 and read at
         * cursor offset + n, e.g. DeptName, ordinal 4, binds at 5 and reads at offset + 4. Only Id
         * is the key, and it is a boxed Long so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property DeptCode = new Property(2, String.class, "DeptCode", false, "DEPT_CODE");
        public final static Property CompanyID = new Property(3, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property DeptName = new Property(4, String.class, "DeptName", false, "DEPT_NAME");
        public final static Property ParentCode = new Property(5, String.class, "ParentCode", false, "PARENT_CODE");
        public final static Property PinYin = new Property(6, String.class, "PinYin", false, "PIN_YIN");
        public final static Property SortFlag = new Property(7, int.class, "SortFlag", false, "SORT_FLAG");
        public final static Property Leader = new Property(8, long.class, "Leader", false, "LEADER");
        public final static Property Number = new Property(9, int.class, "Number", false, "NUMBER");
        public final static Property ChildDeptNumber = new Property(10, int.class, "ChildDeptNumber", false, "CHILD_DEPT_NUMBER");
        public final static Property IsHide = new Property(11, int.class, "isHide", false, "IS_HIDE");
    }


    public DeptTDao(DaoConfig config) {
        super(config);
    }
    
    public DeptTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; when the flag is
        // false the statement raises an SQL error if DEPT_T already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL, matching the readers that call getLong or
        // getInt without an isNull check; the TEXT columns and the key may hold NULL.
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPT_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"DEPT_CODE\" TEXT," + // 2: DeptCode
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: CompanyID
                "\"DEPT_NAME\" TEXT," + // 4: DeptName
                "\"PARENT_CODE\" TEXT," + // 5: ParentCode
                "\"PIN_YIN\" TEXT," + // 6: PinYin
                "\"SORT_FLAG\" INTEGER NOT NULL ," + // 7: SortFlag
                "\"LEADER\" INTEGER NOT NULL ," + // 8: Leader
                "\"NUMBER\" INTEGER NOT NULL ," + // 9: Number
                "\"CHILD_DEPT_NUMBER\" INTEGER NOT NULL ," + // 10: ChildDeptNumber
                "\"IS_HIDE\" INTEGER NOT NULL );"); // 11: isHide
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP raises an SQL error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPT_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeptT entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound, so clearing first leaves them NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
 
        String DeptCode = entity.getDeptCode();
        if (DeptCode != null) {
            stmt.bindString(3, DeptCode);
        }
        // int fields such as CompanyID are widened to long for binding; the readers narrow them
        // back with getInt.
        stmt.bindLong(4, entity.getCompanyID());
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(5, DeptName);
        }
 
        String ParentCode = entity.getParentCode();
        if (ParentCode != null) {
            stmt.bindString(6, ParentCode);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
        stmt.bindLong(8, entity.getSortFlag());
        stmt.bindLong(9, entity.getLeader());
        stmt.bindLong(10, entity.getNumber());
        stmt.bindLong(11, entity.getChildDeptNumber());
        stmt.bindLong(12, entity.getIsHide());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement; the
     * two must stay in step or the two paths write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeptT entity) {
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
        stmt.bindLong(4, entity.getCompanyID());
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(5, DeptName);
        }
 
        String ParentCode = entity.getParentCode();
        if (ParentCode != null) {
            stmt.bindString(6, ParentCode);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
        stmt.bindLong(8, entity.getSortFlag());
        stmt.bindLong(9, entity.getLeader());
        stmt.bindLong(10, entity.getNumber());
        stmt.bindLong(11, entity.getChildDeptNumber());
        stmt.bindLong(12, entity.getIsHide());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column at the given offset, giving null if that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeptT readEntity(Cursor cursor, int offset) {
        // Arguments follow the DeptT constructor's order, which must match column order; offset
        // shifts every read, so with offset 3 PinYin comes from column 9.
        return new DeptT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DeptCode
            cursor.getInt(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DeptName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ParentCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PinYin
            cursor.getInt(offset + 7), // SortFlag
            cursor.getLong(offset + 8), // Leader
            cursor.getInt(offset + 9), // Number
            cursor.getInt(offset + 10), // ChildDeptNumber
            cursor.getInt(offset + 11) // isHide
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DeptT entity, int offset) {
        // Fills an existing entity in place from the same column positions as the constructing
        // overload, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setDeptCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyID(cursor.getInt(offset + 3));
        entity.setDeptName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinYin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortFlag(cursor.getInt(offset + 7));
        entity.setLeader(cursor.getLong(offset + 8));
        entity.setNumber(cursor.getInt(offset + 9));
        entity.setChildDeptNumber(cursor.getInt(offset + 10));
        entity.setIsHide(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeptT entity, long rowId) {
        // rowId is the id SQLite generated; storing it makes hasKey true so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeptT entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeptT entity) {
        // Unlike getKey, this needs a non-null entity; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert after an insert, so the
        // entity must stay changeable through its setters.
        return true;
    }
    
}
