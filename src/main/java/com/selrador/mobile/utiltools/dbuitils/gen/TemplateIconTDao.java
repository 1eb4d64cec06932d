/*
 * Maps TemplateIconT entities to the TEMPLATE_ICON_T table for greenDAO's AbstractDao. Every
 * column except the key is a NOT NULL integer. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices (ordinal plus one) and the cursor offsets all describe the same five
 * columns and must change together. An insert with a null id lets SQLite choose the key, and
 * updateKeyAfterInsert writes that key back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.TemplateIconT;

/** 
 * DAO for table "TEMPLATE_ICON_T".
*/
public class TemplateIconTDao extends AbstractDao<TemplateIconT, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, not through the
     * constant.
     */
    public static final String TABLENAME = "TEMPLATE_ICON_T";

    /**
     * Properties of entity TemplateIconT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only primary-key property. Because it is a Long, a new entity can carry null
         * and have its key generated.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property TemplateID = new Property(3, int.class, "TemplateID", false, "TEMPLATE_ID");
        public final static Property ImageID = new Property(4, int.class, "ImageID", false, "IMAGE_ID");
    }


    public TemplateIconTDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateIconTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true produces CREATE TABLE IF NOT EXISTS, which makes repeated setup calls
        // harmless. Passing false fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns after _id are NOT NULL, in line with their primitive field types.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_ICON_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 3: TemplateID
                "\"IMAGE_ID\" INTEGER NOT NULL );"); // 4: ImageID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_ICON_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateIconT entity) {
        // Cleared because greenDAO reuses statements; a skipped null id must not inherit the
        // previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, parameter 1 stays unbound (NULL), so AUTOINCREMENT supplies the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // CurrentUserSign has ordinal 1, so it is bound to parameter 2. Each later field follows
        // the same ordinal-plus-one rule.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getTemplateID());
        stmt.bindLong(5, entity.getImageID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateIconT entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement. Any change to the
        // column list must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getTemplateID());
        stmt.bindLong(5, entity.getImageID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemplateIconT readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal; for offset 0, ImageID is column 4.
        return new TemplateIconT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.getInt(offset + 3), // TemplateID
            cursor.getInt(offset + 4) // ImageID
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, TemplateIconT entity, int offset) {
        // Reuses the given entity instead of allocating a new one. The column mapping is the same
        // as in the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setTemplateID(cursor.getInt(offset + 3));
        entity.setImageID(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemplateIconT entity, long rowId) {
        // Copies the generated row id into the entity so that later updates or deletes target this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemplateIconT entity) {
        // A null entity yields null rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemplateIconT entity) {
        // Requires a non-null entity. Reports false while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this table.
        return true;
    }
    
}
