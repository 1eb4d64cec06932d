/*
 * Maps DesignFormT entities to the eight-column DESIGN_FORM_T SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the paired bindValues methods write
 * fields into insert and update statements, and readKey and the two readEntity methods rebuild
 * keys and entities from cursor rows. One column order ties together Property ordinals, CREATE
 * TABLE, bind indexes (ordinal plus one) and cursor positions (offset plus ordinal). After an
 * insert, updateKeyAfterInsert records the generated row id on the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DesignFormT;

/** 
 * DAO for table "DESIGN_FORM_T".
*/
public class DesignFormTDao extends AbstractDao<DesignFormT, Long> {

    public static final String TABLENAME = "DESIGN_FORM_T";

    /**
     * Properties of entity DesignFormT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, the only key, is a boxed Long so it can be null before insert; the three String
         * fields are the other nullable ones, and the int and long fields map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property Code = new Property(3, int.class, "Code", false, "CODE");
        public final static Property GuidCode = new Property(4, String.class, "GuidCode", false, "GUID_CODE");
        public final static Property EntityData = new Property(5, String.class, "EntityData", false, "ENTITY_DATA");
        public final static Property Caption = new Property(6, String.class, "Caption", false, "CAPTION");
        /**
         * BottomCtrl, the last ordinal (7), is bound at index 8 and read at offset + 7.
         */
        public final static Property BottomCtrl = new Property(7, int.class, "BottomCtrl", false, "BOTTOM_CTRL");
    }


    public DesignFormTDao(DaoConfig config) {
        super(config);
    }
    
    public DesignFormTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag inserts IF NOT EXISTS with its trailing space; when false, creating over an
        // existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGN_FORM_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"CODE\" INTEGER NOT NULL ," + // 3: Code
                "\"GUID_CODE\" TEXT," + // 4: GuidCode
                "\"ENTITY_DATA\" TEXT," + // 5: EntityData
                "\"CAPTION\" TEXT," + // 6: Caption
                "\"BOTTOM_CTRL\" INTEGER NOT NULL );"); // 7: BottomCtrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGN_FORM_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DesignFormT entity) {
        // Statements may be reused, and null strings below are skipped, so clearing first turns
        // them into NULL rather than the previous entity's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        // Code and CompanyID are ints widened to long for binding and narrowed back by getInt when
        // read.
        stmt.bindLong(4, entity.getCode());
 
        String GuidCode = entity.getGuidCode();
        if (GuidCode != null) {
            stmt.bindString(5, GuidCode);
        }
 
        String EntityData = entity.getEntityData();
        if (EntityData != null) {
            stmt.bindString(6, EntityData);
        }
 
        String Caption = entity.getCaption();
        if (Caption != null) {
            stmt.bindString(7, Caption);
        }
        stmt.bindLong(8, entity.getBottomCtrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DesignFormT entity) {
        // Platform-statement twin of the overload above; both must bind the same indexes in the
        // same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCode());
 
        String GuidCode = entity.getGuidCode();
        if (GuidCode != null) {
            stmt.bindString(5, GuidCode);
        }
 
        String EntityData = entity.getEntityData();
        if (EntityData != null) {
            stmt.bindString(6, EntityData);
        }
 
        String Caption = entity.getCaption();
        if (Caption != null) {
            stmt.bindString(7, Caption);
        }
        stmt.bindLong(8, entity.getBottomCtrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DesignFormT readEntity(Cursor cursor, int offset) {
        // Argument order must match DesignFormT's constructor and the column order; with offset 4,
        // for example, Caption is read from column 10.
        return new DesignFormT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.getInt(offset + 3), // Code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // GuidCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EntityData
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Caption
            cursor.getInt(offset + 7) // BottomCtrl
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DesignFormT entity, int offset) {
        // Overwrites every field of the existing entity, id included, from the same positions as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setCode(cursor.getInt(offset + 3));
        entity.setGuidCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEntityData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCaption(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBottomCtrl(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DesignFormT entity, long rowId) {
        // SQLite's generated row id is stored so that later updates and deletes can match the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DesignFormT entity) {
        if(entity != null) {
            // A null entity returns null rather than throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DesignFormT entity) {
        // Dereferences entity, so a null argument is not accepted here; false means no id has been
        // assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert after an insert, which
        // needs the entity's setters.
        return true;
    }
    
}
