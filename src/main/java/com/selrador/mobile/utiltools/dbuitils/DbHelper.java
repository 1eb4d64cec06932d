/*
 * Opens one greenDAO database in static state and hands out the generated per-table DAOs from a
 * single DaoSession. init must supply the Context, and setDbName any other file name, before the
 * first getInstance, because Instance reads both when it builds the open helper. shotdown closes
 * the helper and clears the session; the next getInstance sees the helper gone and reopens.
 * deleteAllTables empties rows through the DAOs, while dropAllTables removes a fixed set of tables
 * by raw SQL on a database the caller passes in.
 */
package com.selrador.mobile.utiltools.dbuitils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selrador.mobile.utiltools.dbuitils.gen.BlackListTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ChannelTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ComapnyExpriedCheckTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.CommonSelectTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.CompanyTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.CompanyUITDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ConcernUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DaoMaster;
import com.selrador.mobile.utiltools.dbuitils.gen.DaoSession;
import com.selrador.mobile.utiltools.dbuitils.gen.DebugInfoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeleteUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeptTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeptUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignColumnParamsTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignFormTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignFormatQueryTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignProjectTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DraftBoxTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.FrequentGroupTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.FriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.GroupChatTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.GroupFriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.HtmlCodeTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ICQueryHistoryTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.IconTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.LocalCalendarTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.LogCatTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.MemoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.NewFriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.PartnerTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.PayStatusTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RelatUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RoleTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RoleUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.SynRecordTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.TemplateIconTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UnitGroupTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UnitInfoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UserAuthTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.WorkHomeUITDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbHelper {
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static DaoMaster.DevOpenHelper mOpenHelper;
    /**
     * Stored by init and read only in Instance, so it must be set before the first getInstance.
     */
    private static Context mcontext;
    private static DbHelper helper;
    /**
     * Read only in Instance, so a setDbName call made after the database is open takes effect only
     * after shotdown and the next getInstance.
     */
    private static String DATABASE_NAME = "spd.db";

    public static void init(Context context) {
        mcontext = context;
    }

    public static void setDbName(String dban) {
        DATABASE_NAME = dban;
    }

    /**
     * The first call creates the helper and opens the database. Later calls return the same
     * helper, reopening first if shotdown has nulled mOpenHelper.
     */
    public static DbHelper getInstance() {

        if (helper != null) {
            // This is the reopen path after shotdown, which clears mOpenHelper but leaves helper
            // set.
            if (mOpenHelper == null)
                Instance();
            return helper;
        } else {
            synchronized (DbHelper.class) {
                helper = new DbHelper();
            }
            Instance();
            return helper;
        }
    }

    /**
     * Builds the open helper from the stored context and name and opens a writable database, which
     * creates the file if needed. It then starts the one session that every getter below reads.
     */
    private static void Instance() {
        mOpenHelper = new DaoMaster.DevOpenHelper(mcontext, DATABASE_NAME);
        mDaoMaster = new DaoMaster(mOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        // These flags are static on greenDAO's QueryBuilder, so every query built in the process
        // logs its SQL and bound values, not only the queries from this session.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * mDaoMaster is null after shotdown, so this throws NullPointerException until getInstance
     * reopens the database.
     */
    public int getDbVersion() {
        return mDaoMaster.getSchemaVersion();
    }

    /**
     * Each getter returns the DAO from the current session. A DAO fetched before shotdown belongs
     * to the old session, not to the one the next getInstance creates.
     */
    public UserTDao getUserTDao() {
        return mDaoSession.getUserTDao();
    }

    public CompanyTDao getCompanyTDao() {
        return mDaoSession.getCompanyTDao();
    }

    public DeptTDao getDeptTDao() {
        return mDaoSession.getDeptTDao();
    }

    public DeptUserTDao getDeptUserTDao() {
        return mDaoSession.getDeptUserTDao();
    }

    public DesignFormTDao getDesignFormTDao() {
        return mDaoSession.getDesignFormTDao();
    }

    public DesignProjectTDao getDesignProjectTDao() {
        return mDaoSession.getDesignProjectTDao();
    }

    /**
     * The method name differs from the session getter it wraps, which is getFriendTDao.
     */
    public FriendTDao getFriendsTDao() {

        return mDaoSession.getFriendTDao();
    }

    public RoleTDao getRoleTDao() {
        return mDaoSession.getRoleTDao();
    }

    public RoleUserTDao getRoleUserTDao() {
        return mDaoSession.getRoleUserTDao();
    }

    public SynRecordTDao getSynRecordTDao() {
        return mDaoSession.getSynRecordTDao();
    }

    public NewFriendTDao getNewFriendTDao() {
        return mDaoSession.getNewFriendTDao();
    }


    public FrequentGroupTDao getFrequentGroupTDao() {
        return mDaoSession.getFrequentGroupTDao();
    }

    public CommonSelectTDao getCommonSelectTDao() {
        return mDaoSession.getCommonSelectTDao();
    }

    public ComapnyExpriedCheckTDao getComapnyExpriedCheckTDao() {
        return mDaoSession.getComapnyExpriedCheckTDao();
    }

    public GroupChatTDao getGroupChatTDao() {
        return mDaoSession.getGroupChatTDao();
    }

    public GroupFriendTDao getGroupFriendTDao() {
        return mDaoSession.getGroupFriendTDao();
    }

    public BlackListTDao getBlackListTDao() {
        return mDaoSession.getBlackListTDao();
    }

    public DesignColumnParamsTDao getDesignColumnParamsTDao() {
        return mDaoSession.getDesignColumnParamsTDao();
    }

    public DesignFormatQueryTDao getDesignFormatQueryTDao() {
        return mDaoSession.getDesignFormatQueryTDao();
    }

    public UnitGroupTDao getUnitGroupTDao() {
        return mDaoSession.getUnitGroupTDao();
    }

    public UnitInfoTDao getUnitInfoTDao() {
        return mDaoSession.getUnitInfoTDao();
    }

    public DraftBoxTDao getDraftBoxTDao() {
        return mDaoSession.getDraftBoxTDao();
    }

    public IconTDao getIconTDao() {
        return mDaoSession.getIconTDao();
    }

    public DeleteUserTDao getDeleteUserTDao() {
        return mDaoSession.getDeleteUserTDao();
    }

    public CompanyUITDao getCompanyUITDao() {
        return mDaoSession.getCompanyUITDao();
    }

    public PayStatusTDao getPayStatusTDao() {
        return mDaoSession.getPayStatusTDao();
    }

    public TemplateIconTDao getTemplateIconTDao() {
        return mDaoSession.getTemplateIconTDao();
    }

    public UserAuthTDao getUserAuthTDao() {
        return mDaoSession.getUserAuthTDao();
    }

    public DebugInfoTDao getDebugInfoTDao() {
        return mDaoSession.getDebugInfoTDao();
    }

    public WorkHomeUITDao getWorkHomeUITDao() {
        return mDaoSession.getWorkHomeUITDao();
    }

    public LogCatTDao getLogCatTDao() {
        return mDaoSession.getLogCatTDao();
    }

    public ChannelTDao getChannelTDao() {
        return mDaoSession.getChannelTDao();
    }

    public RelatUserTDao getRelatUserTDao() {
        return mDaoSession.getRelatUserTDao();
    }

    public ICQueryHistoryTDao getICQueryHistoryTDao() {
        return mDaoSession.getICQueryHistoryTDao();
    }

    public PartnerTDao getPartnerTDao() {
        return mDaoSession.getPartnerTDao();
    }

    public LocalCalendarTDao getLocalCalendarTDao() {
        return mDaoSession.getLocalCalendarTDao();
    }

    public HtmlCodeTDao getHtmlCodeTDao() {
        return mDaoSession.getHtmlCodeTDao();
    }

    public MemoTDao getMemoTDao() {
        return mDaoSession.getMemoTDao();
    }

    public ConcernUserTDao getConcernUserTDao() {
        return mDaoSession.getConcernUserTDao();
    }

    /**
     * Clears rows table by table with no surrounding transaction, so a failure partway leaves
     * earlier tables empty and later ones untouched. The tables themselves stay. Rows of
     * ComapnyExpriedCheckT, WorkHomeUIT, LogCatT, ChannelT, LocalCalendarT and HtmlCodeT are not
     * deleted here. It needs an open session, so getInstance must have run since the last
     * shotdown.
     */
    public void deleteAllTables() {
        getCompanyTDao().deleteAll();
        getFriendsTDao().deleteAll();
        getGroupChatTDao().deleteAll();
        getDeptTDao().deleteAll();
        getDeptUserTDao().deleteAll();
        getDesignFormTDao().deleteAll();
        getDesignProjectTDao().deleteAll();
        getRoleTDao().deleteAll();
        getRoleUserTDao().deleteAll();
        getUserTDao().deleteAll();
        getSynRecordTDao().deleteAll();
        getFrequentGroupTDao().deleteAll();
        getDesignColumnParamsTDao().deleteAll();
        getDesignFormatQueryTDao().deleteAll();
        getUnitGroupTDao().deleteAll();
        getUnitInfoTDao().deleteAll();
        getDraftBoxTDao().deleteAll();
        getBlackListTDao().deleteAll();
        getCommonSelectTDao().deleteAll();
        getGroupFriendTDao().deleteAll();
        getNewFriendTDao().deleteAll();
        getIconTDao().deleteAll();

        getDeleteUserTDao().deleteAll();
        getCompanyUITDao().deleteAll();
        getPayStatusTDao().deleteAll();
        getTemplateIconTDao().deleteAll();
        getUserAuthTDao().deleteAll();
        getDebugInfoTDao().deleteAll();
        getRelatUserTDao().deleteAll();
        getPartnerTDao().deleteAll();
        getICQueryHistoryTDao().deleteAll();
        getMemoTDao().deleteAll();
        getConcernUserTDao().deleteAll();
    }


    /**
     * Works on the SQLiteDatabase passed in, not on the session's connection. Only these 19 names
     * are dropped; any other table in the file stays. Each name keeps its double quotes, which
     * makes it a quoted SQL identifier. IF EXISTS makes a missing table a no-op, so running the
     * method twice does not fail. There is no transaction, so an exception from execSQL stops the
     * loop and leaves the later tables in place.
     */
    public void dropAllTables(SQLiteDatabase db) {
        String[] tableNames = {"\"USER_T\"", "\"COMPANY_T\"", "\"COMMON_SELECT_T\"", "\"FRIEND_T\"",
                "\"DEPT_T\"", "\"DEPT_USER_T\"", "\"SYN_RECORD_T\"", "\"DESIGN_COLUMN_PARAMS_T\"",
                "\"DESIGN_FORMAT_QUERY_T\"", "\"DESIGN_FORM_T\"", "\"DESIGN_PROJECT_T\"", "\"FREQUENT_GROUP_T\"",
                "\"GROUP_CHAT_T\"", "\"GROUP_FRIEND_T\"", "\"NEW_FRIEND_T\"", "\"ROLE_T\"", "\"ROLE_USER_T\"",
                "\"SCHEMA_T\"", "\"BLACK_LIST_T\""
        };
        for (String tableName : tableNames) {
            String sql = "DROP TABLE IF EXISTS " + tableName;
            db.execSQL(sql);
        }
    }


    /**
     * With the default name this yields "spd.db,version:" followed by the schema version. It
     * throws NullPointerException after shotdown because both fields are null.
     */
    public String getDbInfo() {
        return mOpenHelper.getDatabaseName() + ",version:" + mDaoMaster.getSchemaVersion();
    }

    /**
     * Closes the connection, then clears the session and drops the master. The static helper
     * instance is kept, so getInstance takes its reopen branch because mOpenHelper is now null.
     */
    public void shotdown() {
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
        if (mDaoSession != null) {
            // Clearing empties the session's cached entities before the reference is dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
