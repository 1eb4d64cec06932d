/*
 * Maps FriendT entities to the FRIEND_T SQLite table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. Fifteen columns share one order across Properties, createTable, both
 * bindValues overloads and both readEntity forms. Property ordinal n is bound at statement
 * parameter n+1 and read from cursor column offset+n, so adding or moving a column means changing
 * all of them together. A null id is inserted as NULL so SQLite allocates the rowid, and
 * updateKeyAfterInsert copies it back to the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.FriendT;

/** 
 * DAO for table "FRIEND_T".
*/
public class FriendTDao extends AbstractDao<FriendT, Long> {

    /**
     * Table name; createTable and dropTable spell the same name inside their quoted SQL.
     */
    public static final String TABLENAME = "FRIEND_T";

    /**
     * Properties of entity FriendT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal fixes both the bind index (ordinal+1) and the cursor column
         * (offset+ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property MobilePhone = new Property(4, String.class, "MobilePhone", false, "MOBILE_PHONE");
        public final static Property Email = new Property(5, String.class, "Email", false, "EMAIL");
        public final static Property QQ = new Property(6, String.class, "QQ", false, "QQ");
        public final static Property WeChat = new Property(7, String.class, "WeChat", false, "WE_CHAT");
        public final static Property PinYin = new Property(8, String.class, "PinYin", false, "PIN_YIN");
        /**
         * Sex and GroupCode are the only int properties; with the two long properties, they make
         * up the NOT NULL columns. Every String is nullable.
         */
        public final static Property Sex = new Property(9, int.class, "Sex", false, "SEX");
        public final static Property IconUrl = new Property(10, String.class, "IconUrl", false, "ICON_URL");
        public final static Property RemarkName = new Property(11, String.class, "RemarkName", false, "REMARK_NAME");
        public final static Property GroupCode = new Property(12, int.class, "GroupCode", false, "GROUP_CODE");
        public final static Property Tel = new Property(13, String.class, "Tel", false, "TEL");
        public final static Property Describe = new Property(14, String.class, "Describe", false, "DESCRIBE");
    }


    public FriendTDao(DaoConfig config) {
        super(config);
    }
    
    public FriendTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is used only when ifNotExists is true, so the table can be created on
        // every open without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is AUTOINCREMENT, so removed friends' ids are not reused. Eleven TEXT columns
        // allow NULL to match the conditional string binds.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"MOBILE_PHONE\" TEXT," + // 4: MobilePhone
                "\"EMAIL\" TEXT," + // 5: Email
                "\"QQ\" TEXT," + // 6: QQ
                "\"WE_CHAT\" TEXT," + // 7: WeChat
                "\"PIN_YIN\" TEXT," + // 8: PinYin
                "\"SEX\" INTEGER NOT NULL ," + // 9: Sex
                "\"ICON_URL\" TEXT," + // 10: IconUrl
                "\"REMARK_NAME\" TEXT," + // 11: RemarkName
                "\"GROUP_CODE\" INTEGER NOT NULL ," + // 12: GroupCode
                "\"TEL\" TEXT," + // 13: Tel
                "\"DESCRIBE\" TEXT);"); // 14: Describe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists true avoids an error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendT entity) {
        // Sets every parameter back to NULL, so each null string skipped below is stored as NULL
        // instead of a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left NULL when the id is null, which makes SQLite assign it on insert.
            stmt.bindLong(1, id);
        }
        // The two long fields go to parameters 2 and 3, one past their ordinals 1 and 2.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
 
        // Each nullable string is bound only when present. UserName, ordinal 3, goes to parameter
        // 4, and PinYin, ordinal 8, goes to parameter 9.
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(5, MobilePhone);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(6, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(7, QQ);
        }
 
        String WeChat = entity.getWeChat();
        if (WeChat != null) {
            stmt.bindString(8, WeChat);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(9, PinYin);
        }
        // Sex, ordinal 9, is always bound, at parameter 10, widened from int.
        stmt.bindLong(10, entity.getSex());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(11, IconUrl);
        }
 
        String RemarkName = entity.getRemarkName();
        if (RemarkName != null) {
            stmt.bindString(12, RemarkName);
        }
        // GroupCode, ordinal 12, is always bound at parameter 13.
        stmt.bindLong(13, entity.getGroupCode());
 
        // Tel, ordinal 13, goes to parameter 14 when present; otherwise it stays NULL.
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(14, Tel);
        }
 
        // Describe is the last column, ordinal 14 and parameter 15, so the row may end with a NULL
        // when it is absent.
        String Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindString(15, Describe);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendT entity) {
        // Same binding as the DatabaseStatement overload, on Android's SQLiteStatement; both
        // overloads must use identical indexes and null checks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(5, MobilePhone);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(6, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(7, QQ);
        }
 
        String WeChat = entity.getWeChat();
        if (WeChat != null) {
            stmt.bindString(8, WeChat);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(9, PinYin);
        }
        stmt.bindLong(10, entity.getSex());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(11, IconUrl);
        }
 
        String RemarkName = entity.getRemarkName();
        if (RemarkName != null) {
            stmt.bindString(12, RemarkName);
        }
        stmt.bindLong(13, entity.getGroupCode());
 
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(14, Tel);
        }
 
        String Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindString(15, Describe);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in column offset+0 gives a null key; otherwise the column's long value is
        // returned.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FriendT readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order, each read from column offset plus its ordinal. Only
        // the id and the TEXT columns are checked with isNull, because createTable declares the
        // rest NOT NULL. With offset 2, Tel, ordinal 13, would come from column 15.
        return new FriendT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MobilePhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // QQ
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // WeChat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PinYin
            cursor.getInt(offset + 9), // Sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IconUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RemarkName
            cursor.getInt(offset + 12), // GroupCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Tel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // Describe
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendT entity, int offset) {
        // Overwrites every field of an existing entity from the row, with the same positions and
        // null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobilePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQQ(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeChat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinYin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setIconUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemarkName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupCode(cursor.getInt(offset + 12));
        entity.setTel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDescribe(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FriendT entity, long rowId) {
        // Writes the rowid from the insert into the entity and returns it as the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FriendT entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendT entity) {
        // Requires a non-null entity; it returns false while the friend has no id, as before its
        // first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
