/*
 * Maps DraftBoxT entities to the DRAFT_BOX_T SQLite table through greenDAO's AbstractDao, using a
 * nullable Long id as the key. Writing goes through bindValues, and reading goes through readKey
 * and the two readEntity forms. Each of these follows the Properties ordinal order, with parameter
 * ordinal+1 and cursor column offset+ordinal. A null id is inserted as NULL, so SQLite picks the
 * rowid, and updateKeyAfterInsert stores it back on the entity.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.DraftBoxT;

/** 
 * DAO for table "DRAFT_BOX_T".
*/
public class DraftBoxTDao extends AbstractDao<DraftBoxT, Long> {

    /**
     * The same name appears quoted inside the createTable and dropTable SQL, so the two must be
     * kept equal.
     */
    public static final String TABLENAME = "DRAFT_BOX_T";

    /**
     * Properties of entity DraftBoxT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constructor arguments are ordinal, Java type, property name, primary-key flag and
         * column name. The ordinal must match the column's place in createTable, because binds and
         * cursor reads are indexed from it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property CompanyId = new Property(2, int.class, "companyId", false, "COMPANY_ID");
        public final static Property UserSign = new Property(3, long.class, "userSign", false, "USER_SIGN");
        public final static Property FormId = new Property(4, int.class, "formId", false, "FORM_ID");
        public final static Property OrderType = new Property(5, int.class, "orderType", false, "ORDER_TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        /**
         * createDateUTC is stored as a TEXT column, so the database keeps whatever string the
         * entity holds and does not convert it to a number.
         */
        public final static Property CreateDateUTC = new Property(7, String.class, "createDateUTC", false, "CREATE_DATE_UTC");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property BeanJson = new Property(10, String.class, "beanJson", false, "BEAN_JSON");
        public final static Property SaveType = new Property(11, int.class, "saveType", false, "SAVE_TYPE");
    }


    public DraftBoxTDao(DaoConfig config) {
        super(config);
    }
    
    public DraftBoxTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is included only when ifNotExists is true, so repeat calls do not fail on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Six primitive fields are INTEGER NOT NULL, and the five strings are nullable TEXT. The
        // id is AUTOINCREMENT, so ids of deleted drafts are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_BOX_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyId
                "\"USER_SIGN\" INTEGER NOT NULL ," + // 3: userSign
                "\"FORM_ID\" INTEGER NOT NULL ," + // 4: formId
                "\"ORDER_TYPE\" INTEGER NOT NULL ," + // 5: orderType
                "\"TITLE\" TEXT," + // 6: title
                "\"CREATE_DATE_UTC\" TEXT," + // 7: createDateUTC
                "\"CONTENT\" TEXT," + // 8: content
                "\"REMARK\" TEXT," + // 9: remark
                "\"BEAN_JSON\" TEXT," + // 10: beanJson
                "\"SAVE_TYPE\" INTEGER NOT NULL );"); // 11: saveType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_BOX_T\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftBoxT entity) {
        // Every parameter is reset to NULL first, so each string that is skipped below because it
        // is null is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding NULL at parameter 1 on insert lets SQLite generate the id.
            stmt.bindLong(1, id);
        }
        // The five primitive fields go to parameters 2 through 6, one more than their ordinals 1
        // through 5. Int values widen to long.
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getUserSign());
        stmt.bindLong(5, entity.getFormId());
        stmt.bindLong(6, entity.getOrderType());
 
        // Title through beanJson, ordinals 6 to 10, are each bound at ordinal+1 only when not
        // null; for example, content is bound at parameter 9.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String createDateUTC = entity.getCreateDateUTC();
        if (createDateUTC != null) {
            stmt.bindString(8, createDateUTC);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String beanJson = entity.getBeanJson();
        if (beanJson != null) {
            stmt.bindString(11, beanJson);
        }
        // saveType, ordinal 11, is always bound, at the last parameter, 12.
        stmt.bindLong(12, entity.getSaveType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftBoxT entity) {
        // Must bind exactly as the DatabaseStatement overload above does; the two differ only in
        // the statement type they accept.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getUserSign());
        stmt.bindLong(5, entity.getFormId());
        stmt.bindLong(6, entity.getOrderType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String createDateUTC = entity.getCreateDateUTC();
        if (createDateUTC != null) {
            stmt.bindString(8, createDateUTC);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String beanJson = entity.getBeanJson();
        if (beanJson != null) {
            stmt.bindString(11, beanJson);
        }
        stmt.bindLong(12, entity.getSaveType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns, which starts at offset; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DraftBoxT readEntity(Cursor cursor, int offset) {
        // Each constructor argument comes from column offset plus its ordinal. Only the id and the
        // TEXT columns are checked with isNull, because createTable makes the rest NOT NULL. With
        // offset 0, beanJson is read from column 10.
        return new DraftBoxT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2), // companyId
            cursor.getLong(offset + 3), // userSign
            cursor.getInt(offset + 4), // formId
            cursor.getInt(offset + 5), // orderType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createDateUTC
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // beanJson
            cursor.getInt(offset + 11) // saveType
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, DraftBoxT entity, int offset) {
        // Refreshes a given entity field by field from the same columns as the constructor form,
        // with the same null checks.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setCompanyId(cursor.getInt(offset + 2));
        entity.setUserSign(cursor.getLong(offset + 3));
        entity.setFormId(cursor.getInt(offset + 4));
        entity.setOrderType(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDateUTC(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBeanJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaveType(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DraftBoxT entity, long rowId) {
        // Sets the id SQLite assigned during the insert, so the entity's key matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DraftBoxT entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DraftBoxT entity) {
        // Needs a non-null entity; it reports false for a draft whose id has not been assigned
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
