/*
 * Maps IconT objects to the seven-column ICON_T table with greenDAO's AbstractDao, keyed by a Long
 * row id. The Properties ordinals fix one column order that createTable declares, bindValues
 * follows as parameter index minus one, and readEntity follows as cursor offset. Inserts leave id
 * NULL so SQLite generates it, and updateKeyAfterInsert then stores that id in the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.IconT;

/** 
 * DAO for table "ICON_T".
*/
public class IconTDao extends AbstractDao<IconT, Long> {

    /**
     * Must agree with the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ICON_T";

    /**
     * Properties of entity IconT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This table's user column is CURRENT_USER_SIGN, not USER_SIGN, so queries must use this
         * Property rather than a column name copied from a sibling table.
         */
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyID = new Property(2, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property IconID = new Property(3, int.class, "IconID", false, "ICON_ID");
        public final static Property ImageName = new Property(4, String.class, "ImageName", false, "IMAGE_NAME");
        public final static Property ImageUrl = new Property(5, String.class, "ImageUrl", false, "IMAGE_URL");
        public final static Property IconType = new Property(6, int.class, "IconType", false, "ICON_TYPE");
    }


    public IconTDao(DaoConfig config) {
        super(config);
    }
    
    public IconTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between CREATE TABLE and CREATE TABLE IF NOT EXISTS; the latter does nothing
        // when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five of the seven columns are NOT NULL integers; only IMAGE_NAME and IMAGE_URL may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ICON_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: CompanyID
                "\"ICON_ID\" INTEGER NOT NULL ," + // 3: IconID
                "\"IMAGE_NAME\" TEXT," + // 4: ImageName
                "\"IMAGE_URL\" TEXT," + // 5: ImageUrl
                "\"ICON_TYPE\" INTEGER NOT NULL );"); // 6: IconType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ICON_T\"";
        db.execSQL(sql);
    }

    /**
     * Binds each value at ordinal + 1. For example, IconType with ordinal 6 lands on parameter 7,
     * the last one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IconT entity) {
        // Without this reset, a null ImageName or ImageUrl would leave the previous entity's
        // string in the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A missing id is left as NULL so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        // CompanyID and IconID are ints widened to long; they are bound even when 0 because their
        // columns are NOT NULL.
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getIconID());
 
        // The two String fields are the only ones that can be skipped; skipping one writes NULL
        // into its column.
        String ImageName = entity.getImageName();
        if (ImageName != null) {
            stmt.bindString(5, ImageName);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(6, ImageUrl);
        }
        stmt.bindLong(7, entity.getIconType());
    }

    /**
     * Copy of the DatabaseStatement overload for Android's SQLiteStatement; any column change must
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IconT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getIconID());
 
        String ImageName = entity.getImageName();
        if (ImageName != null) {
            stmt.bindString(5, ImageName);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(6, ImageUrl);
        }
        stmt.bindLong(7, entity.getIconType());
    }

    /**
     * Returns the _id at offset + 0, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Only the id and the two TEXT columns check isNull; the NOT NULL integer columns are read
     * straight into primitives.
     */
    @Override
    public IconT readEntity(Cursor cursor, int offset) {
        return new IconT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CompanyID
            cursor.getInt(offset + 3), // IconID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ImageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ImageUrl
            cursor.getInt(offset + 6) // IconType
        );
    }
     
    /**
     * Refills an existing IconT from the row at offset, field by field in column order.
     */
    @Override
    public void readEntity(Cursor cursor, IconT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.getInt(offset + 2));
        entity.setIconID(cursor.getInt(offset + 3));
        entity.setImageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IconT entity, long rowId) {
        // Stores the row id from the insert on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IconT entity) {
        // Tolerates a null entity and returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IconT entity) {
        // Reads entity.getId() without a null check, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change entity objects, which setting the id after insert requires.
        return true;
    }
    
}
