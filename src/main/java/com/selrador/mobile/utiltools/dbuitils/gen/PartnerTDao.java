/*
 * Maps PartnerT objects to and from rows of the SQLite table PARTNER_T by filling in the hooks of
 * greenDAO's AbstractDao. Writes go through bindValues, which copies the entity's fields into
 * statement parameters in column order. After an insert, updateKeyAfterInsert stores the new row
 * id back into the entity. Reads go through readKey and the two readEntity forms, which take each
 * column at its position counted from a cursor offset. The Properties ordinals, the column order
 * in createTable, the bind indices and the cursor positions all describe one layout and must
 * change together; the table must exist, as createTable makes it, before any entity is written or
 * read.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.PartnerT;

/** 
 * DAO for table "PARTNER_T".
*/
public class PartnerTDao extends AbstractDao<PartnerT, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable, or the DAO would point at one
     * table while those methods create and drop another.
     */
    public static final String TABLENAME = "PARTNER_T";

    /**
     * Properties of entity PartnerT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal: the column's position in
         * createTable, the amount readEntity adds to the cursor offset, and one less than its bind
         * index. Id is the only one flagged as primary key, and it maps to "_id" rather than an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CurrentCompanyID = new Property(2, int.class, "CurrentCompanyID", false, "CURRENT_COMPANY_ID");
        public final static Property TargetCompanyID = new Property(3, int.class, "TargetCompanyID", false, "TARGET_COMPANY_ID");
        public final static Property TargetUser = new Property(4, long.class, "TargetUser", false, "TARGET_USER");
        /**
         * The String properties from here on are nullable TEXT columns. For example, CreateDate
         * has ordinal 5, is bound at index 6 only when it is non-null, and is read back as null
         * when the column holds NULL.
         */
        public final static Property CreateDate = new Property(5, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property TargetCompanyName = new Property(6, String.class, "TargetCompanyName", false, "TARGET_COMPANY_NAME");
        public final static Property TargetUserName = new Property(7, String.class, "TargetUserName", false, "TARGET_USER_NAME");
        public final static Property TargetUserIcon = new Property(8, String.class, "TargetUserIcon", false, "TARGET_USER_ICON");
        public final static Property MobilePhone = new Property(9, String.class, "MobilePhone", false, "MOBILE_PHONE");
        public final static Property TargetMobilePhone = new Property(10, String.class, "TargetMobilePhone", false, "TARGET_MOBILE_PHONE");
        public final static Property PinYin = new Property(11, String.class, "PinYin", false, "PIN_YIN");
        public final static Property FirstPinYin = new Property(12, String.class, "FirstPinYin", false, "FIRST_PIN_YIN");
    }


    public PartnerTDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the DaoSession to AbstractDao along with the
     * table configuration.
     */
    public PartnerTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS", so repeating
        // it on an existing table does nothing; with false, SQLite fails if PARTNER_T already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The long and int properties become INTEGER NOT NULL columns and the Strings become
        // nullable TEXT. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks a new,
        // never reused id whenever the inserted value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTNER_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"CURRENT_COMPANY_ID\" INTEGER NOT NULL ," + // 2: CurrentCompanyID
                "\"TARGET_COMPANY_ID\" INTEGER NOT NULL ," + // 3: TargetCompanyID
                "\"TARGET_USER\" INTEGER NOT NULL ," + // 4: TargetUser
                "\"CREATE_DATE\" TEXT," + // 5: CreateDate
                "\"TARGET_COMPANY_NAME\" TEXT," + // 6: TargetCompanyName
                "\"TARGET_USER_NAME\" TEXT," + // 7: TargetUserName
                "\"TARGET_USER_ICON\" TEXT," + // 8: TargetUserIcon
                "\"MOBILE_PHONE\" TEXT," + // 9: MobilePhone
                "\"TARGET_MOBILE_PHONE\" TEXT," + // 10: TargetMobilePhone
                "\"PIN_YIN\" TEXT," + // 11: PinYin
                "\"FIRST_PIN_YIN\" TEXT);"); // 12: FirstPinYin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTNER_T\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of an insert or update statement from the entity. Parameter i holds the
     * property with ordinal i-1, e.g. TargetUser (ordinal 4) goes to index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PartnerT entity) {
        // Resets every parameter to NULL first, because the statement can be used for many
        // entities in turn. Any field skipped below as null would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields cannot be null and are always bound; the int IDs widen to long for
        // bindLong.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCurrentCompanyID());
        stmt.bindLong(4, entity.getTargetCompanyID());
        stmt.bindLong(5, entity.getTargetUser());
 
        String CreateDate = entity.getCreateDate();
        // Skipping a null leaves the column NULL, matching the isNull check in readEntity, so null
        // round-trips as null rather than an empty string.
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String TargetCompanyName = entity.getTargetCompanyName();
        if (TargetCompanyName != null) {
            stmt.bindString(7, TargetCompanyName);
        }
 
        String TargetUserName = entity.getTargetUserName();
        if (TargetUserName != null) {
            stmt.bindString(8, TargetUserName);
        }
 
        String TargetUserIcon = entity.getTargetUserIcon();
        if (TargetUserIcon != null) {
            stmt.bindString(9, TargetUserIcon);
        }
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(10, MobilePhone);
        }
 
        String TargetMobilePhone = entity.getTargetMobilePhone();
        if (TargetMobilePhone != null) {
            stmt.bindString(11, TargetMobilePhone);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(12, PinYin);
        }
 
        String FirstPinYin = entity.getFirstPinYin();
        if (FirstPinYin != null) {
            stmt.bindString(13, FirstPinYin);
        }
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, but on
     * Android's own statement type. Any change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PartnerT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCurrentCompanyID());
        stmt.bindLong(4, entity.getTargetCompanyID());
        stmt.bindLong(5, entity.getTargetUser());
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String TargetCompanyName = entity.getTargetCompanyName();
        if (TargetCompanyName != null) {
            stmt.bindString(7, TargetCompanyName);
        }
 
        String TargetUserName = entity.getTargetUserName();
        if (TargetUserName != null) {
            stmt.bindString(8, TargetUserName);
        }
 
        String TargetUserIcon = entity.getTargetUserIcon();
        if (TargetUserIcon != null) {
            stmt.bindString(9, TargetUserIcon);
        }
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(10, MobilePhone);
        }
 
        String TargetMobilePhone = entity.getTargetMobilePhone();
        if (TargetMobilePhone != null) {
            stmt.bindString(11, TargetMobilePhone);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(12, PinYin);
        }
 
        String FirstPinYin = entity.getFirstPinYin();
        if (FirstPinYin != null) {
            stmt.bindString(13, FirstPinYin);
        }
    }

    /**
     * Reads only the key column at the given offset and turns SQL NULL into a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the columns starting at offset. If a wider row holds three other
     * columns ahead of this table's, offset is 3 and TargetUser comes from column 7. The NOT NULL
     * integer columns are read with no isNull check.
     */
    @Override
    public PartnerT readEntity(Cursor cursor, int offset) {
        return new PartnerT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getInt(offset + 2), // CurrentCompanyID
            cursor.getInt(offset + 3), // TargetCompanyID
            cursor.getLong(offset + 4), // TargetUser
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TargetCompanyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TargetUserName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TargetUserIcon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // MobilePhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // TargetMobilePhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PinYin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // FirstPinYin
        );
    }
     
    /**
     * Overwrites every field of an existing instance in place from the same column positions,
     * instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, PartnerT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCurrentCompanyID(cursor.getInt(offset + 2));
        entity.setTargetCompanyID(cursor.getInt(offset + 3));
        entity.setTargetUser(cursor.getLong(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTargetUserIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobilePhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTargetMobilePhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinYin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirstPinYin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Copies the row id SQLite returned into the entity, e.g. the first insert into an empty table
     * yields 1, so later hasKey calls see a key and updates target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PartnerT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing, and also returns null for an entity that
     * was never inserted.
     */
    @Override
    public Long getKey(PartnerT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A non-null id marks the entity as already stored; greenDAO's save uses this to choose
     * between update and insert.
     */
    @Override
    public boolean hasKey(PartnerT entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update and refresh these entities, not only insert and
     * delete them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
