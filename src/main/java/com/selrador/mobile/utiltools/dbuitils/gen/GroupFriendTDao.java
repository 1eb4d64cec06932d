/*
 * Maps GroupFriendT objects to the five-column GROUP_FRIEND_T table via greenDAO's AbstractDao,
 * with a Long row id as key. bindValues writes an entity into a statement, readEntity builds or
 * refills one from a cursor row, and updateKeyAfterInsert puts the generated id back. All of
 * these, and createTable, share the column order given by the Properties ordinals, from 0 for _id
 * through 4 for GROUP_NAMBER.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.GroupFriendT;

/** 
 * DAO for table "GROUP_FRIEND_T".
*/
public class GroupFriendTDao extends AbstractDao<GroupFriendT, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_FRIEND_T";

    /**
     * Properties of entity GroupFriendT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position. For example, GroupCode at 3 is bound at
         * index 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserSign = new Property(1, long.class, "UserSign", false, "USER_SIGN");
        public final static Property GroupName = new Property(2, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property GroupCode = new Property(3, int.class, "GroupCode", false, "GROUP_CODE");
        public final static Property GroupNamber = new Property(4, int.class, "GroupNamber", false, "GROUP_NAMBER");
    }


    public GroupFriendTDao(DaoConfig config) {
        super(config);
    }
    
    public GroupFriendTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_FRIEND_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 1: UserSign
                "\"GROUP_NAME\" TEXT," + // 2: GroupName
                "\"GROUP_CODE\" INTEGER NOT NULL ," + // 3: GroupCode
                "\"GROUP_NAMBER\" INTEGER NOT NULL );"); // 4: GroupNamber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_FRIEND_T\"";
        db.execSQL(sql);
    }

    /**
     * Only id and GroupName are nullable. The long and two int values are bound unconditionally,
     * matching their NOT NULL columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupFriendT entity) {
        // Resets any parameters left from the previous entity on this reused statement, so a null
        // GroupName is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays an unbound NULL, so SQLite assigns a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }
        stmt.bindLong(4, entity.getGroupCode());
        stmt.bindLong(5, entity.getGroupNamber());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupFriendT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserSign());
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }
        stmt.bindLong(4, entity.getGroupCode());
        stmt.bindLong(5, entity.getGroupNamber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL, that is, when the row carries no
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset lets the entity columns start after column 0; each column is read at offset plus its
     * ordinal.
     */
    @Override
    public GroupFriendT readEntity(Cursor cursor, int offset) {
        return new GroupFriendT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // UserSign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupName
            cursor.getInt(offset + 3), // GroupCode
            cursor.getInt(offset + 4) // GroupNamber
        );
    }
     
    /**
     * Refreshes an existing object in place, using the same column reads as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, GroupFriendT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSign(cursor.getLong(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupCode(cursor.getInt(offset + 3));
        entity.setGroupNamber(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupFriendT entity, long rowId) {
        // Writes the row id SQLite generated into the entity so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupFriendT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupFriendT entity) {
        // entity must be non-null here; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to modify entities, which the id write-back after insert relies on.
        return true;
    }
    
}
