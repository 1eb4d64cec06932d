/*
 * Maps UserT objects to rows of the USER_T SQLite table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. createTable and dropTable manage the schema, the two bindValues overloads
 * write an entity into a prepared statement by 1-based parameter position, and readKey and both
 * readEntity methods rebuild data from a cursor by 0-based column offset. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. The column order in
 * createTable, the bind indices, the cursor offsets and the Properties ordinals must all agree, so
 * adding or reordering a column means changing every one of them together.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrador.mobile.module.table.UserT;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type lets a new entity carry a null id until the database assigns one on insert.
 */
public class UserTDao extends AbstractDao<UserT, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_T";

    /**
     * Builds a DAO without a session; the config is handed straight to AbstractDao.
     */
    public UserTDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds a DAO tied to a session, which AbstractDao keeps alongside the config.
     */
    public UserTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_T" (...), so
     * running it on every start is harmless; with false it fails when the table is already there.
     * Primitive fields get NOT NULL columns and String fields get nullable TEXT columns, which
     * matches how the bind and read methods treat nulls.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_T\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: CompanyID
                "\"USER_NAME\" TEXT," + // 4: UserName
                "\"CREATE_DATE\" TEXT," + // 5: CreateDate
                "\"PIN_YIN\" TEXT," + // 6: PinYin
                "\"SUPER_USER\" INTEGER NOT NULL ," + // 7: SuperUser
                "\"MOBILE_PHONE\" TEXT," + // 8: MobilePhone
                "\"LEADER\" INTEGER NOT NULL ," + // 9: Leader
                "\"ASSISTANT\" INTEGER NOT NULL ," + // 10: Assistant
                "\"MANAGER\" INTEGER NOT NULL ," + // 11: Manager
                "\"SE_MODE\" INTEGER NOT NULL ," + // 12: SeMode
                "\"DIRE_VISBLE\" INTEGER NOT NULL ," + // 13: DireVisble
                "\"ICON_URL\" TEXT," + // 14: IconUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 15: Status
                "\"DEPT_NAME\" TEXT," + // 16: DeptName
                "\"ROLE_NAME\" TEXT," + // 17: RoleName
                "\"HIDE_PHONE\" INTEGER NOT NULL ," + // 18: HidePhone
                "\"OUT_USER\" INTEGER NOT NULL );"); // 19: OutUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_T\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because null fields are skipped, not bound: any parameter left
     * unbound is NULL, and without the clear it could keep a value from the previous entity bound
     * to this reused statement. A null id therefore stays NULL, and SQLite assigns a fresh id for
     * the INTEGER PRIMARY KEY AUTOINCREMENT column.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these columns are always bound and satisfy
        // their NOT NULL constraints.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getCompanyID());
 
        // Each String parameter is bound only when non-null; otherwise the cleared binding leaves
        // the TEXT column NULL.
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
        // Parameter 8 is column position 7 (SUPER_USER): each bind index is the column's position
        // in createTable plus one.
        stmt.bindLong(8, entity.getSuperUser());
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(9, MobilePhone);
        }
        stmt.bindLong(10, entity.getLeader());
        stmt.bindLong(11, entity.getAssistant());
        stmt.bindLong(12, entity.getManager());
        stmt.bindLong(13, entity.getSeMode());
        stmt.bindLong(14, entity.getDireVisble());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(15, IconUrl);
        }
        stmt.bindLong(16, entity.getStatus());
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(17, DeptName);
        }
 
        String RoleName = entity.getRoleName();
        if (RoleName != null) {
            stmt.bindString(18, RoleName);
        }
        stmt.bindLong(19, entity.getHidePhone());
        stmt.bindLong(20, entity.getOutUser());
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, but for Android's own
     * SQLiteStatement; the two must be changed in step or the two statement paths will write
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getUserSign());
        stmt.bindLong(4, entity.getCompanyID());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(6, CreateDate);
        }
 
        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(7, PinYin);
        }
        stmt.bindLong(8, entity.getSuperUser());
 
        String MobilePhone = entity.getMobilePhone();
        if (MobilePhone != null) {
            stmt.bindString(9, MobilePhone);
        }
        stmt.bindLong(10, entity.getLeader());
        stmt.bindLong(11, entity.getAssistant());
        stmt.bindLong(12, entity.getManager());
        stmt.bindLong(13, entity.getSeMode());
        stmt.bindLong(14, entity.getDireVisble());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(15, IconUrl);
        }
        stmt.bindLong(16, entity.getStatus());
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(17, DeptName);
        }
 
        String RoleName = entity.getRoleName();
        if (RoleName != null) {
            stmt.bindString(18, RoleName);
        }
        stmt.bindLong(19, entity.getHidePhone());
        stmt.bindLong(20, entity.getOutUser());
    }

    /**
     * The key sits in the first column of this entity's block, and a NULL _id yields a null key
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserT readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so field n is read at
        // offset + n; with offset 0, UserName is column 4, and with offset 20 (another entity's 20
        // columns first) it is column 24. Nullable TEXT columns are checked with isNull so they
        // come back as null, while NOT NULL columns are read directly.
        return new UserT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // UserSign
            cursor.getInt(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PinYin
            cursor.getInt(offset + 7), // SuperUser
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MobilePhone
            cursor.getLong(offset + 9), // Leader
            cursor.getLong(offset + 10), // Assistant
            cursor.getInt(offset + 11), // Manager
            cursor.getInt(offset + 12), // SeMode
            cursor.getInt(offset + 13), // DireVisble
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // IconUrl
            cursor.getInt(offset + 15), // Status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DeptName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // RoleName
            cursor.getInt(offset + 18), // HidePhone
            cursor.getInt(offset + 19) // OutUser
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserT entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setCompanyID(cursor.getInt(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinYin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSuperUser(cursor.getInt(offset + 7));
        entity.setMobilePhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLeader(cursor.getLong(offset + 9));
        entity.setAssistant(cursor.getLong(offset + 10));
        entity.setManager(cursor.getInt(offset + 11));
        entity.setSeMode(cursor.getInt(offset + 12));
        entity.setDireVisble(cursor.getInt(offset + 13));
        entity.setIconUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setDeptName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRoleName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHidePhone(cursor.getInt(offset + 18));
        entity.setOutUser(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserT entity, long rowId) {
        // Stores the new row id in the entity so later updates and deletes of the same object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserT entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserT entity) {
        // True once the entity has an id, whether set by an insert, by loading from the cursor, or
        // by the caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
    
    /** Properties of entity UserT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column position in createTable and the cursor offset in
         * readEntity; Id is the only property flagged as primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property CompanyID = new Property(3, int.class, "CompanyID", false, "COMPANY_ID");
        public final static Property UserName = new Property(4, String.class, "UserName", false, "USER_NAME");
        public final static Property CreateDate = new Property(5, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property PinYin = new Property(6, String.class, "PinYin", false, "PIN_YIN");
        public final static Property SuperUser = new Property(7, int.class, "SuperUser", false, "SUPER_USER");
        public final static Property MobilePhone = new Property(8, String.class, "MobilePhone", false, "MOBILE_PHONE");
        public final static Property Leader = new Property(9, long.class, "Leader", false, "LEADER");
        public final static Property Assistant = new Property(10, long.class, "Assistant", false, "ASSISTANT");
        public final static Property Manager = new Property(11, int.class, "Manager", false, "MANAGER");
        public final static Property SeMode = new Property(12, int.class, "SeMode", false, "SE_MODE");
        public final static Property DireVisble = new Property(13, int.class, "DireVisble", false, "DIRE_VISBLE");
        public final static Property IconUrl = new Property(14, String.class, "IconUrl", false, "ICON_URL");
        public final static Property Status = new Property(15, int.class, "Status", false, "STATUS");
        public final static Property DeptName = new Property(16, String.class, "DeptName", false, "DEPT_NAME");
        public final static Property RoleName = new Property(17, String.class, "RoleName", false, "ROLE_NAME");
        public final static Property HidePhone = new Property(18, int.class, "HidePhone", false, "HIDE_PHONE");
        public final static Property OutUser = new Property(19, int.class, "OutUser", false, "OUT_USER");
    }

}
