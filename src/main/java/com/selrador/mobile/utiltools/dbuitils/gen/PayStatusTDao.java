/*
 * Maps PayStatusT objects to and from rows of the SQLite table PAY_STATUS_T for greenDAO's
 * AbstractDao. bindValues writes the entity's fields into insert or update statements.
 * updateKeyAfterInsert then puts the new row id into the entity, and readKey and readEntity turn
 * cursor columns back into objects. One column layout, given by the Properties ordinals and the
 * createTable order, governs every bind index and cursor position in the class.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.selrador.mobile.module.table.PayStatusT;

/** 
 * DAO for table "PAY_STATUS_T".
*/
public class PayStatusTDao extends AbstractDao<PayStatusT, Long> {

    /**
     * Kept equal to the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PAY_STATUS_T";

    /**
     * Properties of entity PayStatusT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the layout used everywhere below. For example, merchantErrorContent has
         * ordinal 5: it is the sixth column in createTable, parameter 6 in bindValues and cursor
         * column offset+5 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserSign = new Property(1, long.class, "CurrentUserSign", false, "CURRENT_USER_SIGN");
        public final static Property CompanyId = new Property(2, long.class, "companyId", false, "COMPANY_ID");
        public final static Property MerchantStatus = new Property(3, int.class, "merchantStatus", false, "MERCHANT_STATUS");
        public final static Property AgentStatus = new Property(4, int.class, "agentStatus", false, "AGENT_STATUS");
        public final static Property MerchantErrorContent = new Property(5, String.class, "merchantErrorContent", false, "MERCHANT_ERROR_CONTENT");
        public final static Property AgentErrorContent = new Property(6, String.class, "agentErrorContent", false, "AGENT_ERROR_CONTENT");
    }


    public PayStatusTDao(DaoConfig config) {
        super(config);
    }
    
    public PayStatusTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing PAY_STATUS_T is left untouched; with false, SQLite
        // reports an error if it is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four numeric fields are INTEGER NOT NULL, the two error texts are nullable TEXT, and
        // a NULL _id on insert gets a fresh AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_STATUS_T\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER_SIGN\" INTEGER NOT NULL ," + // 1: CurrentUserSign
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyId
                "\"MERCHANT_STATUS\" INTEGER NOT NULL ," + // 3: merchantStatus
                "\"AGENT_STATUS\" INTEGER NOT NULL ," + // 4: agentStatus
                "\"MERCHANT_ERROR_CONTENT\" TEXT," + // 5: merchantErrorContent
                "\"AGENT_ERROR_CONTENT\" TEXT);"); // 6: agentErrorContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_STATUS_T\"";
        db.execSQL(sql);
    }

    /**
     * Parameter index is ordinal plus one, so agentStatus (ordinal 4) is bound at 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PayStatusT entity) {
        // Clearing first stops a skipped null field from inheriting the value bound for the
        // previous entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL when there is no id lets SQLite allocate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // companyId is a long and the two statuses are ints widened for bindLong; all four are
        // always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getMerchantStatus());
        stmt.bindLong(5, entity.getAgentStatus());
 
        String merchantErrorContent = entity.getMerchantErrorContent();
        // A null text is left as SQL NULL, which readEntity turns back into null.
        if (merchantErrorContent != null) {
            stmt.bindString(6, merchantErrorContent);
        }
 
        String agentErrorContent = entity.getAgentErrorContent();
        if (agentErrorContent != null) {
            stmt.bindString(7, agentErrorContent);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for Android's own statement type; both must bind
     * identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PayStatusT entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserSign());
        stmt.bindLong(3, entity.getCompanyId());
        stmt.bindLong(4, entity.getMerchantStatus());
        stmt.bindLong(5, entity.getAgentStatus());
 
        String merchantErrorContent = entity.getMerchantErrorContent();
        if (merchantErrorContent != null) {
            stmt.bindString(6, merchantErrorContent);
        }
 
        String agentErrorContent = entity.getAgentErrorContent();
        if (agentErrorContent != null) {
            stmt.bindString(7, agentErrorContent);
        }
    }

    /**
     * Reads just the key column at offset, mapping NULL to null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each constructor argument comes from offset plus that field's ordinal; only the key and the
     * two text columns are checked for NULL.
     */
    @Override
    public PayStatusT readEntity(Cursor cursor, int offset) {
        return new PayStatusT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // CurrentUserSign
            cursor.getLong(offset + 2), // companyId
            cursor.getInt(offset + 3), // merchantStatus
            cursor.getInt(offset + 4), // agentStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // merchantErrorContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // agentErrorContent
        );
    }
     
    /**
     * Refills an existing instance in place from the same positions as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, PayStatusT entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserSign(cursor.getLong(offset + 1));
        entity.setCompanyId(cursor.getLong(offset + 2));
        entity.setMerchantStatus(cursor.getInt(offset + 3));
        entity.setAgentStatus(cursor.getInt(offset + 4));
        entity.setMerchantErrorContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAgentErrorContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Stores the id SQLite gave the new row so the entity now counts as persisted.
     */
    @Override
    protected final Long updateKeyAfterInsert(PayStatusT entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key.
     */
    @Override
    public Long getKey(PayStatusT entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A non-null id is read as "already in the table", which decides update over insert on save.
     */
    @Override
    public boolean hasKey(PayStatusT entity) {
        return entity.getId() != null;
    }

    /**
     * Allows AbstractDao to update and refresh PayStatusT rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
