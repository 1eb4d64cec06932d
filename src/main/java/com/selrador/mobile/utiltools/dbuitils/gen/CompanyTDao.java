/*
 * Maps CompanyT objects to rows of the SQLite table COMPANY_T through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The Properties ordinals, the column list in createTable, the
 * 1-based parameter indexes in both bindValues overloads and the cursor offsets in readKey and
 * both readEntity overloads all describe the same 37 columns in the same order. A column that is
 * added or moved must therefore change in every one of them. On insert, bindValues fills the
 * statement and updateKeyAfterInsert copies the new row id back into the entity. On load,
 * readEntity either builds a new entity or refills an existing one from a cursor row.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrador.mobile.module.table.CompanyT;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_T".
*/
public class CompanyTDao extends AbstractDao<CompanyT, Long> {

    /**
     * The SQL in createTable and dropTable writes this table name as a literal and does not use
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "COMPANY_T";

    /**
     * Properties of entity CompanyT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true; it maps to column _id. Each
         * Property's ordinal equals its cursor column offset and is one less than its bind index:
         * for example, IconUrl is ordinal 3, read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyID = new Property(1, int.class, "CompanyID", false, "COMPANY_ID");
        /**
         * UserSign is the only long-typed field besides the id; it is bound and read as a long,
         * while the int-typed fields are read back with getInt.
         */
        public final static Property UserSign = new Property(2, long.class, "UserSign", false, "USER_SIGN");
        public final static Property IconUrl = new Property(3, String.class, "IconUrl", false, "ICON_URL");
        public final static Property ShortName = new Property(4, String.class, "ShortName", false, "SHORT_NAME");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property CompanyType = new Property(6, int.class, "CompanyType", false, "COMPANY_TYPE");
        public final static Property PrivateCloud = new Property(7, int.class, "PrivateCloud", false, "PRIVATE_CLOUD");
        public final static Property ServerName = new Property(8, String.class, "ServerName", false, "SERVER_NAME");
        public final static Property ExpireDate = new Property(9, String.class, "ExpireDate", false, "EXPIRE_DATE");
        public final static Property IsAdmin = new Property(10, int.class, "IsAdmin", false, "IS_ADMIN");
        public final static Property Locked = new Property(11, int.class, "Locked", false, "LOCKED");
        public final static Property AddCustome = new Property(12, int.class, "AddCustome", false, "ADD_CUSTOME");
        public final static Property AddSupplier = new Property(13, int.class, "AddSupplier", false, "ADD_SUPPLIER");
        public final static Property SignCC = new Property(14, int.class, "SignCC", false, "SIGN_CC");
        public final static Property SignCCUser = new Property(15, int.class, "SignCCUser", false, "SIGN_CCUSER");
        public final static Property SignBPartnerNotNull = new Property(16, int.class, "SignBPartnerNotNull", false, "SIGN_BPARTNER_NOT_NULL");
        public final static Property AddProject = new Property(17, int.class, "AddProject", false, "ADD_PROJECT");
        public final static Property OAOrderChooseAllBP = new Property(18, int.class, "OAOrderChooseAllBP", false, "OAORDER_CHOOSE_ALL_BP");
        public final static Property OAOrderChooseAllProject = new Property(19, int.class, "OAOrderChooseAllProject", false, "OAORDER_CHOOSE_ALL_PROJECT");
        public final static Property OAOrderChooseAllCntct = new Property(20, int.class, "OAOrderChooseAllCntct", false, "OAORDER_CHOOSE_ALL_CNTCT");
        public final static Property DateFormat = new Property(21, String.class, "DateFormat", false, "DATE_FORMAT");
        public final static Property SumDec = new Property(22, int.class, "SumDec", false, "SUM_DEC");
        public final static Property PriceDec = new Property(23, int.class, "PriceDec", false, "PRICE_DEC");
        public final static Property RateDec = new Property(24, int.class, "RateDec", false, "RATE_DEC");
        public final static Property QtyDec = new Property(25, int.class, "QtyDec", false, "QTY_DEC");
        public final static Property PercentDec = new Property(26, int.class, "PercentDec", false, "PERCENT_DEC");
        public final static Property UpLoadServer = new Property(27, String.class, "UpLoadServer", false, "UP_LOAD_SERVER");
        public final static Property DownLoadServer = new Property(28, String.class, "DownLoadServer", false, "DOWN_LOAD_SERVER");
        public final static Property DocumentKey = new Property(29, String.class, "DocumentKey", false, "DOCUMENT_KEY");
        /**
         * This boolean and the two after it are stored in INTEGER NOT NULL columns as 1 or 0; the
         * property name string here starts lowercase, unlike most of its neighbours, and queries
         * must use it as written.
         */
        public final static Property HasNewMessage = new Property(30, boolean.class, "hasNewMessage", false, "HAS_NEW_MESSAGE");
        public final static Property HasWork = new Property(31, boolean.class, "HasWork", false, "HAS_WORK");
        public final static Property HasTodo = new Property(32, boolean.class, "HasTodo", false, "HAS_TODO");
        public final static Property SessionKey = new Property(33, String.class, "SessionKey", false, "SESSION_KEY");
        public final static Property SecretCode = new Property(34, String.class, "SecretCode", false, "SECRET_CODE");
        public final static Property SystemTime = new Property(35, String.class, "SystemTime", false, "SYSTEM_TIME");
        /**
         * This is the last ordinal, 36; a new property appended after it would take ordinal 37,
         * cursor offset 37 and bind index 38.
         */
        public final static Property IsNetError = new Property(36, int.class, "isNetError", false, "IS_NET_ERROR");
    };


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to AbstractDao.
     */
    public CompanyTDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and also passes the owning DaoSession on to AbstractDao.
     */
    public CompanyTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "COMPANY_T" (...),
        // so running it against an existing table does nothing; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get INTEGER NOT NULL columns and String fields get nullable TEXT
        // columns. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a value when
        // an insert leaves it NULL and does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_T\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: CompanyID
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 2: UserSign
                "\"ICON_URL\" TEXT," + // 3: IconUrl
                "\"SHORT_NAME\" TEXT," + // 4: ShortName
                "\"NAME\" TEXT," + // 5: Name
                "\"COMPANY_TYPE\" INTEGER NOT NULL ," + // 6: CompanyType
                "\"PRIVATE_CLOUD\" INTEGER NOT NULL ," + // 7: PrivateCloud
                "\"SERVER_NAME\" TEXT," + // 8: ServerName
                "\"EXPIRE_DATE\" TEXT," + // 9: ExpireDate
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 10: IsAdmin
                "\"LOCKED\" INTEGER NOT NULL ," + // 11: Locked
                "\"ADD_CUSTOME\" INTEGER NOT NULL ," + // 12: AddCustome
                "\"ADD_SUPPLIER\" INTEGER NOT NULL ," + // 13: AddSupplier
                "\"SIGN_CC\" INTEGER NOT NULL ," + // 14: SignCC
                "\"SIGN_CCUSER\" INTEGER NOT NULL ," + // 15: SignCCUser
                "\"SIGN_BPARTNER_NOT_NULL\" INTEGER NOT NULL ," + // 16: SignBPartnerNotNull
                "\"ADD_PROJECT\" INTEGER NOT NULL ," + // 17: AddProject
                "\"OAORDER_CHOOSE_ALL_BP\" INTEGER NOT NULL ," + // 18: OAOrderChooseAllBP
                "\"OAORDER_CHOOSE_ALL_PROJECT\" INTEGER NOT NULL ," + // 19: OAOrderChooseAllProject
                "\"OAORDER_CHOOSE_ALL_CNTCT\" INTEGER NOT NULL ," + // 20: OAOrderChooseAllCntct
                "\"DATE_FORMAT\" TEXT," + // 21: DateFormat
                "\"SUM_DEC\" INTEGER NOT NULL ," + // 22: SumDec
                "\"PRICE_DEC\" INTEGER NOT NULL ," + // 23: PriceDec
                "\"RATE_DEC\" INTEGER NOT NULL ," + // 24: RateDec
                "\"QTY_DEC\" INTEGER NOT NULL ," + // 25: QtyDec
                "\"PERCENT_DEC\" INTEGER NOT NULL ," + // 26: PercentDec
                "\"UP_LOAD_SERVER\" TEXT," + // 27: UpLoadServer
                "\"DOWN_LOAD_SERVER\" TEXT," + // 28: DownLoadServer
                "\"DOCUMENT_KEY\" TEXT," + // 29: DocumentKey
                "\"HAS_NEW_MESSAGE\" INTEGER NOT NULL ," + // 30: hasNewMessage
                "\"HAS_WORK\" INTEGER NOT NULL ," + // 31: HasWork
                "\"HAS_TODO\" INTEGER NOT NULL ," + // 32: HasTodo
                "\"SESSION_KEY\" TEXT," + // 33: SessionKey
                "\"SECRET_CODE\" TEXT," + // 34: SecretCode
                "\"SYSTEM_TIME\" TEXT," + // 35: SystemTime
                "\"IS_NET_ERROR\" INTEGER NOT NULL );"); // 36: isNetError
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there does
        // nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_T\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement with one parameter per column, in table order. It must
     * stay identical to the SQLiteStatement overload below, or the two statement paths would write
     * different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyT entity) {
        // Resets every parameter to NULL first, because a statement can be reused across entities.
        // The null checks below leave parameters unbound, so without this reset a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row is inserted with a NULL _id and SQLite picks the
        // next value; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound with no null check; int values widen to long for bindLong.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getUserSign());
 
        // Each String is bound only when it is non-null; a null value stays as the NULL set by
        // clearBindings, which the nullable TEXT column accepts.
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(4, IconUrl);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
        stmt.bindLong(7, entity.getCompanyType());
        stmt.bindLong(8, entity.getPrivateCloud());
 
        String ServerName = entity.getServerName();
        if (ServerName != null) {
            stmt.bindString(9, ServerName);
        }
 
        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            stmt.bindString(10, ExpireDate);
        }
        stmt.bindLong(11, entity.getIsAdmin());
        stmt.bindLong(12, entity.getLocked());
        stmt.bindLong(13, entity.getAddCustome());
        stmt.bindLong(14, entity.getAddSupplier());
        stmt.bindLong(15, entity.getSignCC());
        stmt.bindLong(16, entity.getSignCCUser());
        stmt.bindLong(17, entity.getSignBPartnerNotNull());
        stmt.bindLong(18, entity.getAddProject());
        stmt.bindLong(19, entity.getOAOrderChooseAllBP());
        stmt.bindLong(20, entity.getOAOrderChooseAllProject());
        stmt.bindLong(21, entity.getOAOrderChooseAllCntct());
 
        String DateFormat = entity.getDateFormat();
        if (DateFormat != null) {
            stmt.bindString(22, DateFormat);
        }
        stmt.bindLong(23, entity.getSumDec());
        stmt.bindLong(24, entity.getPriceDec());
        stmt.bindLong(25, entity.getRateDec());
        stmt.bindLong(26, entity.getQtyDec());
        stmt.bindLong(27, entity.getPercentDec());
 
        String UpLoadServer = entity.getUpLoadServer();
        if (UpLoadServer != null) {
            stmt.bindString(28, UpLoadServer);
        }
 
        String DownLoadServer = entity.getDownLoadServer();
        if (DownLoadServer != null) {
            stmt.bindString(29, DownLoadServer);
        }
 
        String DocumentKey = entity.getDocumentKey();
        if (DocumentKey != null) {
            stmt.bindString(30, DocumentKey);
        }
        // Booleans are written as 1L or 0L because the column is INTEGER; for example,
        // getHasWork() returning true binds 1 at index 32.
        stmt.bindLong(31, entity.getHasNewMessage() ? 1L: 0L);
        stmt.bindLong(32, entity.getHasWork() ? 1L: 0L);
        stmt.bindLong(33, entity.getHasTodo() ? 1L: 0L);
 
        String SessionKey = entity.getSessionKey();
        if (SessionKey != null) {
            stmt.bindString(34, SessionKey);
        }
 
        String SecretCode = entity.getSecretCode();
        if (SecretCode != null) {
            stmt.bindString(35, SecretCode);
        }
 
        String SystemTime = entity.getSystemTime();
        if (SystemTime != null) {
            stmt.bindString(36, SystemTime);
        }
        // Index 37 is the last parameter and matches IS_NET_ERROR, ordinal 36.
        stmt.bindLong(37, entity.getIsNetError());
    }

    /**
     * Binds the same values for Android's SQLiteStatement. Its indexes and null handling must
     * match the DatabaseStatement overload column for column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getUserSign());
 
        String IconUrl = entity.getIconUrl();
        if (IconUrl != null) {
            stmt.bindString(4, IconUrl);
        }
 
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
        stmt.bindLong(7, entity.getCompanyType());
        stmt.bindLong(8, entity.getPrivateCloud());
 
        String ServerName = entity.getServerName();
        if (ServerName != null) {
            stmt.bindString(9, ServerName);
        }
 
        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            stmt.bindString(10, ExpireDate);
        }
        stmt.bindLong(11, entity.getIsAdmin());
        stmt.bindLong(12, entity.getLocked());
        stmt.bindLong(13, entity.getAddCustome());
        stmt.bindLong(14, entity.getAddSupplier());
        stmt.bindLong(15, entity.getSignCC());
        stmt.bindLong(16, entity.getSignCCUser());
        stmt.bindLong(17, entity.getSignBPartnerNotNull());
        stmt.bindLong(18, entity.getAddProject());
        stmt.bindLong(19, entity.getOAOrderChooseAllBP());
        stmt.bindLong(20, entity.getOAOrderChooseAllProject());
        stmt.bindLong(21, entity.getOAOrderChooseAllCntct());
 
        String DateFormat = entity.getDateFormat();
        if (DateFormat != null) {
            stmt.bindString(22, DateFormat);
        }
        stmt.bindLong(23, entity.getSumDec());
        stmt.bindLong(24, entity.getPriceDec());
        stmt.bindLong(25, entity.getRateDec());
        stmt.bindLong(26, entity.getQtyDec());
        stmt.bindLong(27, entity.getPercentDec());
 
        String UpLoadServer = entity.getUpLoadServer();
        if (UpLoadServer != null) {
            stmt.bindString(28, UpLoadServer);
        }
 
        String DownLoadServer = entity.getDownLoadServer();
        if (DownLoadServer != null) {
            stmt.bindString(29, DownLoadServer);
        }
 
        String DocumentKey = entity.getDocumentKey();
        if (DocumentKey != null) {
            stmt.bindString(30, DocumentKey);
        }
        // Uses the same 1/0 encoding as the other overload; readEntity turns these values back
        // into booleans with getShort(...) != 0.
        stmt.bindLong(31, entity.getHasNewMessage() ? 1L: 0L);
        stmt.bindLong(32, entity.getHasWork() ? 1L: 0L);
        stmt.bindLong(33, entity.getHasTodo() ? 1L: 0L);
 
        String SessionKey = entity.getSessionKey();
        if (SessionKey != null) {
            stmt.bindString(34, SessionKey);
        }
 
        String SecretCode = entity.getSecretCode();
        if (SecretCode != null) {
            stmt.bindString(35, SecretCode);
        }
 
        String SystemTime = entity.getSystemTime();
        if (SystemTime != null) {
            stmt.bindString(36, SystemTime);
        }
        stmt.bindLong(37, entity.getIsNetError());
    }

    /**
     * Reads only the key from column offset + 0 without building an entity, and returns null when
     * _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new CompanyT from the row at the cursor's current position. Here offset is the
     * index of this table's _id column within the cursor; for example, with offset 5, IconUrl
     * comes from column 8. Values go to the constructor in column order, so that order must match
     * the constructor's parameters.
     */
    @Override
    public CompanyT readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are tested with isNull and become null. NOT NULL INTEGER columns
        // are read directly. A boolean is true for any nonzero value, so a stored 2 still reads as
        // true.
        return new CompanyT(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // CompanyID
            cursor.getLong(offset + 2), // UserSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IconUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.getInt(offset + 6), // CompanyType
            cursor.getInt(offset + 7), // PrivateCloud
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ServerName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ExpireDate
            cursor.getInt(offset + 10), // IsAdmin
            cursor.getInt(offset + 11), // Locked
            cursor.getInt(offset + 12), // AddCustome
            cursor.getInt(offset + 13), // AddSupplier
            cursor.getInt(offset + 14), // SignCC
            cursor.getInt(offset + 15), // SignCCUser
            cursor.getInt(offset + 16), // SignBPartnerNotNull
            cursor.getInt(offset + 17), // AddProject
            cursor.getInt(offset + 18), // OAOrderChooseAllBP
            cursor.getInt(offset + 19), // OAOrderChooseAllProject
            cursor.getInt(offset + 20), // OAOrderChooseAllCntct
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // DateFormat
            cursor.getInt(offset + 22), // SumDec
            cursor.getInt(offset + 23), // PriceDec
            cursor.getInt(offset + 24), // RateDec
            cursor.getInt(offset + 25), // QtyDec
            cursor.getInt(offset + 26), // PercentDec
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // UpLoadServer
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // DownLoadServer
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // DocumentKey
            cursor.getShort(offset + 30) != 0, // hasNewMessage
            cursor.getShort(offset + 31) != 0, // HasWork
            cursor.getShort(offset + 32) != 0, // HasTodo
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // SessionKey
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // SecretCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // SystemTime
            cursor.getInt(offset + 36) // isNetError
        );
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null rules as the constructor-based readEntity. This lets a caller refresh an instance in
     * place instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, CompanyT entity, int offset) {
        // A NULL _id sets the id to null rather than 0, so hasKey then reports that the entity has
        // no key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getInt(offset + 1));
        entity.setUserSign(cursor.getLong(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyType(cursor.getInt(offset + 6));
        entity.setPrivateCloud(cursor.getInt(offset + 7));
        entity.setServerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpireDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsAdmin(cursor.getInt(offset + 10));
        entity.setLocked(cursor.getInt(offset + 11));
        entity.setAddCustome(cursor.getInt(offset + 12));
        entity.setAddSupplier(cursor.getInt(offset + 13));
        entity.setSignCC(cursor.getInt(offset + 14));
        entity.setSignCCUser(cursor.getInt(offset + 15));
        entity.setSignBPartnerNotNull(cursor.getInt(offset + 16));
        entity.setAddProject(cursor.getInt(offset + 17));
        entity.setOAOrderChooseAllBP(cursor.getInt(offset + 18));
        entity.setOAOrderChooseAllProject(cursor.getInt(offset + 19));
        entity.setOAOrderChooseAllCntct(cursor.getInt(offset + 20));
        entity.setDateFormat(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSumDec(cursor.getInt(offset + 22));
        entity.setPriceDec(cursor.getInt(offset + 23));
        entity.setRateDec(cursor.getInt(offset + 24));
        entity.setQtyDec(cursor.getInt(offset + 25));
        entity.setPercentDec(cursor.getInt(offset + 26));
        entity.setUpLoadServer(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDownLoadServer(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDocumentKey(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Any nonzero stored value becomes true and 0 becomes false, matching the 1/0 written by
        // bindValues.
        entity.setHasNewMessage(cursor.getShort(offset + 30) != 0);
        entity.setHasWork(cursor.getShort(offset + 31) != 0);
        entity.setHasTodo(cursor.getShort(offset + 32) != 0);
        entity.setSessionKey(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSecretCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSystemTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsNetError(cursor.getInt(offset + 36));
     }
    
    /**
     * Called after an insert with SQLite's row id. Because _id is an INTEGER PRIMARY KEY, the row
     * id is the _id value, so storing it in the entity lets later updates and deletes find the
     * same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CompanyT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null or has not been given an id
     * yet.
     */
    @Override
    public Long getKey(CompanyT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, for example after updateKeyAfterInsert has set it; an entity
     * with a null id is treated as not yet having a row.
     */
    @Override    
    public boolean hasKey(CompanyT entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets this DAO run UPDATE statements for CompanyT, matching rows by their _id
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
