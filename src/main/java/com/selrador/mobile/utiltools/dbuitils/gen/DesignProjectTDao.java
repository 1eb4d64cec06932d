/*
 * Maps DesignProjectT entities to rows of the DESIGN_PROJECT_T SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues overloads and the cursor reads in
 * readKey and both readEntity methods all follow one order: column n is bound at parameter n+1 and
 * read at offset+n. On insert a null id is left NULL so SQLite assigns the rowid, which
 * updateKeyAfterInsert then writes back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DesignProjectT;

/** 
 * DAO for table "DESIGN_PROJECT_T".
*/
public class DesignProjectTDao extends AbstractDao<DesignProjectT, Long> {

    /**
     * Table name, which the quoted SQL in createTable and dropTable also spells out as a literal.
     */
    public static final String TABLENAME = "DESIGN_PROJECT_T";

    /**
     * Properties of entity DesignProjectT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal must equal the column's position in createTable, because
         * binding uses ordinal+1 and reading uses offset+ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property ObjType = new Property(4, int.class, "ObjType", false, "OBJ_TYPE");
        public final static Property ObjCode = new Property(5, String.class, "ObjCode", false, "OBJ_CODE");
        public final static Property EntityData = new Property(6, String.class, "EntityData", false, "ENTITY_DATA");
        public final static Property Code = new Property(7, int.class, "Code", false, "CODE");
        public final static Property Comment = new Property(8, int.class, "Comment", false, "COMMENT");
        public final static Property NeedScore = new Property(9, int.class, "NeedScore", false, "NEED_SCORE");
        public final static Property ScoreUserType = new Property(10, int.class, "ScoreUserType", false, "SCORE_USER_TYPE");
        public final static Property LastModifyTime = new Property(11, long.class, "LastModifyTime", false, "LAST_MODIFY_TIME");
    }


    public DesignProjectTDao(DaoConfig config) {
        super(config);
    }
    
    public DesignProjectTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The TEXT columns allow
        // NULL, which matches the binds that skip null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGN_PROJECT_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"NAME\" TEXT," + // 3: Name
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + // 4: ObjType
                "\"OBJ_CODE\" TEXT," + // 5: ObjCode
                "\"ENTITY_DATA\" TEXT," + // 6: EntityData
                "\"CODE\" INTEGER NOT NULL ," + // 7: Code
                "\"COMMENT\" INTEGER NOT NULL ," + // 8: Comment
                "\"NEED_SCORE\" INTEGER NOT NULL ," + // 9: NeedScore
                "\"SCORE_USER_TYPE\" INTEGER NOT NULL ," + // 10: ScoreUserType
                "\"LAST_MODIFY_TIME\" INTEGER NOT NULL );"); // 11: LastModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, added when ifExists is true, keeps the drop from failing when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGN_PROJECT_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DesignProjectT entity) {
        // Clearing resets every parameter to NULL, so a null id or string skipped below is stored
        // as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the Property ordinal plus one: CurrentUserSign has ordinal 1 and
        // goes to parameter 2. Int getters such as getCompanyID widen to long for bindLong.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        // Name is nullable, so it is bound only when present; otherwise parameter 4 stays NULL
        // from clearBindings.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        stmt.bindLong(5, entity.getObjType());
 
        String ObjCode = entity.getObjCode();
        if (ObjCode != null) {
            stmt.bindString(6, ObjCode);
        }
 
        String EntityData = entity.getEntityData();
        if (EntityData != null) {
            stmt.bindString(7, EntityData);
        }
        stmt.bindLong(8, entity.getCode());
        stmt.bindLong(9, entity.getComment());
        stmt.bindLong(10, entity.getNeedScore());
        stmt.bindLong(11, entity.getScoreUserType());
        stmt.bindLong(12, entity.getLastModifyTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DesignProjectT entity) {
        // Binds the same parameters as the DatabaseStatement overload, but on Android's
        // SQLiteStatement; any column change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        stmt.bindLong(5, entity.getObjType());
 
        String ObjCode = entity.getObjCode();
        if (ObjCode != null) {
            stmt.bindString(6, ObjCode);
        }
 
        String EntityData = entity.getEntityData();
        if (EntityData != null) {
            stmt.bindString(7, EntityData);
        }
        stmt.bindLong(8, entity.getCode());
        stmt.bindLong(9, entity.getComment());
        stmt.bindLong(10, entity.getNeedScore());
        stmt.bindLong(11, entity.getScoreUserType());
        stmt.bindLong(12, entity.getLastModifyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in column offset+0. The offset lets this entity's columns start partway into
        // a wider row, so with offset 4 the id is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DesignProjectT readEntity(Cursor cursor, int offset) {
        // Fills the constructor in Properties order. Only the id and TEXT columns are checked with
        // isNull, since createTable declares the rest NOT NULL. Name, ordinal 3, comes from column
        // offset+3.
        return new DesignProjectT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.getInt(offset + 4), // ObjType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ObjCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EntityData
            cursor.getInt(offset + 7), // Code
            cursor.getInt(offset + 8), // Comment
            cursor.getInt(offset + 9), // NeedScore
            cursor.getInt(offset + 10), // ScoreUserType
            cursor.getLong(offset + 11) // LastModifyTime
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DesignProjectT entity, int offset) {
        // Overwrites an existing entity from the row, using the same column order and null
        // handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObjType(cursor.getInt(offset + 4));
        entity.setObjCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEntityData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.getInt(offset + 7));
        entity.setComment(cursor.getInt(offset + 8));
        entity.setNeedScore(cursor.getInt(offset + 9));
        entity.setScoreUserType(cursor.getInt(offset + 10));
        entity.setLastModifyTime(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DesignProjectT entity, long rowId) {
        // Copies the rowid SQLite returned for the insert into the entity, so later key lookups
        // find the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DesignProjectT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DesignProjectT entity) {
        // Unlike getKey, this expects a non-null entity; it returns false while the id is still
        // null, as before an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
