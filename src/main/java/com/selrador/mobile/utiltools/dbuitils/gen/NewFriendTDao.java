/*
 * Maps NewFriendT objects to rows of the NEW_FRIEND_T table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues fills insert and update statements, and
 * readEntity and readKey rebuild values from cursor rows. updateKeyAfterInsert copies the SQLite
 * row id back onto the entity after an insert. The nine Properties ordinals, the CREATE TABLE
 * column order, the bind indexes (ordinal plus one) and the cursor offsets all share one order, so
 * a column change must touch each of them.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.NewFriendT;

/** 
 * DAO for table "NEW_FRIEND_T".
*/
public class NewFriendTDao extends AbstractDao<NewFriendT, Long> {

    public static final String TABLENAME = "NEW_FRIEND_T";

    /**
     * Properties of entity NewFriendT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the boxed key in column _id, with null meaning not yet inserted. CurrentUserSign,
         * UserSign and Status are primitives and are never null; the other fields are nullable
         * Strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property CreateDate = new Property(4, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property IconUrl = new Property(5, String.class, "IconUrl", false, "ICON_URL");
        public final static Property Description = new Property(6, String.class, "Description", false, "DESCRIPTION");
        /**
         * Status is an int property: it is bound through bindLong, which widens it, and read back
         * with getInt.
         */
        public final static Property Status = new Property(7, int.class, "Status", false, "STATUS");
        public final static Property MobilePhone = new Property(8, String.class, "MobilePhone", false, "MOBILE_PHONE");
    }


    /**
     * Builds the DAO from the table config alone, without a session.
     */
    public NewFriendTDao(DaoConfig config) {
        super(config);
    }
    
    public NewFriendTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table already exists; with true it does
        // nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three NOT NULL INTEGER columns match the primitive properties; AUTOINCREMENT on _id
        // makes SQLite assign a new, unreused key when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_FRIEND_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"CREATE_DATE\" TEXT," + // 4: CreateDate
                "\"ICON_URL\" TEXT," + // 5: IconUrl
                "\"DESCRIPTION\" TEXT," + // 6: Description
                "\"STATUS\" INTEGER NOT NULL ," + // 7: Status
                "\"MOBILE_PHONE\" TEXT);"); // 8: MobilePhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored row of this table; with ifExists false the call fails if
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_FRIEND_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewFriendT entity) {
        // Statements are reused by the base class, so bindings from the previous entity are
        // cleared. Each null String below is skipped and so stored as NULL rather than an old
        // value.
        stmt.clearBindings();
 
        // A null id leaves placeholder 1 unbound, so an insert lets SQLite pick the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index is the ordinal plus one: CurrentUserSign has ordinal 1 and goes to placeholder 2,
        // and UserSign goes to 3.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(5, CreateDate);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(6, IconUrl);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(7, Description);
        }
        // Status has ordinal 7, so it goes to placeholder 8 and sits between the Description and
        // MobilePhone strings.
        stmt.bindLong(8, entity.getStatus());
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(9, MobilePhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewFriendT entity) {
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
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(5, CreateDate);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(6, IconUrl);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(7, Description);
        }
        stmt.bindLong(8, entity.getStatus());
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(9, MobilePhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns begin in the cursor row; with offset 2
        // the id comes from column 2 and MobilePhone from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewFriendT readEntity(Cursor cursor, int offset) {
        // Arguments follow the NewFriendT constructor order. Nullable TEXT columns go through
        // isNull so that SQL NULL becomes Java null, while the NOT NULL columns are read directly.
        return new NewFriendT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreateDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IconUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Description
            cursor.getInt(offset + 7), // Status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // MobilePhone
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, NewFriendT entity, int offset) {
        // Refreshes an existing instance field by field from the row instead of constructing a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setMobilePhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewFriendT entity, long rowId) {
        // rowId is what SQLite assigned to _id on insert; it is stored on the entity so later
        // updates and deletes address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewFriendT entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewFriendT entity) {
        // Dereferences the entity, so it must not be null; false means the friend row has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for these entities.
        return true;
    }
    
}
