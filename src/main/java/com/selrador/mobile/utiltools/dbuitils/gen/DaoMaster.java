/*
 * Central entry point for the database schema at version 5. It creates or drops every table by
 * calling each DAO's static createTable or dropTable, and it records each DAO class so that their
 * configurations can be passed to new sessions. The usual flow opens the database through an
 * OpenHelper subclass, wraps it in a DaoMaster, and then calls newSession to get a DaoSession from
 * which the DAOs are obtained. SCHEMA_VERSION is passed to the open helper, which compares it with
 * the version stored in the database to decide between onCreate and onUpgrade.
 */
package com.selrador.mobile.utiltools.dbuitils.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the open helper call onUpgrade on existing databases the next time
     * they open; for example, a database stored at 4 is upgraded to 5. New databases go straight
     * to onCreate.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing ifNotExists true makes each call a no-op for tables that already exist, so the
        // same method can add tables that are new to a schema version without touching the rest.
        BlackListTDao.createTable(db, ifNotExists);
        ChannelTDao.createTable(db, ifNotExists);
        ComapnyExpriedCheckTDao.createTable(db, ifNotExists);
        CommonSelectTDao.createTable(db, ifNotExists);
        CompanyTDao.createTable(db, ifNotExists);
        CompanyUITDao.createTable(db, ifNotExists);
        ConcernUserTDao.createTable(db, ifNotExists);
        DebugInfoTDao.createTable(db, ifNotExists);
        DeleteUserTDao.createTable(db, ifNotExists);
        DeptTDao.createTable(db, ifNotExists);
        DeptUserTDao.createTable(db, ifNotExists);
        DesignColumnParamsTDao.createTable(db, ifNotExists);
        DesignFormTDao.createTable(db, ifNotExists);
        DesignFormatQueryTDao.createTable(db, ifNotExists);
        DesignProjectTDao.createTable(db, ifNotExists);
        DraftBoxTDao.createTable(db, ifNotExists);
        FrequentGroupTDao.createTable(db, ifNotExists);
        FriendTDao.createTable(db, ifNotExists);
        GroupChatTDao.createTable(db, ifNotExists);
        GroupFriendTDao.createTable(db, ifNotExists);
        HtmlCodeTDao.createTable(db, ifNotExists);
        ICQueryHistoryTDao.createTable(db, ifNotExists);
        IconTDao.createTable(db, ifNotExists);
        LocalCalendarTDao.createTable(db, ifNotExists);
        LogCatTDao.createTable(db, ifNotExists);
        MemoTDao.createTable(db, ifNotExists);
        NewFriendTDao.createTable(db, ifNotExists);
        PartnerTDao.createTable(db, ifNotExists);
        PayStatusTDao.createTable(db, ifNotExists);
        RelatUserTDao.createTable(db, ifNotExists);
        RoleTDao.createTable(db, ifNotExists);
        RoleUserTDao.createTable(db, ifNotExists);
        SynRecordTDao.createTable(db, ifNotExists);
        TemplateIconTDao.createTable(db, ifNotExists);
        UnitGroupTDao.createTable(db, ifNotExists);
        UnitInfoTDao.createTable(db, ifNotExists);
        UserAuthTDao.createTable(db, ifNotExists);
        UserTDao.createTable(db, ifNotExists);
        WorkHomeUITDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables absent from the database are skipped instead of raising an
        // error; every table that is present loses all its rows.
        BlackListTDao.dropTable(db, ifExists);
        ChannelTDao.dropTable(db, ifExists);
        ComapnyExpriedCheckTDao.dropTable(db, ifExists);
        CommonSelectTDao.dropTable(db, ifExists);
        CompanyTDao.dropTable(db, ifExists);
        CompanyUITDao.dropTable(db, ifExists);
        ConcernUserTDao.dropTable(db, ifExists);
        DebugInfoTDao.dropTable(db, ifExists);
        DeleteUserTDao.dropTable(db, ifExists);
        DeptTDao.dropTable(db, ifExists);
        DeptUserTDao.dropTable(db, ifExists);
        DesignColumnParamsTDao.dropTable(db, ifExists);
        DesignFormTDao.dropTable(db, ifExists);
        DesignFormatQueryTDao.dropTable(db, ifExists);
        DesignProjectTDao.dropTable(db, ifExists);
        DraftBoxTDao.dropTable(db, ifExists);
        FrequentGroupTDao.dropTable(db, ifExists);
        FriendTDao.dropTable(db, ifExists);
        GroupChatTDao.dropTable(db, ifExists);
        GroupFriendTDao.dropTable(db, ifExists);
        HtmlCodeTDao.dropTable(db, ifExists);
        ICQueryHistoryTDao.dropTable(db, ifExists);
        IconTDao.dropTable(db, ifExists);
        LocalCalendarTDao.dropTable(db, ifExists);
        LogCatTDao.dropTable(db, ifExists);
        MemoTDao.dropTable(db, ifExists);
        NewFriendTDao.dropTable(db, ifExists);
        PartnerTDao.dropTable(db, ifExists);
        PayStatusTDao.dropTable(db, ifExists);
        RelatUserTDao.dropTable(db, ifExists);
        RoleTDao.dropTable(db, ifExists);
        RoleUserTDao.dropTable(db, ifExists);
        SynRecordTDao.dropTable(db, ifExists);
        TemplateIconTDao.dropTable(db, ifExists);
        UnitGroupTDao.dropTable(db, ifExists);
        UnitInfoTDao.dropTable(db, ifExists);
        UserAuthTDao.dropTable(db, ifExists);
        UserTDao.dropTable(db, ifExists);
        WorkHomeUITDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's database in StandardDatabase so both constructors share one registration
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass records that DAO's table configuration in daoConfigMap, which
        // newSession passes on; a DAO left out here is not available from sessions created below.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BlackListTDao.class);
        registerDaoClass(ChannelTDao.class);
        registerDaoClass(ComapnyExpriedCheckTDao.class);
        registerDaoClass(CommonSelectTDao.class);
        registerDaoClass(CompanyTDao.class);
        registerDaoClass(CompanyUITDao.class);
        registerDaoClass(ConcernUserTDao.class);
        registerDaoClass(DebugInfoTDao.class);
        registerDaoClass(DeleteUserTDao.class);
        registerDaoClass(DeptTDao.class);
        registerDaoClass(DeptUserTDao.class);
        registerDaoClass(DesignColumnParamsTDao.class);
        registerDaoClass(DesignFormTDao.class);
        registerDaoClass(DesignFormatQueryTDao.class);
        registerDaoClass(DesignProjectTDao.class);
        registerDaoClass(DraftBoxTDao.class);
        registerDaoClass(FrequentGroupTDao.class);
        registerDaoClass(FriendTDao.class);
        registerDaoClass(GroupChatTDao.class);
        registerDaoClass(GroupFriendTDao.class);
        registerDaoClass(HtmlCodeTDao.class);
        registerDaoClass(ICQueryHistoryTDao.class);
        registerDaoClass(IconTDao.class);
        registerDaoClass(LocalCalendarTDao.class);
        registerDaoClass(LogCatTDao.class);
        registerDaoClass(MemoTDao.class);
        registerDaoClass(NewFriendTDao.class);
        registerDaoClass(PartnerTDao.class);
        registerDaoClass(PayStatusTDao.class);
        registerDaoClass(RelatUserTDao.class);
        registerDaoClass(RoleTDao.class);
        registerDaoClass(RoleUserTDao.class);
        registerDaoClass(SynRecordTDao.class);
        registerDaoClass(TemplateIconTDao.class);
        registerDaoClass(UnitGroupTDao.class);
        registerDaoClass(UnitInfoTDao.class);
        registerDaoClass(UserAuthTDao.class);
        registerDaoClass(UserTDao.class);
        registerDaoClass(WorkHomeUITDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key within that session, so loading
        // the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pass SCHEMA_VERSION, so the stored version is checked against this
            // schema when the database opens.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a database with no stored version yet. Passing false means an already
            // existing table with the same name causes an error instead of being skipped.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Must come after the drops, because onCreate creates tables with ifNotExists false
            // and would fail on any table that survived.
            onCreate(db);
        }
    }

}
