/*
 * Maps GroupChatT objects to rows of the GROUP_CHAT_T SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The Properties ordinals, the column order in createTable, the bind
 * indexes in bindValues and the cursor offsets in readEntity all follow one order of eleven
 * columns, so adding or moving a column means changing all four together. Writes go through
 * bindValues and reads through readKey and readEntity. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.GroupChatT;

/** 
 * DAO for table "GROUP_CHAT_T".
*/
public class GroupChatTDao extends AbstractDao<GroupChatT, Long> {

    /**
     * The same name is spelled out in the SQL of createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "GROUP_CHAT_T";

    /**
     * Properties of entity GroupChatT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position, so Id at 0 is read at cursor offset + 0 and bound
         * at parameter index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type such as long.class pairs with a NOT NULL column, while the boxed Long
         * of Id can be null before the first insert.
         */
        public final static Property UserSign = new Property(1, long.class, "UserSign", false, "USER_SIGN");
        public final static Property DocEntry = new Property(2, String.class, "DocEntry", false, "DOC_ENTRY");
        public final static Property Subject = new Property(3, String.class, "Subject", false, "SUBJECT");
        public final static Property IconUrl = new Property(4, String.class, "IconUrl", false, "ICON_URL");
        public final static Property GroupNamber = new Property(5, int.class, "GroupNamber", false, "GROUP_NAMBER");
        public final static Property GroupType = new Property(6, int.class, "GroupType", false, "GROUP_TYPE");
        public final static Property UserCount = new Property(7, int.class, "UserCount", false, "USER_COUNT");
        public final static Property MainUser = new Property(8, int.class, "MainUser", false, "MAIN_USER");
        public final static Property CompanyID = new Property(9, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property Items = new Property(10, String.class, "Items", false, "ITEMS");
    }


    public GroupChatTDao(DaoConfig config) {
        super(config);
    }
    
    public GroupChatTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive-typed properties become NOT NULL INTEGER columns, and String properties become
        // TEXT columns that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 1: UserSign
                "\"DOC_ENTRY\" TEXT," + // 2: DocEntry
                "\"SUBJECT\" TEXT," + // 3: Subject
                "\"ICON_URL\" TEXT," + // 4: IconUrl
                "\"GROUP_NAMBER\" INTEGER NOT NULL ," + // 5: GroupNamber
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 6: GroupType
                "\"USER_COUNT\" INTEGER NOT NULL ," + // 7: UserCount
                "\"MAIN_USER\" INTEGER NOT NULL ," + // 8: MainUser
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 9: CompanyID
                "\"ITEMS\" TEXT);"); // 10: Items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT_T\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into an insert or update statement using bind index = ordinal + 1, because
     * SQL parameters count from 1. For example, DocEntry with ordinal 2 goes to index 3 and Items
     * with ordinal 10 goes to index 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupChatT entity) {
        // The statement is reused across entities. Clearing first resets every parameter to NULL,
        // so a null field that is skipped below does not keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose a new row id for the
        // AUTOINCREMENT column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String DocEntry = entity.getDocEntry();
        if (DocEntry != null) {
            stmt.bindString(3, DocEntry);
        }
 
        String Subject = entity.getSubject();
        if (Subject != null) {
            stmt.bindString(4, Subject);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
        // The int fields are widened to long for bindLong and are always bound, even when 0,
        // because their columns are NOT NULL.
        stmt.bindLong(6, entity.getGroupNamber());
        stmt.bindLong(7, entity.getGroupType());
        stmt.bindLong(8, entity.getUserCount());
        stmt.bindLong(9, entity.getMainUser());
        stmt.bindLong(10, entity.getCompanyID());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(11, Items);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * The two must stay identical, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupChatT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String DocEntry = entity.getDocEntry();
        if (DocEntry != null) {
            stmt.bindString(3, DocEntry);
        }
 
        String Subject = entity.getSubject();
        if (Subject != null) {
            stmt.bindString(4, Subject);
        }
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(5, IconUrl);
        }
        stmt.bindLong(6, entity.getGroupNamber());
        stmt.bindLong(7, entity.getGroupType());
        stmt.bindLong(8, entity.getUserCount());
        stmt.bindLong(9, entity.getMainUser());
        stmt.bindLong(10, entity.getCompanyID());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(11, Items);
        }
    }

    /**
     * The key is the first entity column. offset is where this entity's columns start in the
     * cursor, so the same code can read a row whose columns do not begin at 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity, passing constructor arguments in column order. TEXT columns turn SQL
     * NULL into null, while the NOT NULL int and long columns are read without a null check.
     */
    @Override
    public GroupChatT readEntity(Cursor cursor, int offset) {
        return new GroupChatT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // UserSign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DocEntry
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconUrl
            cursor.getInt(offset + 5), // GroupNamber
            cursor.getInt(offset + 6), // GroupType
            cursor.getInt(offset + 7), // UserCount
            cursor.getInt(offset + 8), // MainUser
            cursor.getInt(offset + 9), // CompanyID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Items
        );
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the cursor row instead of
     * allocating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, GroupChatT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSign(cursor.getLong(offset + 1));
        entity.setDocEntry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupNamber(cursor.getInt(offset + 5));
        entity.setGroupType(cursor.getInt(offset + 6));
        entity.setUserCount(cursor.getInt(offset + 7));
        entity.setMainUser(cursor.getInt(offset + 8));
        entity.setCompanyID(cursor.getInt(offset + 9));
        entity.setItems(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Stores the row id returned by the insert as the entity's id and returns the same value as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupChatT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupChatT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupChatT entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null. An entity
        // that has not been inserted yet has a null id and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into the entity, as updateKeyAfterInsert
        // does with the new row id.
        return true;
    }
    
}
